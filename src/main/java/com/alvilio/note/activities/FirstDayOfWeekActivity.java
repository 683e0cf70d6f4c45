/*
 * Provides a settings screen for choosing whether weeks start on Monday or Sunday. setupViews
 * sizes the header and labels the two day buttons, and applyTheme then themes them and highlights
 * the stored choice. applyTheme uses the views without null checks, so it must run after
 * setupViews. Each tap stores the choice in AppSettings, where Monday is 2 and Sunday is 1, and
 * swaps the selected and normal backgrounds at once.
 */
package com.alvilio.note.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import com.tormevel.my.color.note.notepad.R;
import com.alvilio.note.helpers.ScreenMetrics;

import callbacks.BaseActivity;
import app.notes.storage.AppSettings;
import ui.ActivityHelper;

public class FirstDayOfWeekActivity extends BaseActivity implements View.OnClickListener {

    AppSettings theme;
    ScreenMetrics dimens;
    ImageView backgroundImage, backButton;
    RelativeLayout header;
    SharedPreferences prefs;
    TextView mondayButton, sundayButton, titleText;

    /**
     * Holds the stored first day: 2 selects Monday, and any other value is shown as Sunday.
     */
    int firstDayOfWeek;
    private Typeface typeface;
    private int themeId;
    private int textColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_first_day_of_week);

        ActivityHelper.applyWindowInsets(this, null, null);

        // Assign the background resource
        backgroundImage = (ImageView) findViewById(R.id.image_view_background);

        // Initialize the Common Settings
        theme = AppSettings.getInstance();
        // These values are read here, then read again from AppSettings in applyTheme.
        dimens = ScreenMetrics.getInstance();
        typeface = theme.getUiTypeface();
        themeId = theme.getSelectedTheme();
        firstDayOfWeek = theme.getFirstDayOfWeek();
        textColor = theme.getThemeColor();

        // Initialize the SharedPrefs
        prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

        // Get the header ready
        setupViews();

        // Apply the theme
        applyTheme();
    }

    /**
     * Builds the header and day buttons. Their sizes come from ScreenMetrics.
     */
    private void setupViews() {
        // Get the Header ready
        int topBarDimens = dimens.getTopBarHeight();
        header = (RelativeLayout) findViewById(R.id.header);
        header.getLayoutParams().height = topBarDimens;

        // The back button
        backButton = (ImageView) findViewById(R.id.header_back_button);
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(topBarDimens, topBarDimens);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        backButton.setLayoutParams(backParams);
        backButton.setOnClickListener(this);

        // The title
        titleText = (TextView) findViewById(R.id.header_title);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dimens.getTopBarHeight());
        titleText.setLayoutParams(titleParams);
        titleText.setGravity(Gravity.CENTER);

        int headerHeight = header.getLayoutParams().height;
        // The title spans the full header, and the back button is a square as wide as the header
        // is tall. Padding by the header height on both sides keeps the centred text clear of the
        // button and still centred.
        titleText.setPadding(headerHeight, 0, headerHeight, 0);

        // Set up the first day buttons
        mondayButton = (TextView) findViewById(R.id.first_day_monday);
        // In the days_in_week_full_su array, index 1 labels the Monday button and index 0 labels
        // the Sunday button.
        mondayButton.setText(getResources().getStringArray(R.array.days_in_week_full_su)[1]);
        mondayButton.setOnClickListener(this);

        sundayButton = (TextView) findViewById(R.id.first_day_sunday);
        sundayButton.setText(getResources().getStringArray(R.array.days_in_week_full_su)[0]);
        sundayButton.setOnClickListener(this);
    }

    /**
     * Re-reads every setting, then styles the background, title, back button and both day buttons
     * from the current theme id.
     */
    private void applyTheme() {
        theme = AppSettings.getInstance();
        typeface = theme.getUiTypeface();
        themeId = theme.getSelectedTheme();
        firstDayOfWeek = theme.getFirstDayOfWeek();
        textColor = theme.getThemeColor();

        // Apply the background image
        backgroundImage.setImageResource(getResources().getIdentifier("bg" + themeId, "drawable", getPackageName()));

        // Apply the title text
        titleText.setTypeface(typeface);
        titleText.setTextColor(textColor);

        backButton.setColorFilter(textColor);

        // Apply the day button resources
        if (firstDayOfWeek == 2) {
            // A stored value of 2 highlights Monday. Any other value, including the 1 written for
            // Sunday, highlights Sunday.
            mondayButton.setBackgroundResource(getResources().getIdentifier("btn_selected_" + themeId, "drawable", getPackageName()));
            sundayButton.setBackgroundResource(getResources().getIdentifier("btn_normal_" + themeId, "drawable", getPackageName()));
        } else {
            mondayButton.setBackgroundResource(getResources().getIdentifier("btn_normal_" + themeId, "drawable", getPackageName()));
            sundayButton.setBackgroundResource(getResources().getIdentifier("btn_selected_" + themeId, "drawable", getPackageName()));
        }

        // Both buttons take the UI typeface and theme colour whichever one is highlighted.
        mondayButton.setTypeface(typeface);
        sundayButton.setTypeface(typeface);

        mondayButton.setTextColor(textColor);
        sundayButton.setTextColor(textColor);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.first_day_monday:
                // The choice is saved immediately, and both backgrounds are swapped without
                // calling applyTheme again.
                theme.setFirstDayOfWeek(2);
                mondayButton.setBackgroundResource(getResources().getIdentifier("btn_selected_" + themeId, "drawable", getPackageName()));
                sundayButton.setBackgroundResource(getResources().getIdentifier("btn_normal_" + themeId, "drawable", getPackageName()));
                break;

            case R.id.first_day_sunday:
                // Sunday is stored as 1, mirroring the Monday branch.
                theme.setFirstDayOfWeek(1);
                mondayButton.setBackgroundResource(getResources().getIdentifier("btn_normal_" + themeId, "drawable", getPackageName()));
                sundayButton.setBackgroundResource(getResources().getIdentifier("btn_selected_" + themeId, "drawable", getPackageName()));
                break;

            case R.id.header_back_button:
                // Leaving the screen needs no save step, because each tap has already written the
                // setting.
                navigateBack();
                break;
        }
    }
}
