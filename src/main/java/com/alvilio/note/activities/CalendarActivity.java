/*
 * Shows the calendar screen: onCreate inflates the layout, gets the Dimens and Theme singletons
 * and the background view, then finds the header, calendar and add button and styles them from the
 * current Theme. applyTheme runs inside initViews, again at the end of onCreate and on every
 * onResume, so the views always use the theme that is current when the screen comes to the
 * foreground. ViewNewNoteMenu calls setAddButtonVisible to show the add button again after its
 * overlay is dismissed.
 */
package com.alvilio.note.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.tormevel.my.color.note.notepad.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.alvilio.note.calendar.CalendarCustomView;
import com.alvilio.note.custom.views.ViewHeaderAction;

import mc.Dimens;

import qc.Theme;

import callbacks.BaseActivity;

public class CalendarActivity extends BaseActivity implements View.OnClickListener {

    ImageView backgroundImage;
    Typeface typeface;
    int textColor, fabColor, themeId;

    //custom
    ViewHeaderAction headerAction;
    CalendarCustomView calendarView;

    //fab
    ExtendedFloatingActionButton addNoteFab;

    //global vars
    Dimens dimens;
    Theme theme;


    @Override
    protected void onCreate (Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);

        dimens = Dimens.getInstance();
        theme = Theme.getInstance();

        // Must be found before initViews, because applyTheme, called from there, sets this view's
        // image without a null check.
        backgroundImage = findViewById(R.id.image_view_background);

        initViews();
        applyTheme();

    }



    private void initViews () {

        headerAction = findViewById(R.id.header);
        calendarView = findViewById(R.id.calendar);
        addNoteFab = findViewById(R.id.fabAddNew);

        applyTheme();
    }

    private void applyTheme () {

        theme = Theme.getInstance();
        typeface = theme.getTypeface();
        themeId = theme.getThemeId();
        textColor = theme.getTextColor();
        // Resource names are built from the theme id, e.g. theme 3 looks up color fab_color_3,
        // drawable bg3 and color theme_color_3. Each theme id needs these resources, since
        // whatever id getIdentifier returns is passed straight to getColor and the setters.
        fabColor = getColor(getResources().getIdentifier("fab_color_" + themeId, "color", getPackageName()));


        backgroundImage.setImageResource(getResources().getIdentifier("bg" + themeId, "drawable", getPackageName()));


        //custom
        if (headerAction != null) headerAction.applyTheme(typeface, themeId);
        if (calendarView != null) calendarView.applyTheme(typeface, textColor);


        //fab
        addNoteFab.setBackgroundColor(fabColor);
        addNoteFab.setTextColor(textColor);
        addNoteFab.setTypeface(typeface);

        addNoteFab.setIconTintResource(getResources().getIdentifier("theme_color_" + themeId, "color", getPackageName()));

        // Sizes and corner radius are raw pixel values and are not scaled by screen density.
        addNoteFab.setMinHeight(100);
        addNoteFab.setMinWidth(280);
        addNoteFab.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        addNoteFab.setCornerRadius(30);
    }

    @Override
    protected void onResume() {
        super.onResume();

        applyTheme();

        if (calendarView != null) calendarView.refresh();
    }

    @Override
    public void onClick(View v) {
    }



    /**
     * Does not call super, so the back key does not finish this activity.
     */
    @Override
    public void onBackPressed() {
    }

    public void setAddButtonVisible (boolean visible) {
        addNoteFab.setVisibility(visible == true ? View.VISIBLE : View.GONE);
    }
}
