/*
 * Shows a screen where the user picks a paper theme from a two-column grid, saving the choice in
 * the shared ThemeManager and repainting the background, header and title font at once. onCreate
 * must find the banner holder and background image and fetch the singletons before setupViews and
 * applyTheme run, because applyTheme touches views that setupViews assigns. Leaving the screen
 * goes through onBackPressed, which may first show an interstitial. A banner is requested during
 * creation and placed in its holder only when the ads callback reports success.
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

import app.notepad.ui.adapters.PaperStyleAdapter;
import app.notepad.ui.ads.AdsManager;
import app.notepad.ui.settings.AppSettings;
import data.notes.local.store.ThemeManager;

public class ThemeSelectionActivity extends BaseActivity implements View.OnClickListener, PaperStyleAdapter.Listener, AdsManager.Listener, AdsManager.BannerListener {

    ThemeManager themeManager;
    AppSettings sizes;

    private Typeface typeface;
    private int themeId;
    com.google.android.gms.ads.h_2 adView;

    RelativeLayout headerLayout;
    RelativeLayout bannerHolder;
    ImageView backButton;
    TextView titleView;
    ImageView backgroundImage;

    /**
     * Rebuilds drawable names from the current theme id, so theme 3 loads "bg3" for the background
     * and "header_3" for the header.
     */
    private void applyTheme() {
        typeface = themeManager.getTypeface();
        themeId = themeManager.getThemeId();

        backgroundImage.setImageResource(getResources().getIdentifier("bg" + themeId, "drawable", getPackageName()));
        headerLayout.setBackgroundResource(getResources().getIdentifier("header_" + themeId, "drawable", getPackageName()));
        titleView.setTypeface(typeface);
    }

    private void setupViews() {
        // The header sits below the banner holder and takes its height from AppSettings, so it
        // moves down once a banner becomes visible.
        RelativeLayout.LayoutParams headerDimens = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,sizes.getHeaderHeight());
        headerDimens.addRule(RelativeLayout.BELOW, R.id.banner_holder);
        headerLayout = findViewById(R.id.header);
        headerLayout.setLayoutParams(headerDimens);

        // The back button is a square whose side equals the header height.
        RelativeLayout.LayoutParams backDimens = new RelativeLayout.LayoutParams(headerDimens.height, headerDimens.height);
        backDimens.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        backButton = findViewById(R.id.header_back_button);
        backButton.setLayoutParams(backDimens);
        backButton.setOnClickListener(this);

        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,sizes.getHeaderHeight());

        titleView = findViewById(R.id.header_title);
        titleView.setLayoutParams(titleParams);
        titleView.setGravity(Gravity.CENTER);

        RecyclerView themeRecycler = findViewById(R.id.theme_recycler);
        // The grid has two columns and scrolls vertically; this activity serves as both context
        // and selection listener for the adapter.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        themeRecycler.setLayoutManager(layoutManager);
        themeRecycler.setHasFixedSize(true);
        themeRecycler.setItemAnimator(new DefaultItemAnimator());
        PaperStyleAdapter adapter = new PaperStyleAdapter(this,this, 0);
        themeRecycler.setAdapter(adapter);

    }

    @Override
    public void onBackAction(int source) {
        // Only closes when the source equals the Back integer resource, which is the same value
        // onBackPressed passes to showInterstitial.
        if(source == this.getResources().getInteger(R.integer.Back)) {
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    @Override
    public void onThemeSelected(int position) {
        // The grid position is stored directly as the theme, then the screen is repainted without
        // being recreated.
        themeManager.setTheme(position);
        applyTheme();

        // The snow animation is shown or hidden to match the newly chosen theme.
        if(themeManager.isSnowEnabled()) {
            findViewById(R.id.lottieSnow).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.lottieSnow).setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // When showInterstitial returns true, this screen stays open and the close is left to the
        // ads flow; otherwise it closes right away with a fade.
        if(!AdsManager.getInstance().showInterstitial(getResources().getInteger(R.integer.Back), this)) {
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the header back button is handled, and it goes through the same path as the system
        // back key.
        switch (v.getId()) {
            case R.id.header_back_button:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);
        bannerHolder = findViewById(R.id.banner_holder);
        backgroundImage = findViewById(R.id.image_view_background);
        themeManager = ThemeManager.getInstance();
        sizes = AppSettings.getInstance();

        typeface = themeManager.getTypeface();
        themeId = themeManager.getThemeId();

        setupViews();
        applyTheme();

        // May return null, so every lifecycle method checks adView before using it.
        adView = AdsManager.getInstance().createBanner(this, this);

        if(themeManager.isSnowEnabled()) {
            findViewById(R.id.lottieSnow).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.lottieSnow).setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();

        // The lifecycle hooks forward to the banner only when one was created.
        if(adView != null){
            adView.a();
        }
    }

    @Override public void onPause() {
        super.onPause();

        if(adView != null){
            adView.c();
        }
    }

    @Override public void onResume() {
        super.onResume();

        if(adView != null){
            adView.d();
        }
    }

    @Override
    public void onAdLoaded(boolean success) {
        if(success) {
            if(adView != null && bannerHolder != null) {
                // The holder is cleared first so that it never shows more than this one banner.
                bannerHolder.removeAllViews();
                bannerHolder.addView(adView);
                bannerHolder.setVisibility(View.VISIBLE);
            }
        }
    }
}
