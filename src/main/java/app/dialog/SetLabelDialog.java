/*
 * Lets the user pick a category from a list or add a new one, then reports the chosen position to
 * a LabelListener and closes. onCreate inflates the layout and sizes the RecyclerView by the count
 * in the static NoteStore.categories. It attaches a CategoryAdapter that calls back
 * onCategorySelected, and applies the theme. The add button opens an AddCategoryDialog with this
 * dialog as its CategorySaveListener. onCategorySaved appends the new Category to the shared list,
 * saves through NoteStorage, and resizes and scrolls the list. Tapping the holder view closes this
 * dialog and any open add dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapters.CategoryAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevel.my.color.note.notepad.R;
import com.alvilio.note.custom.views.ViewDialogItem;
import com.alvilio.note.helpers.ScreenMetrics;
import listeners.CategorySaveListener;
import listeners.LabelListener;
import app.notes.storage.AppSettings;
import settings.Category;
import app.notes.storage.NoteStorage;
import app.notes.storage.NoteStore;

public class SetLabelDialog extends Dialog implements View.OnClickListener, CategoryAdapter.OnCategorySelectedListener, CategorySaveListener {
    private LinearLayout labelBackground;
    private TextView titleView;
    private ViewDialogItem addLabelButton;
    private RecyclerView categoryRecycler;
    private CategoryAdapter categoryAdapter;
    private Context context;
    private AppSettings settings;
    private ScreenMetrics screenMetrics;
    private LabelListener labelListener;
    private SharedPreferences prefs;
    /**
     * Kept so a tap on the holder can close a still-open add dialog; null until the add button is
     * used and again after that cleanup.
     */
    private AddCategoryDialog addLabelDialog;

    public SetLabelDialog(Context context, LabelListener listener) {
        super(context);
        this.context = context;
        this.labelListener = listener;
        this.settings = AppSettings.getInstance();
        this.screenMetrics = ScreenMetrics.getInstance();
    }

    /**
     * Runs after a category is added: it refreshes the adapter, recomputes the height with the
     * same rule as onCreate, and scrolls to the last row, which holds the entry just appended.
     */
    private void updateListLayout() {
        categoryAdapter.notifyDataSetChanged();
        LinearLayout.LayoutParams layoutParams = null;

        // List height grows with the number of categories, capped at about four rows
        if (NoteStore.categories.size() == 1) {
            layoutParams = new LinearLayout.LayoutParams(-1, (int) Math.floor(screenMetrics.getPaddingTop() * 1.2F));
        } else if (NoteStore.categories.size() == 2) {
            layoutParams = new LinearLayout.LayoutParams(-1, (int) Math.floor(screenMetrics.getPaddingTop() * 2.2F));
        } else if (NoteStore.categories.size() == 3) {
            layoutParams = new LinearLayout.LayoutParams(-1, (int) Math.floor(screenMetrics.getPaddingTop() * 3.2F));
        } else {
            layoutParams = new LinearLayout.LayoutParams(-1, (int) Math.floor(screenMetrics.getPaddingTop() * 4.2F));
        }

        // Bottom margin is 0.3 of paddingTop, e.g. 30 px when paddingTop is 100.
        layoutParams.setMargins(0, 0, 0, (int) Math.floor(screenMetrics.getPaddingTop() * 0.3F));
        categoryRecycler.setLayoutParams(layoutParams);
        categoryRecycler.invalidate();
        categoryRecycler.smoothScrollToPosition(categoryAdapter.getItemCount() - 1);
    }

    /**
     * The panel uses the "pop_up_" plus theme number drawable, looked up by name; the add button
     * styles itself through applyStyle from the same typeface, color and theme.
     */
    private void applyTheme() {
        Typeface typeface = settings.getUiTypeface();
        int color = settings.getThemeColor();
        int theme = settings.getSelectedTheme();

        if (labelBackground != null) {
            int res = context.getResources().getIdentifier("pop_up_" + theme, "drawable", context.getPackageName());
            labelBackground.setBackgroundResource(res);
        }

        if (titleView != null) {
            titleView.setTypeface(typeface);
        }

        if (addLabelButton != null) {
            addLabelButton.applyStyle(typeface, color, theme);
        }
    }

    /**
     * A new AddCategoryDialog is built on each call, replacing any earlier reference; a new dialog
     * is not yet showing, so show runs.
     */
    private void showAddLabelDialog() {
        addLabelDialog = new AddCategoryDialog(context, this);

        if (!addLabelDialog.isShowing()) {
            addLabelDialog.show();
        }
    }

    /**
     * Lets outside code mark a row by position through the adapter's selectCategory.
     */
    public void refreshItem(int position) {
        categoryAdapter.selectCategory(position);
    }

    /**
     * The adapter calls this when a row is tapped; the listener gets the row position, then the
     * dialog closes.
     */
    @Override
    public void onCategorySelected(int position) {
        labelListener.onLabelSelected(position);
        dismiss();
    }

    @Override
    public void onClick(View view) {
        // Only two ids act. The add button opens the add dialog. The holder view closes this
        // dialog, dismisses the add dialog if it is showing, and clears the reference.
        int id = view.getId();
        if (id != R.id.add_new_label_btn) {
            if (id == R.id.holder) {
                dismiss();
                if (addLabelDialog != null) {
                    if (addLabelDialog.isShowing()) {
                        addLabelDialog.dismiss();
                    }
                    addLabelDialog = null;
                }
            }

        } else {
            showAddLabelDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

        requestWindowFeature(1);

        // An exception or OutOfMemoryError while inflating the layout is handled by dismissing the
        // dialog.
        try {
            setContentView(R.layout.dialog_set_label);
        } catch (Exception e) {
            dismiss();
        } catch (OutOfMemoryError e) {
            dismiss();
        }

        try {
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Unlike the reset and yes/no dialogs, back presses close this one without a selection.
        setCancelable(true);

        // -1 is MATCH_PARENT for both width and height.
        getWindow().setLayout(-1, -1);
        findViewById(R.id.holder)
                .setOnClickListener(this);
        labelBackground = (LinearLayout) findViewById(R.id.set_label_bg);

        titleView = (TextView) findViewById(R.id.set_label_title);
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(-2, -2);
        // The title wraps its content (-2 is WRAP_CONTENT) and gets a bottom margin of 0.4 of
        // paddingTop.
        titleLayoutParams.setMargins(0, 0, 0, (int) Math.floor(screenMetrics.getPaddingTop() * 0.4F));

        titleView.setLayoutParams(titleLayoutParams);

        addLabelButton = (ViewDialogItem) findViewById(R.id.add_new_label_btn);
        addLabelButton.setOnClickListener(this);

        categoryRecycler = (RecyclerView) findViewById(R.id.note_category_recycler);
        LinearLayout.LayoutParams layoutParams = null;

        // The height scales with the count. With paddingTop 100 px, one category gives
        // floor(120.0) = 120 px, two give 220 and three give 320. Four or more, or an empty list,
        // fall to the else branch at 420 px.
        if (NoteStore.categories.size() == 1) {
            layoutParams = new LinearLayout.LayoutParams(-1, (int) Math.floor(screenMetrics.getPaddingTop() * 1.2F));
        } else if (NoteStore.categories.size() == 2) {
            layoutParams = new LinearLayout.LayoutParams(-1, (int) Math.floor(screenMetrics.getPaddingTop() * 2.2F));
        } else if (NoteStore.categories.size() == 3) {
            layoutParams = new LinearLayout.LayoutParams(-1, (int) Math.floor(screenMetrics.getPaddingTop() * 3.2F));
        } else {
            layoutParams = new LinearLayout.LayoutParams(-1, (int) Math.floor(screenMetrics.getPaddingTop() * 4.2F));
        }

        layoutParams.setMargins(0, 0, 0, (int) Math.floor(screenMetrics.getPaddingTop() * 0.3F));
        categoryRecycler.setLayoutParams(layoutParams);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        categoryRecycler.setItemAnimator(new DefaultItemAnimator());
        // The adapter reports row taps to onCategorySelected on this dialog.
        categoryAdapter = new CategoryAdapter(context, this, null, false);

        categoryRecycler.setAdapter(categoryAdapter);

        applyTheme();
    }

    /**
     * Invoked through the listener handed to AddCategoryDialog. The new category goes to the end
     * of the shared list and is saved before the list is resized, so the scroll in
     * updateListLayout lands on it.
     */
    @Override
    public void onCategorySaved(int categoryId, String categoryName) {
        NoteStore.categories.add(new Category(categoryId, categoryName));
        NoteStorage.saveData(context);

        updateListLayout();
    }
}
