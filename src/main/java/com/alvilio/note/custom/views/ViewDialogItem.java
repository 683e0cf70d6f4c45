/*
 * Shows one settings-style row with a title, an icon, and video-reward and premium badge images.
 * The constructor reads the title, icon and flags from the styled attributes into fields. Those
 * fields reach the child views only through applyContent, which runs when the view is attached to
 * a window. applyStyle sets the text color, typeface and a themed background, and tints the icon
 * only when the tint flag is on.
 */
package com.alvilio.note.custom.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tormevel.my.color.note.notepad.R;

import me.grantland.widget.AutofitTextView;


public class ViewDialogItem extends RelativeLayout {
    private Drawable icon;
    private AutofitTextView titleText;
    private String title;
    private boolean tintIcon;
    private Context context;
    LayoutInflater inflater;
    private ImageView iconView;
    private ImageView videoRewardIcon;
    private ImageView premiumIcon;
    private boolean showBadge;
    private Drawable videoRewardDrawable;
    private Drawable premiumDrawable;
    
    public ViewDialogItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_settings_item, this);
        this.context = context;
        // Attributes are read by index within the ViewSettingsItem styleable. A missing icon falls
        // back to btn_settings_general, and the tint flag defaults to true. recycle runs in
        // finally so the TypedArray is released even if a lookup throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ViewSettingsItem, 0, 0);
        try {
            title = a.getString(6);
            icon = context.getDrawable(a.getResourceId(2, R.drawable.btn_settings_general));
            videoRewardDrawable = context.getDrawable(R.drawable.video_reward);
            premiumDrawable = context.getDrawable(R.drawable.icon_premium);
            showBadge = a.getBoolean(4, false);
            tintIcon = a.getBoolean(5, true);
        } finally {
            a.recycle();
        }
        bindViews();
    }

    private void bindViews() {
        Log.v("SETT_TEST", "init views");
        titleText = findViewById(R.id.settings_item_text);
        iconView = findViewById(R.id.settings_item_icon);
        videoRewardIcon = findViewById(R.id.settings_item_video_reward);
        premiumIcon = findViewById(R.id.settings_item_premium);
    }

    private void applyContent() {
        titleText.setText(title);
        iconView.setImageDrawable(icon);
        videoRewardIcon.setImageDrawable(videoRewardDrawable);
        premiumIcon.setImageDrawable(premiumDrawable);
    }

    /**
     * Only updates the fields; the child views show the new title and icon when applyContent next
     * runs on attach.
     */
    public void setContent(Drawable icon, String title) {
        this.title = title;
        this.icon = icon;
        invalidate();
        requestLayout();
    }

    public void applyStyle(Typeface typeface, int textColor, int theme) {
        titleText.setTextColor(textColor);
        titleText.setTypeface(typeface);
        // An unknown theme number resolves to id 0, which clears the background.
        setBackgroundResource(getResources().getIdentifier("btn_normal_" + theme, "drawable", context.getPackageName()));
        if (tintIcon) {
            // SRC_IN keeps the icon's shape and paints all of it in the text color.
            iconView.setColorFilter(new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN));
        }
        invalidate();
        requestLayout();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setGravity(Gravity.CENTER);
        applyContent();
    }

    public void setPremiumIconVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden badge takes no space in the row.
        if (visible) {
            premiumIcon.setVisibility(VISIBLE);
        } else {
            premiumIcon.setVisibility(GONE);
        }
    }
}
