/*
 * Shows the notes saved for one calendar day, whose epoch-millisecond time arrives as an intent
 * extra, and lets the user open, create or delete them. onCreate reads the date, and initViews
 * loads that day's notes through NoteUtils into the adapter. refreshList reloads them on every
 * resume and after each delete, swapping the list for a placeholder when it is empty. The add
 * button opens a popup of note kinds, each starting NoteActivity or PredefinedNotesActivity with
 * the same date. Opening a locked note and deleting a selection that holds one both go through
 * authenticate, and onUnlock then acts on the shared pendingAction.
 */
package com.alvilio.note.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.util.Size;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevel.my.color.note.notepad.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.alvilio.note.activities.noteActivity.NoteActivity;
import com.alvilio.note.custom.views.ViewDeleteEntry;
import com.alvilio.note.helpers.ScreenMetrics;

import adapters.NotesListAdapter;

import note.alvilio.com.shared.lock.biometric.BiometricHelper;

import app.dialog.PasswordDialog;
import app.dialog.YesNoDialog;

import callbacks.BaseActivity;

import toast.ToastUtils;

import com.alvilio.note.interfaces.NoteListListener;
import com.alvilio.note.interfaces.YesNoInterfaceListener;

import note.alvilio.com.shared.lock.LockHelperKt;
import note.alvilio.com.shared.lock.LockType;
import note.alvilio.com.shared.lock.ILockListener;

import app.notes.storage.AppSettings;
import app.notes.storage.NoteStore;
import app.notes.storage.NoteUtils;

import notes.model.NoteRecord;
import note.alvilio.com.shared.Constants;
import note.alvilio.com.shared.models.NoteTypes;

