/*
 * Shows a non-cancelable two-button prompt with caller-supplied title and button texts. It reports
 * true for the positive button or false for the negative one, together with a callbackId, to a
 * YesNoInterfaceListener before closing. The id lets one listener tell several prompts apart.
 * onCreate inflates the layout, clears the window background and fetches the settings and metrics
 * singletons. It then fills the views in initViews and styles them in applyTheme, both of which
 * need those fields set first.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormevel.my.color.note.notepad.R;
import com.alvilio.note.helpers.ScreenMetrics;
import com.alvilio.note.interfaces.YesNoInterfaceListener;
import app.notes.storage.AppSettings;

public class YesNoDialog extends Dialog implements View.OnClickListener {
    private String titleText;
    private String negativeText;
    private String positiveText;

    private LinearLayout background;
    private TextView titleView;

    private TextView negativeButton;
    private TextView positiveButton;

    private YesNoInterfaceListener choiceListener;
    /**
     * Passed back unchanged with every click so the listener can tell which prompt was answered.
     */
    private int callbackId;

    private Context context;

    private AppSettings settings;
    private ScreenMetrics screenMetrics;

    public YesNoDialog(Context context, YesNoInterfaceListener listener, int callbackId, String title, String no, String yes) {
        super(context);
        this.context = context;
        this.choiceListener = listener;
        this.titleText = title;
        this.negativeText = no;
        this.positiveText = yes;
        this.callbackId = callbackId;
    }

    private void initViews() {
        background = (LinearLayout) findViewById(R.id.dialog_background);
        titleView = (TextView) findViewById(R.id.dialog_title);
        negativeButton = (TextView) findViewById(R.id.dialog_negative);
        positiveButton = (TextView) findViewById(R.id.dialog_positive);

        // One LayoutParams instance is shared by both buttons, giving each the width from
        // getThirtyTwoWidth and a wrap-content height (-2).
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenMetrics.getThirtyTwoWidth(), -2);
        negativeButton.setLayoutParams(layoutParams);
        positiveButton.setLayoutParams(layoutParams);

        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);

        titleView.setText(titleText);
        negativeButton.setText(negativeText);
        positiveButton.setText(positiveText);
    }

    /**
     * Drawables are looked up by name from the theme number, e.g. theme 2 loads "pop_up_2" for the
     * panel and "btn_normal_2" for each button; each null check skips a view that was not found.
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

        if (negativeButton != null) {
            negativeButton.setTypeface(typeface);
            int res = context.getResources().getIdentifier("btn_normal_" + theme, "drawable", context.getPackageName());
            negativeButton.setBackgroundResource(res);
            negativeButton.setTextColor(color);
        }

        if (positiveButton != null) {
            positiveButton.setTypeface(typeface);
            int res = context.getResources().getIdentifier("btn_normal_" + theme, "drawable", context.getPackageName());
            positiveButton.setBackgroundResource(res);
            positiveButton.setTextColor(color);
        }
    }

    /**
     * Takes effect on the next click, since onClick reads the field at click time.
     */
    public void setCallbackId(int id) {
        callbackId = id;
    }

    /**
     * Reports the answer before dismissing; clicks on other ids do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_negative:
                choiceListener.yesNoClicked(false, callbackId);
                dismiss();
                break;
            case R.id.dialog_positive:
                choiceListener.yesNoClicked(true, callbackId);
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        // Back presses and outside touches do not close it.
        setCancelable(false);
        setContentView(R.layout.dialog_layout_yes_no);
        try {
            // Color 0 is fully transparent, leaving only the themed pop_up drawable visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        } catch (NullPointerException e1) {
            e1.printStackTrace();
        }

        // Must be set before initViews and applyTheme, which both use these fields without null
        // checks.
        settings = AppSettings.getInstance();
        screenMetrics = ScreenMetrics.getInstance();

        initViews();
        applyTheme();
    }
}
