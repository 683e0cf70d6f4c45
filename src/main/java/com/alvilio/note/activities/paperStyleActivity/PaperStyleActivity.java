/*
 * Shows the available paper styles in a three-column grid under a header whose height comes from
 * ScreenMetrics, and stores a tapped paper's index in AppSettings. onCreate gets the view model,
 * settings and metrics first, because setupViews reads the metrics and attaches the adapter.
 * applyTheme then reads the view model's paper name and typeface to style the background, title
 * and back button. The adapter and the view model are each given the paper list from
 * PaperRepository.
 */
package com.alvilio.note.activities.paperStyleActivity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notes.storage.AppSettings;



import callbacks.BaseActivity;

import com.tormevel.my.color.note.notepad.R;
import com.alvilio.note.helpers.PaperRepository;
import com.alvilio.note.helpers.ScreenMetrics;

import adapters.PaperAdapter;

import ui.ActivityHelper;

/**
 * Serves as its own click listener for the back button and as the adapter's paper-click listener.
 */
public class PaperStyleActivity extends BaseActivity implements View.OnClickListener, PaperAdapter.OnPaperClickListener {

    PaperStyleViewModel viewModel;
    RelativeLayout header;
    ImageView backButton;
    TextView titleView;
    ImageView backgroundView;

    PaperAdapter adapter;

    ScreenMetrics dimensions;
    AppSettings settings;

    private void setupViews() {
        // One height drives both the header and the square back button, so the two always match.
        int headerHeight = dimensions.getTopBarHeight();
        header = (RelativeLayout) findViewById(R.id.header);
        header.getLayoutParams().height = headerHeight;

        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(headerHeight, headerHeight);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        backButton = (ImageView) findViewById(R.id.header_back_button);
        backButton.setLayoutParams(buttonParams);
        backButton.setOnClickListener(this);

        // The title spans the whole header and is centred within it.
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dimensions.getTopBarHeight());
        titleView = (TextView) findViewById(R.id.header_title);
        titleView.setLayoutParams(titleParams);
        titleView.setGravity(Gravity.CENTER);

        RecyclerView recycler = (RecyclerView) findViewById(R.id.paper_recycler);
        // Three columns, scrolling vertically; setHasFixedSize below tells RecyclerView that
        // adapter changes never alter its own size.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(gridLayoutManager);
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(adapter);

        // The repository is called once for the adapter and again for the view model.
        adapter.setSelectedPapers(PaperRepository.getAllPapers(this));
        viewModel.setPapers(PaperRepository.getAllPapers(this));
    }

    private void applyTheme() {
        // Re-reads the settings singleton so the currently stored theme is the one applied.
        settings = AppSettings.getInstance();

        viewModel.setSelectedTheme(settings.getSelectedTheme());

        // The drawable is looked up by name at runtime, as "bg" plus the view model's paper name;
        // each view is styled only if it was found.
        if (backgroundView != null) {
            backgroundView.setImageResource(
                    getResources().getIdentifier(
                            "bg" + viewModel.getPaperName(),
                            "drawable",
                            getPackageName()
                    )
            );
        }
        if (titleView != null) {
            titleView.setTypeface(viewModel.getTypeface());
            titleView.setTextColor(settings.getThemeColor());
        }
        if (backButton != null) {
            backButton.setColorFilter(settings.getThemeColor());
        }
    }

    @Override
    public void onPaperClick(int paperIndex) {
        // Only the stored setting is written here; applyTheme is not run again.
        settings.setPaperStyle(paperIndex);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view are ignored.
        if (v.getId() != R.id.header_back_button) {
            return;
        }
        navigateBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge is enabled before super.onCreate and setContentView, and ActivityHelper
        // applies the window insets once the content view exists.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_style);
        ActivityHelper.applyWindowInsets(this, null, null);

        // ViewModelProvider keeps one PaperStyleViewModel for this activity, retained across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(PaperStyleViewModel.class);
        viewModel.attach(this);

        backgroundView = (ImageView) findViewById(R.id.image_view_background);

        settings = AppSettings.getInstance();

        dimensions = ScreenMetrics.getInstance();

        viewModel.setTypeface(settings.getUiTypeface());
        viewModel.setSelectedTheme(settings.getSelectedTheme());

        // The adapter must exist before setupViews, which attaches it to the recycler and fills
        // it.
        adapter = new PaperAdapter(this, this);

        setupViews();
        applyTheme();
    }
}
