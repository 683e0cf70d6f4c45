/*
 * Shows the themes in a three-column grid. A tapped theme is saved and applied at once when the
 * view model lists it as available; otherwise a short toast appears. onCreate loads the typeface,
 * theme and colour from settings into the view model before setupViews and applyTheme run.
 * applyTheme reads these values back to set the background drawable and the title and back-button
 * colours, and asks the adapter to refresh its colours. The same method runs after every accepted
 * tap, so the screen restyles without being recreated.
 */
package com.alvilio.note.activities.themeSelectionActivity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notes.storage.AppSettings;

import callbacks.BaseActivity;



import com.tormevel.my.color.note.notepad.R;
import com.alvilio.note.helpers.ScreenMetrics;
import com.alvilio.note.helpers.ThemeRepository;

import adapters.ThemeAdapter;

import ui.ActivityHelper;

/**
 * Serves as the back button's click listener and as the adapter's theme-click listener.
 */
public class ThemeSelectionActivity extends BaseActivity implements View.OnClickListener, ThemeAdapter.OnThemeClickListener {

    ThemeSelectionViewModel viewModel;
    RelativeLayout header;
    ImageView backButton;
    TextView titleView;
    ImageView backgroundView;

    ThemeAdapter adapter;

    ScreenMetrics dimensions;
    AppSettings settings;

    private void setupViews() {
        // One height sets both the header and the square back button pinned to its left edge.
        int headerHeight = dimensions.getTopBarHeight();
        header = (RelativeLayout) findViewById(R.id.header);
        header.getLayoutParams().height = dimensions.getTopBarHeight();

        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(headerHeight, headerHeight);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        backButton = (ImageView) findViewById(R.id.header_back_button);
        backButton.setLayoutParams(buttonParams);
        backButton.setOnClickListener(this);

        // The title spans the full header width.
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dimensions.getTopBarHeight());
        titleView = (TextView) findViewById(R.id.header_title);
        titleView.setLayoutParams(titleParams);
        titleView.setGravity(Gravity.CENTER);

        RecyclerView recycler = (RecyclerView) findViewById(R.id.theme_recycler);
        // Three columns, scrolling vertically, as on the paper screen.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(gridLayoutManager);
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(adapter);

        // The repository is called once for the adapter and again for the view model.
        adapter.setSelectedThemes(ThemeRepository.getAllThemes(this));
        viewModel.setThemes(ThemeRepository.getAllThemes(this));
    }

    private void applyTheme() {
        // Settings are re-read so a theme just saved by onThemeClick is picked up; no view is
        // null-checked here, so setupViews must have run first.
        settings = AppSettings.getInstance();

        viewModel.setSelectedTheme(settings.getSelectedTheme());
        viewModel.setThemeColor(settings.getThemeColor());

        // The background drawable is resolved by name at runtime, as "bg" plus the view model's
        // theme name.
        backgroundView.setImageResource(getResources().getIdentifier("bg" + viewModel.getThemeName(), "drawable", getPackageName()));
        titleView.setTypeface(viewModel.getTypeface());
        titleView.setTextColor(viewModel.getThemeColor());
        backButton.setColorFilter(viewModel.getThemeColor());
        // Lets the grid pick up the new theme colour as well.
        adapter.refreshColor();
    }

    @Override
    public void onThemeClick(int themeIndex) {
        // Only indexes in the view model's available set are saved and applied; any other tap
        // shows the no_video_warning text and leaves settings unchanged.
        if (viewModel.getAvailableThemes().contains(themeIndex)) {
            settings.setSelectedTheme(themeIndex);
            applyTheme();
        }  else {
            Toast.makeText(this, getString(R.string.no_video_warning), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view are ignored.
        if (view.getId() != R.id.header_back_button) {
            return;
        }
        navigateBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge is enabled before super.onCreate and setContentView, and the insets are
        // applied afterwards.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);
        ActivityHelper.applyWindowInsets(this, null, null);

        // ViewModelProvider keeps one ThemeSelectionViewModel for this activity, retained across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(ThemeSelectionViewModel.class);
        viewModel.attach(this);

        backgroundView = (ImageView) findViewById(R.id.image_view_background);

        settings = AppSettings.getInstance();

        dimensions = ScreenMetrics.getInstance();

        viewModel.setTypeface(settings.getUiTypeface());
        viewModel.setSelectedTheme(settings.getSelectedTheme());
        viewModel.setThemeColor(settings.getThemeColor());

        // The adapter must exist before setupViews, which attaches it to the recycler and fills
        // it.
        adapter = new ThemeAdapter(this, this);

        setupViews();
        applyTheme();
    }

    @Override
    public void onDestroy() {
        // This and the two lifecycle overrides below only delegate to the superclass.
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
