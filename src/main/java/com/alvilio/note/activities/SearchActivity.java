/*
 * Shows a search screen that filters the stored notes by one of three criteria (a date from the
 * date picker, a typed keyword or a chosen category) and lists the matches below the inputs.
 * Picking a mode button swaps the visible input and runs filterNotes, which asks NoteMethods for
 * the matching notes, copies them into the adapter's data set and shows either the list or the
 * empty message. A long press brings in a delete footer; while it is up the list shrinks and the
 * search controls are blocked. Opening or deleting a locked note goes through PasswordDialog, and
 * the static PASSWORD_INTENT tells yesNoClicked which of the two actions to finish. Each resume
 * re-runs the current filter and may show the in-app review prompt.
 */
package com.alvilio.note.activities;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.admanager.AdManager;
import com.ads.commonmanagers.AdImpressionData;
import com.ads.commonmanagers.listeners.IBannerListener;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.alvilio.note.R;
import com.alvilio.note.adapters.NoteListAdapter;
import com.alvilio.note.adapters.UserCategoryListAdapter;
import com.alvilio.note.ads.WebelinxAdManager;
import com.alvilio.note.custom.views.ViewDatePicker;
import com.alvilio.note.custom.views.ViewDeleteEntry;
import com.alvilio.note.custom.views.ViewHeaderAction;
import com.alvilio.note.custom.views.ViewNewNoteMenu;
import app.dialog.PasswordDialog;
import com.alvilio.note.helpers.BannerHelperManager;
import com.alvilio.note.helpers.LayoutParamsGlobal;
import com.alvilio.note.interfaces.YesNoInterfaceListener;

import java.util.ArrayList;
import java.util.Date;

import note.alvilio.com.shared.Constants;
import note.alvilio.com.shared.GlobalThemeVariables;
import note.alvilio.com.shared.NoteMethods;
import note.alvilio.com.shared.NoteObject;

/**
 * The activity is its own listener for the mode and search buttons, category taps, note taps and
 * long presses, the delete footer and the password dialog, so every callback reads and writes the
 * same fields.
 */
