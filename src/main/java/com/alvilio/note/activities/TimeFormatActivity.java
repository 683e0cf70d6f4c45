/*
 * Lets the user pick the AM/PM clock (time mode 1) or the 24-hour clock (time mode 0) and hands
 * the choice to AppSettings.setTimeMode. The selected button gets the "btn_selected_" drawable for
 * the current theme index, and the other gets "btn_normal_". onCreate reads the theme values and
 * finds the background image, then runs setupViews and applyTheme. applyTheme has no null checks,
 * so it needs every view already found.
 */
package com.alvilio.note.activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import callbacks.BaseActivity;

import com.tormevel.my.color.note.notepad.R;
import com.alvilio.note.helpers.ScreenMetrics;

import app.notes.storage.AppSettings;

import ui.ActivityHelper;

public class TimeFormatActivity extends BaseActivity implements View.OnClickListener {

    ImageView backgroundImage = null;
    ImageView backButton = null;
    TextView titleView = null;
    RelativeLayout header = null;

    TextView amPmButton = null;
    TextView h24Button = null;

    AppSettings theme = null;
    ScreenMetrics metrics = null;
    /**
     * Theme index used to build drawable names; 2 gives "bg2" and "btn_selected_2".
     */
    private int bgIndex;
    private int textColor = 0;

    private Typeface typeface = null;
    SharedPreferences prefs = null;
    /**
     * Mode read from AppSettings at setup; 1 marks AM/PM and any other value is shown as 24-hour.
     * onClick does not update this field.
     */
    int timeMode = 0;

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.header_back_button:
                goBack();
                break;
            // Each button stores its mode and swaps the two backgrounds together, so the selection
            // shows without rerunning applyTheme.
            case R.id.mode_am_pm_button:
                theme.setTimeMode(1);
                amPmButton.setBackgroundResource(getResources().getIdentifier("btn_selected_" + bgIndex, "drawable", getPackageName()));
                h24Button.setBackgroundResource(getResources().getIdentifier("btn_normal_" + bgIndex, "drawable", getPackageName()));
                break;
            case R.id.mode_24h_button:
                theme.setTimeMode(0);
                amPmButton.setBackgroundResource(getResources().getIdentifier("btn_normal_" + bgIndex, "drawable", getPackageName()));
                h24Button.setBackgroundResource(getResources().getIdentifier("btn_selected_" + bgIndex, "drawable", getPackageName()));
                break;
        }
    }

    /**
     * Sizes the header as RecoveryActivity does: height from the top bar, a square back button at
     * the left and a full-width centred title, without side padding here.
     */
    private void setupViews(){
        int size = metrics.getTopBarHeight();
        header = (RelativeLayout)findViewById(R.id.header);
        header.getLayoutParams().height = size;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        backButton = (ImageView)findViewById(R.id.header_back_button);
        backButton.setLayoutParams(layoutParams);
        backButton.setOnClickListener(this);

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, metrics.getTopBarHeight());
        titleView = (TextView)findViewById(R.id.header_title);
        titleView.setLayoutParams(layoutParams1);
        titleView.setGravity(Gravity.CENTER);

        amPmButton = (TextView)findViewById(R.id.mode_am_pm_button);
        amPmButton.setOnClickListener(this);
        h24Button = (TextView)findViewById(R.id.mode_24h_button);
        h24Button.setOnClickListener(this);
    }

    /**
     * Re-reads every theme value, so the screen matches AppSettings at the time of the call.
     */
    private void applyTheme(){
        theme = AppSettings.getInstance();
        typeface = theme.getUiTypeface();
        bgIndex = theme.getSelectedTheme();
        timeMode = theme.getTimeMode();
        textColor = theme.getThemeColor();

        backgroundImage.setImageResource(getResources().getIdentifier("bg" + bgIndex, "drawable", getPackageName()));
        titleView.setTypeface(typeface);
        titleView.setTextColor(textColor);
        backButton.setColorFilter(textColor);

        // Any mode other than 1 highlights the 24-hour button.
        if(timeMode == 1){
            amPmButton.setBackgroundResource(getResources().getIdentifier("btn_selected_" + bgIndex, "drawable", getPackageName()));
            h24Button.setBackgroundResource(getResources().getIdentifier("btn_normal_" + bgIndex, "drawable", getPackageName()));
        }else{
            amPmButton.setBackgroundResource(getResources().getIdentifier("btn_normal_" + bgIndex, "drawable", getPackageName()));
            h24Button.setBackgroundResource(getResources().getIdentifier("btn_selected_" + bgIndex, "drawable", getPackageName()));
        }
        amPmButton.setTypeface(typeface);
        h24Button.setTypeface(typeface);
        amPmButton.setTextColor(textColor);
        h24Button.setTextColor(textColor);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_format);

        ActivityHelper.applyWindowInsets(this, null, null);

        // Found here rather than in setupViews, and before applyTheme sets its image.
        backgroundImage = (ImageView)findViewById(R.id.image_view_background);
        theme = AppSettings.getInstance();
        metrics = ScreenMetrics.getInstance();
        typeface = theme.getUiTypeface();
        bgIndex = theme.getSelectedTheme();
        timeMode = theme.getTimeMode();
        textColor = theme.getThemeColor();

        prefs = getSharedPreferences(getPackageName(), Activity.MODE_PRIVATE);

        setupViews();
        applyTheme();
    }
}
