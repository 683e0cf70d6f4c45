/*
 * Gives the time-format screen typed access to its header, background image, banner area, content
 * holder, and the two TextViews that act as the 24-hour and AM/PM mode buttons. inflate loads
 * activity_time_format and passes the root to bind, and bind can also be called directly on a root
 * inflated elsewhere. bind searches for nine children one after another. It builds the object only
 * when all nine are found; otherwise it throws, naming the first one missing.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.admanager.AdManagerBanner;
import com.alvilio.note.R;

public final class ActivityTimeFormatBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout backgroundHolder;

    @NonNull
    public final AdManagerBanner bannerContainer;

    @NonNull
    public final LinearLayout entryContentHolder;

    @NonNull
    public final RelativeLayout header;

    @NonNull
    public final ImageView headerBackButton;

    @NonNull
    public final TextView headerTitle;

    @NonNull
    public final ImageView imageViewBackground;

    @NonNull
    public final TextView mode24hButton;

    @NonNull
    public final TextView modeAmPmButton;

    @NonNull
    public final RelativeLayout rlBannerHolder;

    /**
     * The constructor is private and is reached only after bind has found every view, so no field
     * here is ever null.
     */
    private ActivityTimeFormatBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout backgroundHolder, @NonNull AdManagerBanner bannerContainer,
            @NonNull LinearLayout entryContentHolder, @NonNull RelativeLayout header,
            @NonNull ImageView headerBackButton, @NonNull TextView headerTitle,
            @NonNull ImageView imageViewBackground, @NonNull TextView mode24hButton,
            @NonNull TextView modeAmPmButton, @NonNull RelativeLayout rlBannerHolder) {
        this.rootView = rootView;
        this.backgroundHolder = backgroundHolder;
        this.bannerContainer = bannerContainer;
        this.entryContentHolder = entryContentHolder;
        this.header = header;
        this.headerBackButton = headerBackButton;
        this.headerTitle = headerTitle;
        this.imageViewBackground = imageViewBackground;
        this.mode24hButton = mode24hButton;
        this.modeAmPmButton = modeAmPmButton;
        this.rlBannerHolder = rlBannerHolder;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTimeFormatBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload gives the inflater no parent, so the root gets no parent-derived layout
        // params and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTimeFormatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached even when attachment is wanted, so the returned view is
        // always the layout's root and can go straight to bind.
        View root = inflater.inflate(R.layout.activity_time_format, parent, false);
        if (attachToParent) {
            // The view is added by hand when attachToParent is true. In that case a null parent
            // fails here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTimeFormatBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the shared throw below.
        // Because id was set just before each search, it still holds the id that failed.
        missingId: {
            // No search is made for backgroundHolder, because it is the root cast to
            // RelativeLayout. Any other root type throws ClassCastException.
            RelativeLayout backgroundHolder = (RelativeLayout) rootView;

            id = R.id.bannerContainer;
            AdManagerBanner bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            id = R.id.entry_content_holder;
            // The generic lookup result is cast to the local's type on assignment. A view that
            // carries this id but is not a LinearLayout throws ClassCastException rather than
            // being reported as missing.
            LinearLayout entryContentHolder = ViewBindings.findChildViewById(rootView, id);
            if (entryContentHolder == null) {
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

            id = R.id.mode_24h_button;
            TextView mode24hButton = ViewBindings.findChildViewById(rootView, id);
            if (mode24hButton == null) {
                break missingId;
            }

            id = R.id.mode_am_pm_button;
            TextView modeAmPmButton = ViewBindings.findChildViewById(rootView, id);
            if (modeAmPmButton == null) {
                break missingId;
            }

            id = R.id.rlBannerHolder;
            RelativeLayout rlBannerHolder = ViewBindings.findChildViewById(rootView, id);
            if (rlBannerHolder == null) {
                break missingId;
            }

            // The root is cast again for the rootView parameter, so rootView and backgroundHolder
            // end up as one object.
            return new ActivityTimeFormatBinding((RelativeLayout) rootView, backgroundHolder,
                    bannerContainer, entryContentHolder, header, headerBackButton, headerTitle,
                    imageViewBackground, mode24hButton, modeAmPmButton, rlBannerHolder);
        }
        // For example, if the first seven lookups succeed and mode_am_pm_button is absent, id
        // still holds that id and the message ends in "id/mode_am_pm_button".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
