/*
 * Shows a non-cancelable dialog offering cancel, backup or reset, and reports the pick to a
 * ResetChoiceListener as an integer code before closing itself. onCreate inflates the layout,
 * clears the window background, sizes the window and fetches the AppSettings and ScreenMetrics
 * singletons. It then wires the buttons in initViews and styles them in applyTheme. That order
 * matters because applyTheme reads the view fields initViews fills and the settings field set just
 * before.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tormevel.my.color.note.notepad.R;
import com.alvilio.note.helpers.ScreenMetrics;
import app.notes.storage.AppSettings;
import ui.ViewExtensionsKt;

public class ResetDataDialog extends Dialog implements View.OnClickListener {

    /**
     * Read only in initViews to show or hide the backup button; with the default false the button
     * is gone.
     */
    private boolean backupEnabled = false;
    private View background;
    private TextView titleView;
    private TextView cancelButton;
    private TextView backupButton;
    private TextView resetButton;

    /**
     * Receives 0 for cancel, 1 for backup and 2 for reset, as sent by onClick.
     */
    public interface ResetChoiceListener {
        void onChoice(int choice);
    }

    private ResetChoiceListener choiceListener;

    private AppSettings settings;
    private ScreenMetrics screenMetrics;
    private Context context;

    public ResetDataDialog(Context context, ResetChoiceListener listener) {
        super(context);
        this.context = context;
        this.choiceListener = listener;
    }

    /**
     * Must run after setContentView, since findViewById searches the inflated layout; the casts
     * assume these ids are TextViews.
     */
    private void initViews() {
        background = findViewById(R.id.dialog_background);
        titleView = (TextView) findViewById(R.id.dialog_reset_title);
        cancelButton = (TextView) findViewById(R.id.dialog_reset_cancel);
        cancelButton.setOnClickListener(this);
        backupButton = (TextView) findViewById(R.id.dialog_reset_backup);
        backupButton.setOnClickListener(this);
        if (backupEnabled) {
            ViewExtensionsKt.makeVisible(backupButton);
        } else {
            ViewExtensionsKt.makeGone(backupButton);
        }

        resetButton = (TextView) findViewById(R.id.dialog_reset_reset);
        resetButton.setOnClickListener(this);
    }

    /**
     * Builds drawable names from the selected theme number and looks them up by name in the app
     * package: theme 3 gives "pop_up_3" for the panel and "btn_normal_3" for each button. The null
     * checks skip any view that was not found.
     */
    private void applyTheme() {
        Typeface typeface = settings.getUiTypeface();
        int color = settings.getThemeColor();
        int theme = settings.getSelectedTheme();

        if (background != null) {
            int res = context.getResources().getIdentifier("pop_up_" + theme, "drawable", context.getPackageName());
            background.setBackgroundResource(res);
        }

        if (titleView != null) {
            titleView.setTypeface(typeface);
        }

        if (cancelButton != null) {
            cancelButton.setTypeface(typeface);
            cancelButton.setTextColor(color);
            int res = context.getResources().getIdentifier("btn_normal_" + theme, "drawable", context.getPackageName());
            cancelButton.setBackgroundResource(res);
        }

        if (backupButton != null) {
            backupButton.setTypeface(typeface);
            backupButton.setTextColor(color);
            int res = context.getResources().getIdentifier("btn_normal_" + theme, "drawable", context.getPackageName());
            backupButton.setBackgroundResource(res);
        }

        if (resetButton != null) {
            resetButton.setTypeface(typeface);
            resetButton.setTextColor(color);
            int res = context.getResources().getIdentifier("btn_normal_" + theme, "drawable", context.getPackageName());
            resetButton.setBackgroundResource(res);
        }
    }

    /**
     * Each branch reports the choice before dismissing, so the listener runs while the dialog is
     * still showing; clicks on other views are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_reset_backup:
                choiceListener.onChoice(1);
                dismiss();
                break;
            case R.id.dialog_reset_cancel:
                choiceListener.onChoice(0);
                dismiss();
                break;
            case R.id.dialog_reset_reset:
                choiceListener.onChoice(2);
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        // Back presses and outside touches cannot close it, so it ends only through one of the
        // buttons.
        setCancelable(false);
        setContentView(R.layout.dialog_layout_reset_data);

        try {
            // Color 0 is fully transparent, so only the themed pop_up drawable is visible; a null
            // window is caught and logged.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        } catch (NullPointerException e1) {
            e1.printStackTrace();
        }

        int width = -1;
        // -1 is MATCH_PARENT, so the window fills the screen in both dimensions.
        getWindow().setLayout(width, -1);

        // Must be set before applyTheme, which uses settings without a null check.
        settings = AppSettings.getInstance();
        screenMetrics = ScreenMetrics.getInstance();

        initViews();
        applyTheme();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
