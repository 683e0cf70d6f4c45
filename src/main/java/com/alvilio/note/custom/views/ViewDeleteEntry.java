/*
 * Slides a footer with cancel and yes buttons up from the bottom of the screen to ask for delete
 * confirmation, and slides it away again. show and hide animate translation and alpha. The visible
 * and animating flags make each call return early when the footer is already in that state or an
 * animation is running. A button press reports the choice through the confirm listener and then
 * hides the footer. setListeners must be called before show or any click, because both listeners
 * are called directly.
 */
package com.alvilio.note.custom.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormevel.my.color.note.notepad.R;
import com.alvilio.note.helpers.ScreenMetrics;

import note.alvilio.com.shared.Constants;

public class ViewDeleteEntry extends LinearLayout implements View.OnClickListener {
    private DeleteAnimationListener animationListener;
    private boolean animating;
    private DeleteConfirmListener confirmListener;
    Context context;
    TextView cancelButton;
    LinearLayout.LayoutParams buttonParams;
    /**
     * Heights subtracted from the usable screen height so that a shown footer sits above a bottom
     * navigation bar and a banner. Both stay 0 until their setters are called, and they only move
     * the footer at its next positioning.
     */
    int bottomNavHeight = 0;
    int bannerHeight = 0;
    RelativeLayout.LayoutParams rootParams;
    ScreenMetrics sizes;
    TextView yesButton;
    private boolean visible;

    public ViewDeleteEntry(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_delete_entry, this);        
        sizes = ScreenMetrics.getInstance();
        setGravity(Gravity.CENTER);
        rootParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, sizes.getBottomBarHeight());
        buttonParams = new LinearLayout.LayoutParams(sizes.getSmallIconSize(), sizes.getTabHeight());
        // Each button gets a side margin of 10% of its width, rounded down, e.g. a width of 90
        // gives 9 on each side.
        buttonParams.setMargins((int) Math.floor((float) (buttonParams.width * 0.1f)), 0, (int) Math.floor((float) (buttonParams.width * 0.1f)), 0);
        buttonParams.gravity = Gravity.CENTER_VERTICAL;
        bindButtons();
        positionOffscreen();
    }
    
    private void bindButtons() {
        cancelButton = findViewById(R.id.footer_delete_entry_cancel_btn);
        cancelButton.setOnClickListener(this);
        yesButton = findViewById(R.id.footer_delete_entry_yes_btn);
        yesButton.setOnClickListener(this);
    }

    /**
     * Runs from the constructor while the banner and navigation heights are still 0, so the footer
     * starts at the full usable height.
     */
    private void positionOffscreen() {
        setY(sizes.getUsableHeight() - bottomNavHeight - bannerHeight);
        setAlpha(1.0f);
    }

    private void applyButtonParams() {
        cancelButton.setLayoutParams(buttonParams);
        yesButton.setLayoutParams(buttonParams);
    }

    public void show() {
        // Worked target: usable height 2000, bottom bar 150, navigation bar 0 and banner 100 put
        // the footer at 1750. animating becomes true only in onAnimationStart, and visible only
        // once the animation ends.
        if (visible || animating) {
            return;
        }
        animate().setDuration(Constants.DELETE_FOOTER_ANIMATION_TIME_MS).alpha(1).translationY(sizes.getUsableHeight() - sizes.getBottomBarHeight() - bottomNavHeight - bannerHeight).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating = false;
                visible = true;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animationListener.onShowAnimationStart();
                animating = true;
            }
        });
    }

    /**
     * Moves the footer to the full usable height while fading alpha to 0. visible stays true until
     * the animation ends, and animating blocks a show while the slide runs.
     */
    public void hide() {
        if (!visible || animating) {
            return;
        }
        animate().setDuration(Constants.DELETE_FOOTER_ANIMATION_TIME_MS).alpha(0).translationY(sizes.getUsableHeight()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating = false;
                visible = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animating = true;
            }
        });
    }

    public boolean isVisible() {
        return visible;
    }

    public void setListeners(DeleteConfirmListener listener, DeleteAnimationListener animListener) {
        confirmListener = listener;
        animationListener = animListener;
    }

    /**
     * Uses the drawable named btn_normal_ followed by the style number in this app's package as
     * the background of both buttons. An unknown number resolves to id 0, which clears the
     * background.
     */
    public void applyStyle(Typeface typeface, int style, int textColor) {
        cancelButton.setBackgroundResource(getResources().getIdentifier("btn_normal_" + style, "drawable", context.getPackageName()));
        yesButton.setBackgroundResource(getResources().getIdentifier("btn_normal_" + style, "drawable", context.getPackageName()));
        cancelButton.setTypeface(typeface);
        cancelButton.setTextColor(textColor);
        yesButton.setTypeface(typeface);
        yesButton.setTextColor(textColor);
        invalidate();
        requestLayout();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setLayoutParams(rootParams);
        applyButtonParams();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.footer_delete_entry_yes_btn:
                confirmListener.onConfirm(true);
                hide();
                return;
            case R.id.footer_delete_entry_cancel_btn:
                confirmListener.onConfirm(false);
                hide();
                return;
            default:
                return;
        }
    }

    public interface DeleteAnimationListener {
        void onShowAnimationStart();
    }

    public interface DeleteConfirmListener {
        void onConfirm(boolean sure);
    }

    public void setBannerHeight(int height) {
        bannerHeight = height;
    }

    public void setBottomNavBarHeight(int navBarHeight) {
        bottomNavHeight = navBarHeight;
    }
}