import ui.ItemMappingKt;
import ui.PremiumHelperFacade;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class CalendarDayActivity extends BaseActivity implements View.OnClickListener,
        ViewDeleteEntry.DeleteAnimationListener, ViewDeleteEntry.DeleteConfirmListener,
        NoteListListener, ILockListener, YesNoInterfaceListener {

    /**
     * Screen-size singleton; here it is read only to compute availableHeight.
     */
    ScreenMetrics metrics;
    AppSettings theme;

    ImageView backgroundImage;
    Typeface typeface;
    /**
     * backgroundId picks the drawable "bg" plus id and the color "fab_color_" plus id; textColor
     * is the theme color used for the header, the footer and the add button.
     */
    int backgroundId, fabColor, textColor;

    /**
     * Shown while the new-note popup is open and hidden by the popup's dismiss listener.
     */
    View dimView;

    View header;
    ImageView backButton;
    TextView dayText;
    RecyclerView notesRecycler;
    ViewDeleteEntry deleteFooter;

    ExtendedFloatingActionButton addButton;
    private ConstraintLayout placeholderLayout;
    PopupWindow newNotePopup;

    /**
     * Tells onUnlock what to do after authenticate(): 0 opens selectedNote, 1
     * deletes the current selection. It must be set before authenticate() is called. It is static,
     * so every instance of this screen shares it.
     */
    private static int pendingAction;

    /**
     * Built at field initialisation with this as its NoteListListener, so note clicks, long clicks
     * and selection changes all call back into this activity.
     */
    private NotesListAdapter adapter = new NotesListAdapter(this);
    private Date date;
    /**
     * Epoch milliseconds from the intent, or -1 when the extra is absent; every new-note intent
     * passes it on as INTENT_FILTER_DATE_SELECTED.
     */
    private long selectedDate;
    /**
     * The locked note waiting for authentication; onUnlock reads it only when pendingAction is 0.
     */
    private NoteRecord selectedNote;

    private ArrayList<NoteRecord> notes;
    /**
     * One list reused for every refresh; getFilteredNotes clears and refills it rather than making
     * a new one.
     */
    private ArrayList<NoteRecord> filteredNotes = new ArrayList<>();
    /**
     * For example a usable height of 2000, a top bar of 150, a triple margin of 48 and a text size
     * of 42 give 2000 - 150 - 48 - 42 = 1760.
     */
    private int availableHeight;

    PasswordDialog passwordDialog;
    private BiometricHelper biometricHelper;
    /**
     * Tags the biometric enrollment yes/no dialog, so yesNoClicked can tell its answer from other
     * dialogs.
     */
    private int biometricRequestCode = 10001;

    /**
     * Registered while the field is initialised, before the activity starts, as the result API
     * requires; results go to onNewNoteResult.
     */
    androidx.activity.result.ActivityResultLauncher<Intent> newNoteLauncher =
            registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), this::onNewNoteResult);

    /* ================= LOAD NOTES ================= */

    private void loadNotes() {
        notes = new ArrayList<>();
        // date is null when the intent carried no date extra, and it is passed to the lookup as it
        // is.
        notes = NoteUtils.getNotesOnDate(date);
    }

    /**
     * Copies every loaded note with no filtering and returns the shared list object, so a later
     * call changes what an earlier caller holds.
     */
    private ArrayList<NoteRecord> getFilteredNotes() {
        filteredNotes.clear();
        filteredNotes.addAll(notes);
        return filteredNotes;
    }

    /* ================= UI ================= */

    private void initViews() {

        header = findViewById(R.id.header);
        backButton = findViewById(R.id.header_back_button);

        backButton.setOnClickListener(this);

        dayText = findViewById(R.id.calendar_day_text);

        // The -1 sentinel leaves date null and the day header empty; any other value, such as 0,
        // becomes that instant.
        date = new Date();
        if (selectedDate == -1) {
            date = null;
        } else {
            date.setTime(selectedDate);
        }
        if (date != null) {
            dayText.setText(NoteUtils.formatMonthDayYear(this, date));
        }

        dimView = findViewById(R.id.new_note_dim);

        placeholderLayout = findViewById(R.id.clPlaceholder);

        notesRecycler = findViewById(R.id.filtered_notes_recycler);
        notesRecycler.setAdapter(this.adapter);
        // The items are set before the layout manager is attached; refreshList below sets them
        // again after reloading.
        adapter.setItems(ItemMappingKt.toItems(getFilteredNotes()));

        notesRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        notesRecycler.setItemAnimator(new DefaultItemAnimator());

        deleteFooter = findViewById(R.id.delete_footer);
        // This activity takes both the footer's animation callback and its confirm callback.
        deleteFooter.setListeners(this, this);

        // Computed once from the screen metrics at start-up.
        availableHeight = metrics.getUsableHeight() - metrics.getTopBarHeight() - metrics.getTripleMediumMargin() - metrics.getLargeTextSize();

        addButton = findViewById(R.id.fabAddNew);

        // refreshList needs notesRecycler and placeholderLayout found first; applyTheme needs
        // addButton from above and backgroundImage found in onCreate.
        refreshList();

        applyTheme();
    }

    /* ================= RESULTS ================= */

    private void onNewNoteResult(androidx.activity.result.ActivityResult result) {

        // On RESULT_OK this opens NoteActivity as a voice note, the same type the voice option passes.
        if (result.getResultCode() == RESULT_OK) {

            Intent intent = new Intent(this, NoteActivity.class);
            intent.putExtra("NEW_NOTE_TYPE_INTENT_EXTRAS", NoteTypes.NOTE_VOICE);
            intent.putExtra("NEW_PREDEFINED_NOTE_INTENT_EXTRAS ", false);
            intent.putExtra("INTENT_FILTER_DATE_SELECTED", selectedDate);
            startActivity(intent);

        }

    }

    /* ================= CLICK ================= */

    @Override
    public void onClick(View v) {

        // Only the back button is registered with this listener; goBack comes from BaseActivity.
        if (v.getId() == R.id.header_back_button){
            goBack();
        }

    }

    /**
     * Posted by onShowAnimationStart to undo the click block once the footer animation time has
     * passed.
     */
    private void enableBackButton() {

        backButton.setClickable(true);

    }

    private void onAddButtonClick(View v) {

        showNewNotePopup();

    }

    private WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {

        androidx.core.graphics.Insets insets;

        // Top padding comes from insets.top and bottom padding from insets.bottom. The footer then gets
        // insets.bottom plus an 8dp margin. For example, at density 2.75 the margin is 22 px.
        insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());

        // Left and right padding are kept, so only the top and bottom follow the system bars and
        // the cutout.
        view.setPadding(view.getPaddingLeft(), insets.top, view.getPaddingRight(), insets.bottom);

        float density = getResources().getDisplayMetrics().density;

        int margin = (int) (8 * density);

        deleteFooter.setBottomNavBarHeight(insets.bottom + margin);

        // Returning CONSUMED stops the insets from reaching child views, so none of them pads
        // itself a second time.
        return WindowInsetsCompat.CONSUMED;

    }

    /**
     * The intent is the one shared by every popup option in showNewNotePopup; each handler writes
     * its own extras onto it before starting NoteActivity.
     */
    private void onTextNoteClick(Intent intent, View v) {

        intent.putExtra("NEW_NOTE_TYPE_INTENT_EXTRAS", NoteTypes.NOTE_TEXT);
        intent.putExtra("NEW_PREDEFINED_NOTE_INTENT_EXTRAS ", false);
        intent.putExtra("INTENT_FILTER_DATE_SELECTED", selectedDate);
        startActivity(intent);

    }

    private void onChecklistNoteClick(Intent intent, View v) {

        intent.putExtra("NEW_NOTE_TYPE_INTENT_EXTRAS", NoteTypes.NOTE_CHECKLIST);
        intent.putExtra("NEW_PREDEFINED_NOTE_INTENT_EXTRAS ", false);
        intent.putExtra("INTENT_FILTER_DATE_SELECTED", selectedDate);
        startActivity(intent);

    }

    private void onVoiceNoteClick(Intent intent, View v) {

        intent.putExtra("NEW_NOTE_TYPE_INTENT_EXTRAS", NoteTypes.NOTE_VOICE);
        intent.putExtra("NEW_PREDEFINED_NOTE_INTENT_EXTRAS ", false);
        intent.putExtra("INTENT_FILTER_DATE_SELECTED", selectedDate);
        startActivity(intent);

    }

    /**
     * Flags an interstitial for the next activity, then opens the predefined-note list with the
     * day's date.
     */
    private void onPredefinedNoteClick(View v) {

        PremiumHelperFacade.showInterstitialOnNextActivity(this);

        Intent intent = new Intent(this, PredefinedNotesActivity.class);

        intent.putExtra("INTENT_FILTER_DATE_SELECTED", selectedDate);
        intent.putExtra("NEW_NOTE_FROM_PREDEFINED ", true);
        startActivity(intent);

    }

    private void hideDimView() {
        dimView.setVisibility(View.GONE);
    }

    /**
     * Reloads from storage on each call; with no items the recycler is hidden and the placeholder
     * shown, otherwise the reverse.
     */
    private void refreshList() {

        loadNotes();

        if (adapter != null) {
            adapter.setItems(ItemMappingKt.toItems(getFilteredNotes()));
        }

        int itemCount = this.adapter.getItemCount();
        if (itemCount <= 0) {
            notesRecycler.setVisibility(View.GONE);
            placeholderLayout.setVisibility(View.VISIBLE);
        } else {
            notesRecycler.setVisibility(View.VISIBLE);
            placeholderLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Resources are looked up by name, so a theme id of 3 needs both a drawable "bg3" and a color
     * "fab_color_3" in the package.
     */
    private void applyTheme() {

        theme = AppSettings.getInstance();

        typeface = theme.getUiTypeface();
        backgroundId = theme.getSelectedTheme();
        textColor = theme.getThemeColor();

        backgroundImage.setImageResource(getResources().getIdentifier("bg" + backgroundId, "drawable", getPackageName()));

        // Only direct children of the placeholder are styled: TextViews get the theme color and
        // typeface, ImageViews a color filter, and other views are left as they are.
        for (int i = 0; i < placeholderLayout.getChildCount(); ++i) {
            View view = placeholderLayout.getChildAt(i);

            if (view instanceof TextView) {
                ((TextView) view).setTextColor(AppSettings.getInstance().getThemeColor());
                ((TextView) view).setTypeface(AppSettings.getInstance().getUiTypeface());
            } else if (view instanceof ImageView) {
                ((ImageView) view).setColorFilter(AppSettings.getInstance().getThemeColor());
            }
        }

        if (backButton != null) backButton.setColorFilter(textColor);
        if (dayText != null) {
            dayText.setTypeface(typeface);
            dayText.setTextColor(textColor);
        }

        if (deleteFooter != null) {
            deleteFooter.applyStyle(typeface, backgroundId, textColor);
        }

        fabColor = getColor(getResources().getIdentifier("fab_color_" + backgroundId, "color", getPackageName()));

        // The button background takes the theme color while its text and icon stay white; the size
        // and corner values are raw pixels.
        addButton.setBackgroundColor(textColor);
        addButton.setTextColor(Color.WHITE);
        addButton.setTypeface(typeface);
        addButton.setIconTintResource(R.color.white);
        addButton.setMinHeight(100);
        addButton.setMinWidth(280);
        addButton.setGravity(Gravity.CENTER);
        addButton.setCornerRadius(30);

        // The click listener is set here, so it is set again each time applyTheme runs.
        addButton.setOnClickListener(this::onAddButtonClick);

    }

    /**
     * Insets are handled on the first child of the content frame, which is the root of the
     * inflated layout; nothing is attached if either view is missing.
     */
    private void setupInsets() {

        ViewGroup contentRoot = findViewById(android.R.id.content);

        if (contentRoot != null) {

            View mainView = contentRoot.getChildAt(0);

            if (mainView != null) {

                ViewCompat.setOnApplyWindowInsetsListener(mainView, this::onApplyWindowInsets);

            }

        }

    }

    private void showBiometricEnrollDialog() {

        // Title and message are joined with a blank line; pressing the enroll button reaches
        // yesNoClicked with success true.
        YesNoDialog dialog = new YesNoDialog(this, this, biometricRequestCode, getString(R.string.no_biometric_set_title) + "\n\n" + getString(R.string.no_biometric_set_message),
                getString(R.string.cancel_text), getString(R.string.no_biometric_set_btn_text));

        if (!dialog.isShowing())
            dialog.show();

    }

    /**
     * LOCK_PASSWORD shows the password dialog and LOCK_BIOMETRICS uses the system biometric prompt.
     * Any other value does nothing, so onUnlock is never called and the pending action
     * stays unhandled. biometricHelper is only built in onResume.
     */
    private void authenticate() {

        // The lock type is read on every call, so a change made elsewhere is picked up the next
        // time.
        int lockType = LockHelperKt.getLockType(this);

        if (lockType == LockType.LOCK_PASSWORD) {

            passwordDialog = new PasswordDialog(this, this);

            if (!passwordDialog.isShowing()) {

                passwordDialog.show();
                passwordDialog.reload();

            }

        } else if (lockType == LockType.LOCK_BIOMETRICS) {

            if (biometricHelper.verifyIfBiometricIsSet(this)) {

                biometricHelper.showBiometricDialog();

            } else {

                // The device supports biometrics but cannot use them yet, so this offers to open
                // enrollment. The answer arrives in yesNoClicked with biometricRequestCode.
                showBiometricEnrollDialog();

            }

        }

    }

    private void showNewNotePopup() {

        // A new popup is built on each click, and onResume dismisses one still open after a note
        // screen returns.
        newNotePopup = new PopupWindow(addButton.getContext());

        newNotePopup.setFocusable(true);

        LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = layoutInflater.inflate(R.layout.new_note_popup, null);

        // The view is measured with no constraints so that its natural width and height are known
        // before it is shown; the position below depends on them.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        newNotePopup.setContentView(view);

        // One intent object backs the three NoteActivity options; only the predefined option
        // builds its own.
        Intent intent = new Intent(this, NoteActivity.class);

        ImageView textIcon = view.findViewById(R.id.text_icon);

        textIcon.setColorFilter(AppSettings.getInstance().getThemeColor());

        TextView textText = view.findViewById(R.id.text_text);
        textText.setText(getString(R.string.text_note));
        textText.setTextColor(AppSettings.getInstance().getThemeColor());
        textText.setTypeface(AppSettings.getInstance().getUiTypeface());

        view.findViewById(R.id.text_click).setOnClickListener(uselessView -> onTextNoteClick(intent, uselessView));

        ImageView checklistIcon = view.findViewById(R.id.checklist_icon);

        checklistIcon.setColorFilter(AppSettings.getInstance().getThemeColor());

        TextView checklistText = view.findViewById(R.id.checklist_text);
        checklistText.setText(getString(R.string.checklist_note));
        checklistText.setTextColor(AppSettings.getInstance().getThemeColor());
        checklistText.setTypeface(AppSettings.getInstance().getUiTypeface());

        view.findViewById(R.id.checklist_click).setOnClickListener(uselessView -> onChecklistNoteClick(intent, uselessView));

        ImageView voiceIcon = view.findViewById(R.id.voice_icon);

        voiceIcon.setColorFilter(AppSettings.getInstance().getThemeColor());

        TextView voiceText = view.findViewById(R.id.voice_text);
        voiceText.setText(getString(R.string.voice_note));
        voiceText.setTextColor(AppSettings.getInstance().getThemeColor());
        voiceText.setTypeface(AppSettings.getInstance().getUiTypeface());

        view.findViewById(R.id.voice_click).setOnClickListener(uselessView -> onVoiceNoteClick(intent, uselessView));

        ImageView predefinedIcon = view.findViewById(R.id.predefined_icon);

        predefinedIcon.setColorFilter(AppSettings.getInstance().getThemeColor());

        TextView predefinedText = view.findViewById(R.id.predefined_text);
        predefinedText.setText(getString(R.string.predefined_note));
        predefinedText.setTextColor(AppSettings.getInstance().getThemeColor());
        predefinedText.setTypeface(AppSettings.getInstance().getUiTypeface());

        view.findViewById(R.id.predefined_click).setOnClickListener(uselessView -> onPredefinedNoteClick(uselessView));

        newNotePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        newNotePopup.setElevation(40f);

        // Dismissing the popup in any way also hides the dim overlay.
        newNotePopup.setOnDismissListener(this::hideDimView);

        int[] position = new int[2];
        addButton.getLocationOnScreen(position);

        // For example, a button at screen position (900, 1800) with height 140 and a 500 by 600
        // popup gives x = 900 - 500 = 400 and y = 1800 - 600 - 70 = 1130.
        Size size = new Size(newNotePopup.getContentView().getMeasuredWidth(), newNotePopup.getContentView().getMeasuredHeight());

        dimView.setVisibility(View.VISIBLE);

        // Place the popup above and to the left of the add button
        newNotePopup.showAtLocation(addButton, Gravity.START | Gravity.TOP, position[0] - size.getWidth(),
                position[1] - (size.getHeight()) - (addButton.getHeight() / 2));

    }

    /**
     * Back is blocked for DELETE_FOOTER_ANIMATION_TIME_MS while the delete footer animates in,
     * then enableBackButton restores it.
     */
    @Override
    public void onShowAnimationStart() {

        backButton.setClickable(false);

        backButton.postDelayed(this::enableBackButton, Constants.DELETE_FOOTER_ANIMATION_TIME_MS);

    }

    /**
     * Back is re-enabled and the add button shown whatever the answer; a refusal only clears the
     * selection.
     */
    @Override
    public void onConfirm(boolean confirmed) {

        backButton.setClickable(true);

        if (confirmed) {

            // If the selection contains locked notes, deletion waits for authentication and the
            // selection is kept until onUnlock. Other selections are deleted
            // immediately.
            if (NoteUtils.hasLockedNote(adapter.getSelectedNotes())) {

                pendingAction = 1;
                authenticate();

            } else {

                // takeSelectedNotes hands the selection to the delete, and refreshList then
                // reloads the day from storage.
                NoteUtils.deleteNotes(this, NoteStore.notes, adapter.takeSelectedNotes());

                refreshList();

            }


        } else {

            adapter.clearSelection();

        }

        addButton.show();

    }

    /**
     * The count is not used; any long click shows the footer and hides the add button.
     */
    @Override
    public void onNoteLongClicked(int count) {

        deleteFooter.show();
        addButton.hide();

    }

    /**
     * Back closes the popup first, then leaves selection mode, and only otherwise goes back
     * normally.
     */
    @Override
    public void handleBack() {

        if (newNotePopup != null && newNotePopup.isShowing()) {

            newNotePopup.dismiss();

        } else if (deleteFooter.isVisible()) {

            backButton.setClickable(true);

            adapter.clearSelection();
            deleteFooter.hide();
            addButton.show();

        } else {

            super.handleBack();

        }

    }

    /**
     * GONE rather than INVISIBLE, so a hidden button takes no layout space.
     */
    public void setAddButtonVisible(boolean visible) {
        if (visible)
            addButton.setVisibility(View.VISIBLE);
        else
            addButton.setVisibility(View.GONE);
    }

    /**
     * Only a yes to the enrollment dialog acts. API 30 and up opens biometric enrollment, API 28
     * and 29 opens fingerprint enrollment, and older versions open the general settings. If no
     * activity can be started, the error is logged, sent to Crashlytics and shown as a long toast.
     */
    @Override
    public void yesNoClicked(boolean success, int requestCode) {

        if (requestCode == biometricRequestCode && success) {

            try {

                Intent intent;

                if (Build.VERSION.SDK_INT >= 30) {

                    intent = new Intent(Settings.ACTION_BIOMETRIC_ENROLL);

                } else if (Build.VERSION.SDK_INT >= 28) {

                    intent = new Intent(Settings.ACTION_FINGERPRINT_ENROLL);

                } else {

                    intent = new Intent(Settings.ACTION_SETTINGS);

                }

                startActivity(intent);

            } catch (Exception e) {

                Log.e("BiometricHelper", String.valueOf(e.getMessage()));

                FirebaseCrashlytics.getInstance().recordException(e);

                ToastUtils.error(this, getString(R.string.open_biometric_settings_error),
                        Toast.LENGTH_LONG).show();

            }

        }

    }

    /* ================= LIFECYCLE ================= */

    @Override
    public void onSelectionChanged(List<NoteRecord> notes) {
    }

    /**
     * EdgeToEdge is enabled before super.onCreate. backgroundImage must be found before initViews,
     * because initViews ends with applyTheme, which sets its image.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_calendar_day_new);

        Intent intent = getIntent();

        // A missing extra gives -1, which initViews treats as no date.
        selectedDate = intent.getLongExtra("INTENT_FILTER_DATE_SELECTED", -1L);

        metrics = ScreenMetrics.getInstance();
        theme = AppSettings.getInstance();

        backgroundImage = findViewById(R.id.image_view_background);

        notes = new ArrayList<>();

        initViews();
        setupInsets();

    }

    /**
     * A password dialog still showing when the activity is destroyed would leak its window, so it
     * is dismissed and released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (passwordDialog != null) {
            if (passwordDialog.isShowing()) {
                passwordDialog.dismiss();
            }
            passwordDialog = null;
        }
    }

    /**
     * A new BiometricHelper is built on every resume, and authenticate depends on it. The popup
     * left open when a note screen was launched is closed, and the list is reloaded so that notes
     * added or deleted elsewhere appear.
     */
    @Override
    protected void onResume() {

        super.onResume();

        biometricHelper = new BiometricHelper();
        biometricHelper.initBiometricDialog(this, this, getString(R.string.app_name),
                getString(R.string.authentication_failed_message));

        if (newNotePopup != null && newNotePopup.isShowing()) {

            newNotePopup.dismiss();

        }

        refreshList();

        setAddButtonVisible(true);

    }

    /**
     * On success pendingAction picks between opening selectedNote and deleting the selection. On
     * failure a pending delete clears the selection, while a pending open does nothing.
     */
    @Override
    public void onUnlock(boolean success) {

        if (success) {

            if (pendingAction == 0) {
                //UNLOCK NOTE
                Intent i = new Intent(this, NoteActivity.class);
                // Notes are identified by their date value, the same key used when opening an
                // unlocked note.
                i.putExtra("INTENT_NOTE_ID", selectedNote.getDate());
                startActivity(i);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else if (pendingAction == 1) {
                //DELETE SELECTED NOTES
                NoteUtils.deleteNotes(this, NoteStore.notes, adapter.takeSelectedNotes());
                refreshList();
            }

        } else {

            if (pendingAction == 1) {

                adapter.clearSelection();

            }

        }

    }

    /* ================= NOTE CLICK ================= */

    @Override
    public void onNoteClicked(NoteRecord note) {

        // Locked notes open only after authentication succeeds, through onUnlock
        // with pendingAction 0.
        if (note.isLocked()) {
            selectedNote = note;
            pendingAction = 0;
            authenticate();
        } else {
            // Unlocked notes open at once with the same fade transition used after unlocking.
            Intent intent = new Intent(this, NoteActivity.class);
            intent.putExtra("INTENT_NOTE_ID", note.getDate());
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }

    }

}
