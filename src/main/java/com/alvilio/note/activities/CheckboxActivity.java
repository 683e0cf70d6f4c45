/*
 * Lets the user pick a checkbox style from a two-column grid built by GridAdapter in checkbox
 * mode, and stores each pick in AppSettings as soon as it is tapped. onCreate applies the window
 * insets and reads the theme, then initViews sizes the header from the top bar height and sets up
 * the grid, and applyTheme colors the header and sets the background.
 */
package com.alvilio.note.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevel.my.color.note.notepad.R;
import com.alvilio.note.helpers.ScreenMetrics;

import adapters.GridAdapter;

import callbacks.BaseActivity;

import app.notes.storage.AppSettings;

import ui.ActivityHelper;

import note.alvilio.com.shared.Constants;

public class CheckboxActivity extends BaseActivity implements View.OnClickListener, GridAdapter.GridSelectListener {

    ImageView backgroundImage;
    AppSettings theme;

    ScreenMetrics metrics;

    RelativeLayout header;
    ImageView backButton;
    TextView titleText;

    private Typeface typeface;
    private int themeId;

    /**
     * The back button is a square as tall as the top bar, and the title spans the full width with
     * side padding equal to that height, so the text stays centred and clear of the button; a 168
     * px bar gives a 168 by 168 button and 168 px of padding on each side.
     */
    private void initViews() {

        int topBarHeight = metrics.getTopBarHeight();

        // Top bar
        header = findViewById(R.id.header);
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        lp.height = topBarHeight;

        // Back button
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(topBarHeight, topBarHeight);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        backButton = findViewById(R.id.header_back_button);
        backButton.setLayoutParams(backParams);
        backButton.setOnClickListener(this);

        // Title
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, metrics.getTopBarHeight());
        titleText = findViewById(R.id.header_title);
        titleText.setLayoutParams(titleParams);
        titleText.setGravity(Gravity.CENTER);

        int padding = header.getLayoutParams().height;

        titleText.setPadding(padding, 0, padding, 0);

        // RecyclerView
        RecyclerView recycler = findViewById(R.id.checkbox_recycler);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2,
                RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        // Tells the RecyclerView that its own size does not change when items change.
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new DefaultItemAnimator());

        // The activity serves as both the context and the GridSelectListener that receives taps.
        recycler.setAdapter(new GridAdapter(this, this, Constants.GRID_ADAPTER_MODE_CHECKBOX));

    }

    /**
     * The background drawable is looked up by name, so a theme id of 2 needs a drawable named
     * "bg2".
     */
    private void applyTheme() {
        theme = AppSettings.getInstance();

        typeface = theme.getUiTypeface();
        themeId = theme.getSelectedTheme();

        int i = getResources().getIdentifier("bg" + themeId, "drawable", getPackageName());
        backgroundImage.setImageResource(i);

        titleText.setTypeface(typeface);
        titleText.setTextColor(theme.getThemeColor());

        backButton.setColorFilter(theme.getThemeColor());

    }

    @Override
    public void onClick(View view) {

        int itemId = view.getId();

        if (itemId == R.id.header_back_button)
            goBack();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkbox);

        // Window insets are handled by the shared helper, called here with null for both of its
        // optional arguments.
        ActivityHelper.applyWindowInsets(this, null, null);

        backgroundImage = findViewById(R.id.image_view_background);
        theme = AppSettings.getInstance();
        metrics = ScreenMetrics.getInstance();
        typeface = theme.getUiTypeface();
        themeId = theme.getSelectedTheme();

        // initViews must run before applyTheme, which styles titleText and backButton found there.
        initViews();
        applyTheme();

    }

    /**
     * The grid position is saved as the selected checkbox at once, with no separate confirm step.
     */
    @Override
    public void onItemSelected(int position) {
        theme.setSelectedCheckbox(position);
    }
}
