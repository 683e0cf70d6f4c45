/*
 * Shows a popup where the user names a category and picks its color from a four-column grid, then
 * passes the result to a CategorySaveListener. The constructor only stores its collaborators.
 * onCreate inflates the layout, wires the adapter and buttons, and styles them from AppSettings,
 * so loadLabel can run only after the dialog has been created. The adapter reports taps through
 * onColorSelected, which keeps the chosen position in selectedIndex. On save, onClick passes that
 * position and the typed name to the listener, then closes the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevel.my.color.note.notepad.R;
import com.alvilio.note.helpers.ScreenMetrics;

import adapters.ColorPickerAdapter;
import listeners.CategorySaveListener;
import app.notes.storage.AppSettings;
import settings.Category;
import app.notes.storage.NoteStore;

public class AddCategoryDialog extends Dialog implements View.OnClickListener, ColorPickerAdapter.ColorSelectListener {
    private Context context;
    private AppSettings theme;
    private ScreenMetrics screenMetrics;
    private View background;
    private TextView title;
    private CategorySaveListener listener;
    /**
     * Row in NoteStore.categories being edited, or -1 for a new category; set by loadLabel.
     */
    private int editPosition;
    private TextView cancelButton;
    private TextView saveButton;
    private EditText nameInput;
    RecyclerView recycler;
    ColorPickerAdapter adapter;
    /**
     * Last grid position reported by the adapter through onColorSelected. It stays -1 until the
     * adapter reports one, and whatever it holds is what a save hands to the listener.
     */
    private int selectedIndex;
    /**
     * Category loaded by loadLabel for editing; its stored color index is one higher than the
     * matching grid position.
     */
    private Category editingLabel;

    public AddCategoryDialog(Context context, CategorySaveListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        theme = AppSettings.getInstance();
        screenMetrics = ScreenMetrics.getInstance();
        selectedIndex = -1;
    }

    private void applyTheme() {
        Typeface uiTypeface = theme.getUiTypeface();
        int themeColor = theme.getThemeColor();
        int selectedTheme = theme.getSelectedTheme();
        if (background != null) {
            // The popup drawable is looked up by theme number, e.g. theme 3 resolves "pop_up_3".
            // getIdentifier returns 0 when no such drawable exists, which leaves the view with no
            // background.
            background.setBackgroundResource(context.getResources().getIdentifier("pop_up_" + selectedTheme, "drawable", context.getPackageName()));
        }
        if (title != null) {
            title.setTypeface(uiTypeface);
        }
        if (nameInput != null) {
            nameInput.setTypeface(uiTypeface);
            nameInput.setTextColor(themeColor);
            int red = Color.red(themeColor);
            int green = Color.green(themeColor);
            int blue = Color.blue(themeColor);
            // The hint uses the theme color at alpha 100 of 255, about 39% opacity; e.g.
            // 0xFF336699 becomes 0x64336699.
            nameInput.setHintTextColor(Color.argb(100, red, green, blue));
        }
        if (cancelButton != null) {
            cancelButton.setTypeface(uiTypeface);
            cancelButton.setBackgroundResource(context.getResources().getIdentifier("btn_normal_" + selectedTheme, "drawable", context.getPackageName()));
            cancelButton.setTextColor(themeColor);
        }
        if (saveButton != null) {
            saveButton.setTypeface(uiTypeface);
            saveButton.setBackgroundResource(context.getResources().getIdentifier("btn_normal_" + selectedTheme, "drawable", context.getPackageName()));
            saveButton.setTextColor(themeColor);
        }
    }

    @Override
    public void onColorSelected(int position) {
        selectedIndex = position;
    }

    // A positive position edits an existing category; otherwise the dialog starts blank.
    public void loadLabel(int position) {
        if (position > 0) {
            title.setText(context.getString(R.string.edit_label_title));
            editPosition = position;
            // The position indexes NoteStore.categories directly, so it must be within that list's
            // bounds.
            editingLabel = NoteStore.categories.get(position);
            nameInput.setText(editingLabel.getName());
            // Stored color indexes are one-based while grid positions are zero-based, so color
            // index 4 selects and scrolls to position 3.
            adapter.selectPosition(editingLabel.getColorIndex() - 1);
            // Redraws every cell so the grid shows the new selection.
            adapter.notifyDataSetChanged();
            recycler.scrollToPosition(editingLabel.getColorIndex() - 1);
        } else {
            editPosition = -1;
            nameInput.setText("");
            // A new category starts with the first color highlighted and the grid scrolled to the
            // top.
            adapter.selectPosition(0);
            adapter.notifyDataSetChanged();
            recycler.scrollToPosition(0);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The holder is the full-screen layer around the popup, so a tap outside the card
            // shares the cancel case and just closes.
            case R.id.holder:
            case R.id.add_category_cancel: {
                dismiss();

            }
            break;
            case R.id.add_category_save: {
                // Only a zero-length name is refused. Any other text, including spaces only, is
                // passed on and the dialog closes.
                if (!nameInput.getText().toString().equalsIgnoreCase("")) {
                    listener.onCategorySaved(selectedIndex, nameInput.getText().toString());
                    dismiss();
                } else {
                    Toast.makeText(context, context.getString(R.string.entry_title_hint), Toast.LENGTH_SHORT).show();
                }
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            setContentView(R.layout.dialog_add_new_label);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception er) {
            dismiss();
        } catch (OutOfMemoryError oom) {
            dismiss();
        }
        setCancelable(true);
        // Stretching the window to fill the screen lets the holder view receive taps around the
        // popup.
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        findViewById(R.id.holder).setOnClickListener(this);

        background = findViewById(R.id.add_label_bg);
        title = findViewById(R.id.add_label_title);
        title.setText(context.getString(R.string.add_new_category));
        recycler = (RecyclerView) findViewById(R.id.add_category_recycler);
        recycler.setItemAnimator(new DefaultItemAnimator());
        // Four color swatches per row, scrolling vertically.
        recycler.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
        adapter = new ColorPickerAdapter(context, this);
        recycler.setAdapter(adapter);
        nameInput = findViewById(R.id.add_category_name);
        cancelButton = findViewById(R.id.add_category_cancel);
        cancelButton.setOnClickListener(this);
        saveButton = findViewById(R.id.add_category_save);
        saveButton.setOnClickListener(this);
        // Runs last so every view it styles has already been found.
        applyTheme();
    }
}