public class SearchActivity extends AdMasterActivity implements
        View.OnClickListener,
        UserCategoryListAdapter.OnCategoryClickInterface,
        NoteListAdapter.NoteListItemLongClickListener,
        NoteListAdapter.NoteListItemClickListener,
        ViewDeleteEntry.OnDeleteShowListener,
        ViewDeleteEntry.OnDeleteMenuConfirmationClickListener,
        YesNoInterfaceListener {

    ViewHeaderAction headerView;
    LinearLayout searchOptionsHolder;
    RelativeLayout searchParamHolder;
    ImageView searchButton;
    TextView searchDateBtn;
    TextView searchKeywordBtn;
    TextView searchCategoryBtn;
    EditText keywordEditText;
    TextView emptyFilteredListTextView;

    RecyclerView categoriesForSearchRecycler;
    RecyclerView filteredNotesRecycler;

    ViewDeleteEntry deleteNoteView;
    ViewNewNoteMenu newNoteMenu;

    ViewDatePicker datePicker;

    UserCategoryListAdapter userCategoryListAdapter;

    LayoutParamsGlobal mLayoutParamsGlobal;
    GlobalThemeVariables mGlobalThemeVariables;
    ImageView backgroundImageView;

    /**
     * Mode codes used as the case labels in both setSelectedOption and filterNotes, so each value
     * must stay distinct.
     */
    private static final int SELECTED_OPTION_DATE = 0;
    private static final int SELECTED_OPTION_KEYWORD = 1;
    private static final int SELECTED_OPTION_CATEGORY = 2;
    /**
     * Current search mode. Being static, it is shared by every instance in the process, but
     * initializeViews resets it to the date mode through setSelectedOption.
     */
    private static int SELECTED_SEARCH_OPTION = 0;

    private static final int PASSWORD_INTENT_OPEN = 0;
    private static final int PASSWORD_INTENT_DELETE = 1;
    /**
     * Which action yesNoClicked completes: open tempNoteObject or delete the selected notes. It is
     * set just before the dialog is shown and is static like the search mode.
     */
    private static int PASSWORD_INTENT = PASSWORD_INTENT_OPEN;

    private Date selectedDate;
    /**
     * Category used by the category search. It starts at 0, matching the adapter's initial
     * highlight, and changes only through onCategoryClick.
     */
    private int selectedCategory;
    private String selectedKeyword;

    /**
     * Untyped copy of the current results. filterNotes clears and refills this one list, which is
     * the same object passed to the adapter's constructor and to refreshNotesList.
     */
    private ArrayList<Object> dataSet = new ArrayList<>();
    private ArrayList<NoteObject> filteredNotes;
    private NoteListAdapter noteListAdapter;

    /**
     * Gate checked in onCategoryClick. It is false while the delete footer is shown, so the
     * category selection can't change in the middle of a delete.
     */
    private boolean categoryClickable;

    /**
     * Locked note waiting for its password. It is set only on the open path and is read in
     * yesNoClicked.
     */
    private NoteObject tempNoteObject;
    PasswordDialog dialogPassword;

    /**
     * List height in pixels when no footer is shown, computed once in initializeViews. Both height
     * animations run between this value and this value minus the footer height.
     */
    private int recyclerHeight;

    Typeface mTypeface;
    int themeColorIndex;
    int themeColor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        BannerHelperManager.setBannerHeight(findViewById(R.id.rlBannerHolder), this);

        mLayoutParamsGlobal = LayoutParamsGlobal.getInstance();
        mGlobalThemeVariables = GlobalThemeVariables.getInstance();
        backgroundImageView = findViewById(R.id.image_view_background);

        // Starts empty so the adapter is built with no rows before the first filter runs.
        filteredNotes = new ArrayList<>();

        initializeViews();

        // Category taps are allowed until a delete footer appears.
        categoryClickable = true;

        // Banner callbacks for this screen: a load is only logged, an error is ignored, and each
        // impression's data goes to both tracking calls.
        AdManager.INSTANCE.setBannerListener(new IBannerListener() {
            @Override
            public void bannerLoaded(@NonNull String placement) {
                Log.v("BANNER_TEST", "bannerLoaded");
            }

            @Override
            public void bannerImpression(@NonNull String placement, @NonNull AdImpressionData data) {
                WebelinxAdManager.INSTANCE.trackAdImpressionViaSingular(data);
                WebelinxAdManager.INSTANCE.trackAdImpressionManuallyViaFirebase(SearchActivity.this, data);
            }

            @Override
            public void bannerError(@NonNull String s) {

            }
        });
    }

    /**
     * Finds every view, sizes it from the shared LayoutParamsGlobal values and wires the
     * listeners. Order matters. The view fields must be assigned before setThemeOptions, whose
     * null checks would otherwise skip them. setThemeOptions must then run before
     * setSelectedOption, so that themeColorIndex is already set when the drawable names are built.
     */
    private void initializeViews() {
        newNoteMenu = findViewById(R.id.new_note_menu);
        headerView = findViewById(R.id.header);
        headerView.setCurrentActivity(this, newNoteMenu);

        searchOptionsHolder = findViewById(R.id.search_options_holder);
        // One params object is shared by the three mode buttons, so they all get the same width
        // and height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mLayoutParamsGlobal.getSearchButtonsWidth(), mLayoutParamsGlobal.getSearchButtonHeight());

        searchDateBtn = findViewById(R.id.search_option_date);
        searchDateBtn.setLayoutParams(layoutParams);
        searchDateBtn.setOnClickListener(this);

        searchKeywordBtn = findViewById(R.id.search_option_keyword);
        searchKeywordBtn.setLayoutParams(layoutParams);
        searchKeywordBtn.setOnClickListener(this);

        searchCategoryBtn = findViewById(R.id.search_option_category);
        searchCategoryBtn.setLayoutParams(layoutParams);
        searchCategoryBtn.setOnClickListener(this);

        searchParamHolder = findViewById(R.id.search_param_holder);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mLayoutParamsGlobal.getSearchOptionHeight());
        layoutParams2.addRule(RelativeLayout.BELOW, R.id.search_options_holder);
        searchParamHolder.setLayoutParams(layoutParams2);

        searchButton = findViewById(R.id.search_button);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(mLayoutParamsGlobal.getDateTimeItemHeight(), mLayoutParamsGlobal.getDateTimeItemHeight());
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParams3.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        // The right margin is half the button size, rounded down; for a 121 px item that is
        // floor(60.5) = 60 px.
        layoutParams3.setMargins(0, 0, (int) Math.floor(mLayoutParamsGlobal.getDateTimeItemHeight()*0.5f), 0);
        searchButton.setLayoutParams(layoutParams3);
        searchButton.setOnClickListener(this);

        // The date picker and the category list share these params and sit left of the search
        // button; setSelectedOption keeps only one input visible at a time.
        RelativeLayout.LayoutParams optionsLayoutParams = new RelativeLayout.LayoutParams(mLayoutParamsGlobal.getSearchOptionWidth(), mLayoutParamsGlobal.getSearchOptionHeight());
        optionsLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.search_button);

        datePicker = findViewById(R.id.date_picker);
        datePicker.setLayoutParams(optionsLayoutParams);

        RelativeLayout.LayoutParams keywordLp = new RelativeLayout.LayoutParams(mLayoutParamsGlobal.getSearchOptionWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
        keywordLp.addRule(RelativeLayout.LEFT_OF, R.id.search_button);
        keywordLp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        keywordEditText = findViewById(R.id.keyword_edittext);
        keywordEditText.setLayoutParams(keywordLp);

        categoriesForSearchRecycler = findViewById(R.id.categories_for_search_recycler);
        categoriesForSearchRecycler.setLayoutParams(optionsLayoutParams);
        userCategoryListAdapter = new UserCategoryListAdapter(this, this, null, false);
        categoriesForSearchRecycler.setAdapter(userCategoryListAdapter);
        categoriesForSearchRecycler.setItemAnimator(new DefaultItemAnimator());
        categoriesForSearchRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Category 0 is highlighted from the start, matching the default of selectedCategory.
        userCategoryListAdapter.setSelectedCategory(0);

        RelativeLayout.LayoutParams recyclerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        // The results list and the empty message both sit below the input row; filterNotes shows
        // one and hides the other.
        recyclerParams.addRule(RelativeLayout.BELOW, R.id.search_param_holder);

        RelativeLayout.LayoutParams emptyListParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        emptyListParams.addRule(RelativeLayout.BELOW, R.id.search_param_holder);
        emptyListParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        emptyFilteredListTextView = findViewById(R.id.empty_filtered_list_text_view);
        emptyFilteredListTextView.setLayoutParams(emptyListParams);

        filteredNotesRecycler = findViewById(R.id.filtered_notes_recycler);

        dataSet.clear();
        dataSet.addAll(filteredNotes);

        // The adapter receives dataSet itself; later updates go through refreshNotesList.
        noteListAdapter = new NoteListAdapter(this, this, this, dataSet, "", 0);
        filteredNotesRecycler.setAdapter(noteListAdapter);
        filteredNotesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        filteredNotesRecycler.setItemAnimator(new DefaultItemAnimator());
        filteredNotesRecycler.setLayoutParams(recyclerParams);

        deleteNoteView = findViewById(R.id.delete_footer);
        deleteNoteView.setDeleteMenuListeners(this, this);

        // List height = screen − header − input row − mode button row, e.g. 1920 − 200 − 180 − 120
        // = 1420 px. The recycler still starts as MATCH_PARENT, and this value is applied only
        // once a footer animation runs.
        recyclerHeight = mLayoutParamsGlobal.getScreenHeight() - mLayoutParamsGlobal.getHeaderHeight() - mLayoutParamsGlobal.getSearchOptionHeight() - mLayoutParamsGlobal.getSearchButtonHeight();

        setThemeOptions();

        // Starts in date mode, which also runs the first filter.
        setSelectedOption(SELECTED_OPTION_DATE);
    }

    /**
     * Applies the global typeface and colour and picks drawables by appending the theme index to a
     * base name, so index 3 loads bg3, btn_normal_3 and icon_new_bg_3. Every view except the
     * background is null-checked, and a view that is still null is skipped.
     */
    private void setThemeOptions() {
        mTypeface = mGlobalThemeVariables.getGlobalTypeface();
        themeColorIndex = mGlobalThemeVariables.getGlobalThemeIndex();
        themeColor = mGlobalThemeVariables.getGlobalThemeColor();

        backgroundImageView.setImageResource(getResources().getIdentifier("bg" + themeColorIndex, "drawable", getPackageName()));

        if (headerView != null)
            headerView.setThemeOptions(mGlobalThemeVariables.getGlobalTypeface(), themeColorIndex);
        if (newNoteMenu != null)
            newNoteMenu.setThemeOptions(mGlobalThemeVariables.getGlobalTypeface(), themeColorIndex, themeColor);

        // All mode buttons get the normal drawable here; setSelectedOption then swaps in the
        // selected drawable for the active mode.
        if (searchDateBtn != null) {
            searchDateBtn.setBackgroundResource(getResources().getIdentifier("btn_normal_" + themeColorIndex, "drawable", getPackageName()));
            searchDateBtn.setTypeface(mTypeface);
            searchDateBtn.setTextColor(themeColor);
        }
        if (searchKeywordBtn != null) {
            searchKeywordBtn.setBackgroundResource(getResources().getIdentifier("btn_normal_" + themeColorIndex, "drawable", getPackageName()));
            searchKeywordBtn.setTypeface(mTypeface);
            searchKeywordBtn.setTextColor(themeColor);
        }
        if (searchCategoryBtn != null) {
            searchCategoryBtn.setBackgroundResource(getResources().getIdentifier("btn_normal_" + themeColorIndex, "drawable", getPackageName()));
            searchCategoryBtn.setTypeface(mTypeface);
            searchCategoryBtn.setTextColor(themeColor);
        }
        if (emptyFilteredListTextView != null) {
            emptyFilteredListTextView.setBackgroundResource(getResources().getIdentifier("btn_normal_" + themeColorIndex, "drawable", getPackageName()));
            emptyFilteredListTextView.setTypeface(mTypeface);
            emptyFilteredListTextView.setTextColor(themeColor);
        }

        if (datePicker != null) {
            datePicker.setArrowColor(themeColor);
        }

        if (searchButton != null) {
            searchButton.setBackgroundResource(getResources().getIdentifier("icon_new_bg_" + themeColorIndex, "drawable", getPackageName()));
        }

        if (keywordEditText != null) {
            int red = Color.red(themeColor);
            int green = Color.green(themeColor);
            int blue = Color.blue(themeColor);

            // The hint uses the theme colour at alpha 100 of 255, about 39% opaque; a theme colour
            // of 0xFF3366CC gives a hint colour of 0x643366CC.
            keywordEditText.setHintTextColor(Color.argb(100, red, green, blue));
            keywordEditText.setTextColor(themeColor);
            keywordEditText.setTypeface(mTypeface);
        }

        if (deleteNoteView != null)
            deleteNoteView.setThemeOptions(mTypeface, themeColorIndex, themeColor);
    }

    /**
     * Dismisses a showing password dialog so its window does not outlive the activity, then drops
     * the reference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialogPassword != null) {
            if (dialogPassword.isShowing()) dialogPassword.dismiss();
            dialogPassword = null;
        }
    }

    /**
     * Mode buttons switch the input and filter at once. The search button re-runs the filter with
     * whatever the current input holds, for example after typing a keyword or tapping a category.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_option_date:
                setSelectedOption(SELECTED_OPTION_DATE);
                break;
            case R.id.search_option_keyword:
                setSelectedOption(SELECTED_OPTION_KEYWORD);
                break;
            case R.id.search_option_category:
                setSelectedOption(SELECTED_OPTION_CATEGORY);
                break;
            case R.id.search_button:
                filterNotes();
                break;
        }
    }

    /**
     * Closes the topmost overlay first: the new-note menu, then the delete footer (restoring the
     * controls and dropping the selection). Only when neither is open does it leave the screen.
     * The public override passes false, so it never takes the finishActivityWithInterstitial
     * branch.
     */
    private void onBackPressed(boolean isBannerHide) {
        if (newNoteMenu.isNewNoteMenuOn()) {
            newNoteMenu.animateMenuOut();
        } else if (deleteNoteView.isDeleteMenuOn()) {
            headerView.setClickable(true);
            enableSearchOptionsForDelete();
            noteListAdapter.clearSelectedItems();
            deleteNoteView.deleteFooterOut();
        } else {
            if (isBannerHide) finishActivityWithInterstitial();
            else super.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        onBackPressed(false);
    }

    /**
     * Records the mode, gives its button the btn_selected_ drawable and the other two btn_normal_,
     * shows only that mode's input and sets the other two to GONE, then filters. An unknown option
     * changes none of this but still filters with the previous mode.
     */
    private void setSelectedOption(int option) {
        switch (option) {
            case SELECTED_OPTION_DATE:
                SELECTED_SEARCH_OPTION = SELECTED_OPTION_DATE;

                searchDateBtn.setBackgroundResource(getResources().getIdentifier("btn_selected_" + themeColorIndex, "drawable", getPackageName()));
                searchKeywordBtn.setBackgroundResource(getResources().getIdentifier("btn_normal_" + themeColorIndex, "drawable", getPackageName()));
                searchCategoryBtn.setBackgroundResource(getResources().getIdentifier("btn_normal_" + themeColorIndex, "drawable", getPackageName()));

                datePicker.setVisibility(View.VISIBLE);
                keywordEditText.setVisibility(View.GONE);
                categoriesForSearchRecycler.setVisibility(View.GONE);

                break;
            case SELECTED_OPTION_KEYWORD:
                SELECTED_SEARCH_OPTION = SELECTED_OPTION_KEYWORD;

                searchDateBtn.setBackgroundResource(getResources().getIdentifier("btn_normal_" + themeColorIndex, "drawable", getPackageName()));
                searchKeywordBtn.setBackgroundResource(getResources().getIdentifier("btn_selected_" + themeColorIndex, "drawable", getPackageName()));
                searchCategoryBtn.setBackgroundResource(getResources().getIdentifier("btn_normal_" + themeColorIndex, "drawable", getPackageName()));

                datePicker.setVisibility(View.GONE);
                keywordEditText.setVisibility(View.VISIBLE);
                categoriesForSearchRecycler.setVisibility(View.GONE);

                break;
            case SELECTED_OPTION_CATEGORY:
                SELECTED_SEARCH_OPTION = SELECTED_OPTION_CATEGORY;

                searchDateBtn.setBackgroundResource(getResources().getIdentifier("btn_normal_" + themeColorIndex, "drawable", getPackageName()));
                searchKeywordBtn.setBackgroundResource(getResources().getIdentifier("btn_normal_" + themeColorIndex, "drawable", getPackageName()));
                searchCategoryBtn.setBackgroundResource(getResources().getIdentifier("btn_selected_" + themeColorIndex, "drawable", getPackageName()));

                datePicker.setVisibility(View.GONE);
                keywordEditText.setVisibility(View.GONE);
                categoriesForSearchRecycler.setVisibility(View.VISIBLE);

                break;
        }

        filterNotes();
    }

    /**
     * Ignored while the delete footer is up. Otherwise it highlights the row and stores the
     * category, but doesn't search until the search button is pressed.
     */
    @Override
    public void onCategoryClick(int category) {
        if (categoryClickable) {
            userCategoryListAdapter.setSelectedCategory(category);
            selectedCategory = category;
        }
    }

    /**
     * Runs the query for the current mode and reads the input at call time: the picker's date, the
     * edit text's text, or the last stored category. The result replaces filteredNotes and is
     * copied into dataSet and pushed to the adapter. The list or the empty message is then shown
     * depending on the adapter's count.
     */
    private void filterNotes() {
        switch (SELECTED_SEARCH_OPTION) {
            case SELECTED_OPTION_DATE:
                selectedDate = datePicker.getDate();
                filteredNotes = NoteMethods.getNotesForDate(selectedDate);

                break;
            case SELECTED_OPTION_KEYWORD:
                selectedKeyword = keywordEditText.getText().toString();
                filteredNotes = NoteMethods.getNotesForKeyword(selectedKeyword);

                break;
            case SELECTED_OPTION_CATEGORY:
                filteredNotes = NoteMethods.getNotesForCategory(selectedCategory);

                break;
        }

        dataSet.clear();
        dataSet.addAll(filteredNotes);
        noteListAdapter.refreshNotesList(dataSet);

        // Uses the adapter's count after the refresh, so an empty result hides the list and shows
        // the message.
        if (noteListAdapter.getItemCount() <= 0) {
            filteredNotesRecycler.setVisibility(View.GONE);
            emptyFilteredListTextView.setVisibility(View.VISIBLE);
        } else {
            filteredNotesRecycler.setVisibility(View.VISIBLE);
            emptyFilteredListTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the dialog once and reuses it. If it is already showing, nothing happens; otherwise
     * it is shown and then reloaded.
     */
    private void showDialogPassword() {
        if (dialogPassword == null)
            dialogPassword = new PasswordDialog(this, this);

        if (!dialogPassword.isShowing()) {
            dialogPassword.show();
            dialogPassword.reload();
        }
    }

    /**
     * A long press on any row only brings in the delete footer; the position is not used here.
     */
    @Override
    public void onNoteItemLongClick(int position) {
        deleteNoteView.deleteFooterIn();
    }

    @Override
    public void onNoteItemClick(NoteObject noteObject) {
        // A locked note is stored and needs the password first; yesNoClicked then opens it the
        // same way as the else branch.
        if (noteObject.isLocked()) {
            tempNoteObject = noteObject;

            PASSWORD_INTENT = PASSWORD_INTENT_OPEN;

            showDialogPassword();
        } else {
            Intent intent = new Intent(this, NoteActivity.class);
            // NoteActivity receives the note's index from NoteMethods, not the object itself.
            intent.putExtra("INTENT_NOTE_INDEX", NoteMethods.getIndexForNote(noteObject));
            startActivity(intent);

            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    /**
     * Runs when the delete footer shows. It shrinks the list by the footer height and blocks the
     * header and every search control until the footer is answered or dismissed.
     */
    @Override
    public void onDeleteShow() {
        animateRecycleUp();
        Log.v("DELTE_TEST", "ON SHOW");
        headerView.setClickable(false);
        disableSearchOptionsForDelete();
    }

    /**
     * Controls are re-enabled whatever the choice. On delete, if any selected note is locked, the
     * password dialog decides. Otherwise the result of the adapter's deleteSelectedItems goes to
     * NoteMethods.deleteEntries under Constants.NOTE_ENTRIES, and the filter is re-run so the list
     * matches storage. Cancel only clears the selection, and the list grows back in every case.
     */
    @Override
    public void onDeleteMenuConfirmationClick(boolean deleteClicked) {
        headerView.setClickable(true);
        enableSearchOptionsForDelete();

        if (deleteClicked) {
            boolean isOneItemLocked = NoteMethods.checkIfSomeEntryIsLockedInList(noteListAdapter.getSelectedItemsList());

            // The selection is kept here so yesNoClicked can delete it on yes or clear it on no.
            if (isOneItemLocked) {
                PASSWORD_INTENT = PASSWORD_INTENT_DELETE;

                showDialogPassword();
            } else {
                NoteMethods.deleteEntries(this, Constants.NOTE_ENTRIES, noteListAdapter.deleteSelectedItems());
                filterNotes();
            }
        } else {
            noteListAdapter.clearSelectedItems();
        }

        animateRecycleDown();
    }

    /**
     * Animates the list from its full height down by one footer height over 300 ms, setting the
     * height on each frame; with 1420 px and a 150 px footer it ends at 1270 px.
     */
    private void animateRecycleUp() {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(recyclerHeight, recyclerHeight - mLayoutParamsGlobal.getFooterHeight());

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = filteredNotesRecycler.getLayoutParams();
                // Setting the params again after changing the height makes the list lay out anew
                // on each animation frame.
                layoutParams.height = value;
                filteredNotesRecycler.setLayoutParams(layoutParams);
            }
        });

        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    /**
     * Reverse of animateRecycleUp, growing the list back to recyclerHeight over 300 ms.
     */
    private void animateRecycleDown() {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(recyclerHeight - mLayoutParamsGlobal.getFooterHeight(), recyclerHeight);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = filteredNotesRecycler.getLayoutParams();
                layoutParams.height = value;
                filteredNotesRecycler.setLayoutParams(layoutParams);
            }
        });

        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    /**
     * Blocks every way to change the search while notes are selected; enableSearchOptionsForDelete
     * restores the same five controls.
     */
    private void disableSearchOptionsForDelete() {
        searchDateBtn.setClickable(false);
        searchCategoryBtn.setClickable(false);
        searchKeywordBtn.setClickable(false);
        categoryClickable = false;
        searchButton.setClickable(false);
    }

    private void enableSearchOptionsForDelete() {
        searchDateBtn.setClickable(true);
        searchCategoryBtn.setClickable(true);
        searchKeywordBtn.setClickable(true);
        categoryClickable = true;
        searchButton.setClickable(true);
    }

    /**
     * Re-runs the current filter each time the screen comes back to the front, so notes changed in
     * NoteActivity show up, then checks the review prompt.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (noteListAdapter != null)
            filterNotes();

        showRateDialog();
    }

    /**
     * Asks for an in-app review only while ALREADY_RATED is false and SAVED_COUNT is exactly 2; at
     * 1 or 3 nothing happens. If the review info request fails, no flag is written, so the prompt
     * is tried again on the next resume while the count is still 2.
     */
    private void showRateDialog() {
        SharedPreferences sharedPref = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        boolean alreadyRated = sharedPref.getBoolean("ALREADY_RATED", false);
        if (!alreadyRated) {
            int savedCount = sharedPref.getInt("SAVED_COUNT", 0);

            if (savedCount == 2) {
                ReviewManager manager = ReviewManagerFactory.create(this);
                Task<ReviewInfo> request = manager.requestReviewFlow();
                request.addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        // We got the ReviewInfo object
                        ReviewInfo reviewInfo = task.getResult();
                        Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
                        flow.addOnCompleteListener(task1 -> {
                            // The API does not tell whether the user reviewed, so the prompt is marked as done either way
                            sharedPref.edit().putBoolean("ALREADY_RATED", true).apply();
                        });
                    }
                });
            }
        }
    }

    /**
     * Password dialog result. On yes, it completes the action PASSWORD_INTENT names: it either
     * opens tempNoteObject or deletes the selection and re-filters. On no during a delete, the
     * selection is cleared; on no during an open, nothing happens.
     */
    @Override
    public void yesNoClicked(boolean yesSelected, int clickedId) {
        if (yesSelected) {
            if (PASSWORD_INTENT == PASSWORD_INTENT_OPEN) {
                Intent intent = new Intent(this, NoteActivity.class);
                intent.putExtra("INTENT_NOTE_INDEX", NoteMethods.getIndexForNote(tempNoteObject));
                startActivity(intent);

                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else if (PASSWORD_INTENT == PASSWORD_INTENT_DELETE) {
                NoteMethods.deleteEntries(this, Constants.NOTE_ENTRIES, noteListAdapter.deleteSelectedItems());
                filterNotes();
            }
        } else {
            if (PASSWORD_INTENT == PASSWORD_INTENT_DELETE) noteListAdapter.clearSelectedItems();
        }
    }

}
