/*
 * Shows a two-column grid of paper styles and stores the picked position in the shared
 * ThemeManager. onCreate inflates the layout, reads the theme and settings singletons, sizes the
 * header, applies the theme's background and typeface, then requests a banner whose result arrives
 * through onAdResult. Back navigation goes through an interstitial request, and the screen
 * finishes either at once or when that ad closes. The banner view follows the activity's pause,
 * resume and destroy callbacks.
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

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevel.my.color.note.notepad.R;
import com.google.android.gms.ads.AdView;

import app.notepad.common.adapters.PaperStyleAdapter;
import app.notepad.common.ads.AdsManager;
import app.notepad.common.settings.AppSettings;

import lib.notes.data.common.ThemeManager;

/**
 * The activity registers itself as the click, style, back and ad-load listener, so every callback
 * below arrives on this instance.
 */
public class PaperStyleActivity extends BaseActivity implements View.OnClickListener, PaperStyleAdapter.StyleListener,
        AdsManager.BackListener, AdsManager.AdLoadListener {

    private Typeface typeface;
    private int bgIndex;
    ThemeManager theme;
    AppSettings settings;

    RelativeLayout header;
    RelativeLayout bannerHolder;
    ImageView backButton;
    TextView titleView;
    AdView adView;
    ImageView backgroundView;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.header_back_button) {
            onBackPressed();
        }
    }

    @Override
    public void onInterstitialClosed(int buttonId) {
        // Only the Back id finishes the screen; closes reported for other button ids are ignored
        // here.
        if (buttonId == getResources().getInteger(R.integer.Back)) {
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    @Override
    public void onStyleSelected(int position) {
        // The adapter position is passed straight to the theme; no view on this screen is
        // refreshed afterwards.
        theme.setPaperStyle(position);
    }

    @Override
    public void onBackPressed() {
        // A false result means no interstitial was shown, so the screen closes now; otherwise
        // closing waits for onInterstitialClosed with the same Back id.
        if (!AdsManager.getInstance().showInterstitial(getResources().getInteger(R.integer.Back), this)) {
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_style);
        bannerHolder = findViewById(R.id.banner_holder);
        backgroundView = (ImageView) findViewById(R.id.image_view_background);
        theme = ThemeManager.getInstance();
        settings = AppSettings.getInstance();
        typeface = theme.getTypeface();
        bgIndex = theme.getBackgroundIndex();
        // setupViews needs settings for the header height, and applyTheme runs after it so header
        // and titleView are already assigned.
        setupViews();
        applyTheme();
        // The returned view is kept for lifecycle calls but is placed on screen only once
        // onAdResult reports a load.
        adView = AdsManager.getInstance().loadBanner(this, this);
        // if theme has snow, show layout , else hide it
        if (theme.hasSnow()) {
            findViewById(R.id.lottieSnow).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.lottieSnow).setVisibility(View.GONE);
        }
    }

    private void setupViews() {
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, settings.getHeaderHeight());
        headerParams.addRule(RelativeLayout.BELOW, R.id.banner_holder);
        header = (RelativeLayout) findViewById(R.id.header);
        header.setLayoutParams(headerParams);

        // The back button is a square whose side equals the header height.
        RelativeLayout.LayoutParams backButtonParams = new RelativeLayout.LayoutParams(headerParams.height, headerParams.height);
        // A value of -1 is RelativeLayout.TRUE, pinning the button to the left edge.
        backButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        backButton = (ImageView) findViewById(R.id.header_back_button);
        backButton.setLayoutParams(backButtonParams);
        backButton.setOnClickListener(this);

        // The title spans the full header width and height, so centred gravity places the text in
        // the middle over the back button.
        RelativeLayout.LayoutParams headerTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, settings.getHeaderHeight());
        titleView = (TextView) findViewById(R.id.header_title);
        titleView.setLayoutParams(headerTextParams);
        titleView.setGravity(Gravity.CENTER);

        RecyclerView paperRecycler = findViewById(R.id.paper_recycler);
        paperRecycler.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        paperRecycler.setHasFixedSize(true);
        paperRecycler.setItemAnimator(new DefaultItemAnimator());
        // The activity serves both as context and as the StyleListener that receives
        // onStyleSelected.
        PaperStyleAdapter adapter = new PaperStyleAdapter(this, this, 2);
        paperRecycler.setAdapter(adapter);
    }

    private void applyTheme() {
        typeface = theme.getTypeface();
        bgIndex = theme.getBackgroundIndex();
        if (this.backgroundView != null) {
            // The drawable is looked up by name, so a background index of 3 resolves to "bg3";
            // getIdentifier returns 0 when no such drawable exists.
            this.backgroundView.setImageResource(getResources().getIdentifier("bg" + bgIndex, "drawable", getPackageName()));
        }
        if (header != null) {
            // The header drawable follows the same naming, for example "header_3" for index 3.
            header.setBackgroundResource(getResources().getIdentifier("header_" + bgIndex, "drawable", getPackageName()));
        }
        if (titleView != null) {
            titleView.setTypeface(typeface);
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onAdResult(boolean isLoaded) {
        if (isLoaded) {
            if (adView != null && bannerHolder != null) {
                // Clearing the holder first leaves the banner as its only child.
                bannerHolder.removeAllViews();
                bannerHolder.addView(adView);
                bannerHolder.setVisibility(View.VISIBLE);
            }
        }
    }
}
