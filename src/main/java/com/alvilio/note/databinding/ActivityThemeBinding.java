/*
 * Wraps the theme screen's view tree so callers reach its header, background image, banner area
 * and recycler through typed fields instead of repeated id lookups. Callers either inflate the
 * layout with one of the inflate methods or hand an already inflated root to bind, and both paths
 * end in bind. bind resolves every required child once and throws if any is absent. The object
 * holds only final references, so it stays tied to the one view tree it was built from.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.admanager.AdManagerBanner;
import com.alvilio.note.R;

public final class ActivityThemeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout backgroundHolder;

    @NonNull
    public final AdManagerBanner bannerContainer;

    @NonNull
    public final RelativeLayout header;

    @NonNull
    public final ImageView headerBackButton;

    @NonNull
    public final TextView headerTitle;

    @NonNull
    public final ImageView imageViewBackground;

    @NonNull
    public final RelativeLayout rlBannerHolder;

    @NonNull
    public final RecyclerView themeRecycler;

    /**
     * The constructor is private, so instances come only from bind, which has already checked each
     * argument against null.
     */
    private ActivityThemeBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout backgroundHolder,
            @NonNull AdManagerBanner bannerContainer, @NonNull RelativeLayout header,
            @NonNull ImageView headerBackButton, @NonNull TextView headerTitle,
            @NonNull ImageView imageViewBackground, @NonNull RelativeLayout rlBannerHolder,
            @NonNull RecyclerView themeRecycler) {
        this.rootView = rootView;
        this.backgroundHolder = backgroundHolder;
        this.bannerContainer = bannerContainer;
        this.header = header;
        this.headerBackButton = headerBackButton;
        this.headerTitle = headerTitle;
        this.imageViewBackground = imageViewBackground;
        this.rlBannerHolder = rlBannerHolder;
        this.themeRecycler = themeRecycler;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityThemeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to take layout params from, so the
        // resulting tree is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated with attachToRoot false and attached by hand afterwards. This way
        // the inflater returns the layout's own root rather than the parent. When attachToParent
        // is true, parent must be non-null or addView fails.
        View root = inflater.inflate(R.layout.activity_theme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityThemeBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching. A break out of this labeled block therefore
        // leaves id naming the first missing view, and the later views are not searched.
        missingId: {
            // The root itself serves as backgroundHolder, so no search is made. A root that is not
            // a RelativeLayout raises ClassCastException here.
            RelativeLayout backgroundHolder = (RelativeLayout) rootView;
            id = R.id.bannerContainer;
            AdManagerBanner bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }
            id = R.id.header;
            RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            id = R.id.header_back_button;
            ImageView headerBackButton = ViewBindings.findChildViewById(rootView, id);
            if (headerBackButton == null) {
                break missingId;
            }
            id = R.id.header_title;
            TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }
            id = R.id.image_view_background;
            ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
            if (imageViewBackground == null) {
                break missingId;
            }
            id = R.id.rlBannerHolder;
            RelativeLayout rlBannerHolder = ViewBindings.findChildViewById(rootView, id);
            if (rlBannerHolder == null) {
                break missingId;
            }
            id = R.id.theme_recycler;
            RecyclerView themeRecycler = ViewBindings.findChildViewById(rootView, id);
            if (themeRecycler == null) {
                break missingId;
            }
            return new ActivityThemeBinding((RelativeLayout) rootView, backgroundHolder, bannerContainer, header, headerBackButton, headerTitle, imageViewBackground, rlBannerHolder, themeRecycler);
        }
        // The numeric id is turned into its resource name for the message. For example, a missing
        // header gives a message ending in "id/header".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
