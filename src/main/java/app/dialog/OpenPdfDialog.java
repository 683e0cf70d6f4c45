/*
 * Shows a themed, full-screen confirmation popup with a title, a description and two buttons.
 * onCreate inflates the layout, binds the views, attaches method references as click handlers and
 * styles the views from AppSettings. Cancel and taps on the surrounding holder only close it. The
 * open button closes it and then calls the OnConfirmListener set through setListener, if there is
 * one.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tormevel.my.color.note.notepad.R;

import app.notes.storage.AppSettings;

/**
 * Confirmation dialog with a cancel and an open button.
 * <p>
 * The listener is notified when the user chooses to open.
 */
public class OpenPdfDialog extends Dialog {

    private ConstraintLayout root;
    private TextView titleView;
    private TextView descriptionView;

    private TextView cancelButton, openButton;

    /**
     * Read at click time, so setListener may be called before or after the dialog is shown; while
     * it is null, open just closes.
     */
    private OnConfirmListener listener;

    public OpenPdfDialog(Context context) {
        super(context);
    }

    /**
     * Closes dialog if user touches outside content area.
     *
     * @param view Clicked view (background)
     */
    private void onBackgroundClick(android.view.View view) {
        dismiss();
    }

    /**
     * Dismisses dialog when cancel is clicked.
     *
     * @param view Clicked view
     */
    private void onCancelClick(android.view.View view) {
        dismiss();
    }

    /**
     * Dismisses dialog and notifies listener to proceed with action.
     *
     * @param view Clicked view
     */
    private void onOpenClick(android.view.View view) {
        // Dismiss runs first, so the dialog is already closing when the listener starts its own
        // work.
        dismiss();
        if (listener != null) listener.onConfirm();
    }

    /**
     * Applies theme-specific colors, typefaces, and backgrounds.
     */
    private void applyTheme() {
        // Fetched here rather than kept in a field, and read once when onCreate styles the views.
        AppSettings theme = AppSettings.getInstance();
        Typeface uiTypeface = theme.getUiTypeface();
        int themeColor = theme.getThemeColor();
        int selectedTheme = theme.getSelectedTheme();

        if (root != null) {
            // The background drawable is named by theme number, e.g. theme 2 uses pop_up_2, and
            // its buttons use btn_normal_2.
            root.setBackgroundResource(
                    getContext().getResources().getIdentifier(
                            "pop_up_" + selectedTheme,
                            "drawable",
                            getContext().getPackageName()));
        }
        if (titleView != null) {
            titleView.setTypeface(uiTypeface);
            titleView.setTypeface(uiTypeface);
        }
        if (descriptionView != null) {
            // The description only gets the typeface and keeps the color from the layout.
            descriptionView.setTypeface(uiTypeface);
        }

        if (cancelButton != null) {
            cancelButton.setTypeface(uiTypeface);
            cancelButton.setBackgroundResource(
                    getContext().getResources().getIdentifier(
                            "btn_normal_" + selectedTheme,
                            "drawable",
                            getContext().getPackageName()));
            cancelButton.setTextColor(themeColor);
        }
        if (openButton != null) {
            openButton.setTypeface(uiTypeface);
            openButton.setBackgroundResource(
                    getContext().getResources().getIdentifier(
                            "btn_normal_" + selectedTheme,
                            "drawable",
                            getContext().getPackageName()));
            openButton.setTextColor(themeColor);
        }
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Called when dialog is first created. Initializes layout and event listeners.
     *
     * @param savedInstanceState Previous state if available
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            setContentView(R.layout.dialog_open_pdf);
            // A transparent window background lets the themed popup drawable show without the
            // default dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
            dismiss();
        } catch (OutOfMemoryError oom) {
            dismiss();
        }
        // Back press can also close it; that path never calls the listener.
        setCancelable(true);
        getWindow().setLayout(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        // The holder layer fills the MATCH_PARENT window, so taps around the popup land on it and
        // dismiss.
        findViewById(R.id.holder).setOnClickListener(this::onBackgroundClick);

        // Initialize views
        cancelButton = findViewById(R.id.btnCancel);
        openButton = findViewById(R.id.btnOpen);
        root = findViewById(R.id.clParent);
        titleView = findViewById(R.id.tvTitle);
        descriptionView = findViewById(R.id.tvDescription);

        // Set listeners
        cancelButton.setOnClickListener(this::onCancelClick);
        openButton.setOnClickListener(this::onOpenClick);

        // Styling runs after all views are found, so applyTheme's null checks skip nothing that
        // exists in the layout.
        applyTheme();
    }

    /**
     * A single callback, fired only from the open button after the dialog has been dismissed.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }
}
