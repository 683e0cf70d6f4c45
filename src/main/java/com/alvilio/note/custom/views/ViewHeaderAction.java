/*
 * Builds a fixed-size header bar. It inflates its binding into itself, sizes the settings icon and
 * the bar from ScreenMetrics, reads a mode from the XML attributes, and forwards taps on the
 * settings icon to the activity given through setCurrentActivity. The constructor runs setupViews
 * before applyHeaderMode. The bar's own layout params are built in the constructor but applied
 * only once the view is attached to a window. A clickable flag, toggled through the overridden
 * setClickable, decides whether taps do anything.
 */
package com.alvilio.note.custom.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tormevel.my.color.note.notepad.R;
import com.alvilio.note.helpers.ScreenMetrics;

import app.binding.ViewHeaderBinding;


import callbacks.BaseActivity;

public class ViewHeaderAction extends RelativeLayout implements View.OnClickListener {
    ScreenMetrics metrics;
    Activity currentActivity;
    Context context;
    ViewHeaderBinding binding;
    private int headerMode;
    ViewGroup.LayoutParams settingsParams, titleParams;
    RelativeLayout.LayoutParams rootParams;
    private boolean clickable=true;

    public ViewHeaderAction(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        // Inflated with attachToRoot false and then added explicitly, so the binding root becomes
        // this layout's single child.
        binding=ViewHeaderBinding.inflate(LayoutInflater.from(context),this,false);
        addView(binding.getRoot());
        metrics = ScreenMetrics.getInstance();
        // The bar is full screen width and top-bar height, placed below the view with id
        // rlBannerHolder. That rule only takes effect when the parent is a RelativeLayout.
        rootParams = new RelativeLayout.LayoutParams(metrics.getScreenWidth(), metrics.getTopBarHeight());
        rootParams.addRule(RelativeLayout.BELOW, R.id.rlBannerHolder);
        TypedArray headerAttrs = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ViewHeaderAction, 0, 0);
        try {
            // Reads the attribute at index 0 of the ViewHeaderAction styleable, defaulting to mode
            // 0. The finally block recycles the TypedArray even if reading throws.
            headerMode = headerAttrs.getInt(0, 0);
        } finally {
            headerAttrs.recycle();
        }
        setupViews();
        applyHeaderMode();
    }
    private void setupViews(){
        settingsParams = binding.settingsImage.getLayoutParams();
        settingsParams.height = metrics.getGridIconSize();
        settingsParams.width = metrics.getGridIconSize();

        titleParams = binding.headerTitle.getLayoutParams();

        binding.settingsImage.setLayoutParams(settingsParams);
        binding.headerTitle.setLayoutParams(titleParams);

        binding.settingsImage.setOnClickListener(this);
        clickable=true;
    }
    private void applyHeaderMode(){
        // mode 3 is the settings screen header
        if (headerMode == 3) {
            binding.headerTitle.setText(getResources().getString(R.string.settings_text));
            binding.settingsImage.setOnClickListener(this);
        }
    }

    public void applyTextStyle(Typeface typeface, int textColor){
        binding.settingsImage.setColorFilter(textColor);
        binding.headerTitle.setTypeface(typeface);
        binding.headerTitle.setTextColor(textColor);
        binding.headerTitle.invalidate();
        requestLayout();
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set here rather than in the constructor so these params replace whatever the parent
        // assigned while inflating this view from XML.
        setLayoutParams(rootParams);
    }

    @Override
    public void onClick(View v) {
        if(clickable){
            if(v.getId() == R.id.header_settings_img){

                // setCurrentActivity must be called before the icon can be tapped, because a null
                // activity falls through to the finish() call.
                if(currentActivity instanceof BaseActivity)
                    ((BaseActivity) currentActivity).onHeaderButtonClick();
                else
                    currentActivity.finish();
            }
        }
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    /**
     * Does not call super, so only the flag checked in onClick changes; the View's own clickable
     * state is left as it was.
     */
    @Override
    public void setClickable(boolean clickable) {
        this.clickable=clickable;
    }
}
