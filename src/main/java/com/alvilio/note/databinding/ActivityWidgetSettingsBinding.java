/*
 * Gives the widget settings screen typed access to an all-notes button with its image and text, a
 * config holder, a title, OK and Cancel texts, and a recycler. No public field refers to the root,
 * so it is reachable only through getRoot. inflate loads activity_widget_settings and calls bind.
 * bind checks eight children in order and throws, naming the first one that is absent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvilio.note.R;

public final class ActivityWidgetSettingsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout btnAllNotes;

    @NonNull
    public final ImageView imageAllNotes;

    @NonNull
    public final TextView textAllNotes;

    @NonNull
    public final LinearLayout widgetConfigHolder;

    @NonNull
    public final TextView widgetListCancel;

    @NonNull
    public final TextView widgetListOk;

    @NonNull
    public final TextView widgetListTitle;

    @NonNull
    public final RecyclerView widgetSettingsRecycler;

    /**
     * The constructor is private, so every instance passes through bind's null checks first.
     */
    private ActivityWidgetSettingsBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout btnAllNotes, @NonNull ImageView imageAllNotes,
            @NonNull TextView textAllNotes, @NonNull LinearLayout widgetConfigHolder,
            @NonNull TextView widgetListCancel, @NonNull TextView widgetListOk,
            @NonNull TextView widgetListTitle, @NonNull RecyclerView widgetSettingsRecycler) {
        this.rootView = rootView;
        this.btnAllNotes = btnAllNotes;
        this.imageAllNotes = imageAllNotes;
        this.textAllNotes = textAllNotes;
        this.widgetConfigHolder = widgetConfigHolder;
        this.widgetListCancel = widgetListCancel;
        this.widgetListOk = widgetListOk;
        this.widgetListTitle = widgetListTitle;
        this.widgetSettingsRecycler = widgetSettingsRecycler;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWidgetSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload passes a null parent and false, which yields a detached root with no
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWidgetSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, and the optional attach follows separately, so
        // bind always receives the layout's own root.
        View root = inflater.inflate(R.layout.activity_widget_settings, parent, false);
        if (attachToParent) {
            // This line assumes parent is non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWidgetSettingsBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every search. Leaving the labeled block early therefore reports
        // exactly the view that was not found.
        missingId: {
            id = R.id.btn_all_notes;
            // If the found view is of a different class, the assignment's implicit cast throws
            // ClassCastException instead of reaching the missing-view path.
            RelativeLayout btnAllNotes = ViewBindings.findChildViewById(rootView, id);
            if (btnAllNotes == null) {
                break missingId;
            }

            id = R.id.image_all_notes;
            ImageView imageAllNotes = ViewBindings.findChildViewById(rootView, id);
            if (imageAllNotes == null) {
                break missingId;
            }

            id = R.id.text_all_notes;
            TextView textAllNotes = ViewBindings.findChildViewById(rootView, id);
            if (textAllNotes == null) {
                break missingId;
            }

            id = R.id.widget_config_holder;
            LinearLayout widgetConfigHolder = ViewBindings.findChildViewById(rootView, id);
            if (widgetConfigHolder == null) {
                break missingId;
            }

            id = R.id.widget_list_cancel;
            TextView widgetListCancel = ViewBindings.findChildViewById(rootView, id);
            if (widgetListCancel == null) {
                break missingId;
            }

            id = R.id.widget_list_ok;
            TextView widgetListOk = ViewBindings.findChildViewById(rootView, id);
            if (widgetListOk == null) {
                break missingId;
            }

            id = R.id.widget_list_title;
            TextView widgetListTitle = ViewBindings.findChildViewById(rootView, id);
            if (widgetListTitle == null) {
                break missingId;
            }

            id = R.id.widget_settings_recycler;
            RecyclerView widgetSettingsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (widgetSettingsRecycler == null) {
                break missingId;
            }

            // rootView is cast only here, after all eight lookups. A root of another type fails at
            // this point rather than earlier.
            return new ActivityWidgetSettingsBinding((RelativeLayout) rootView, btnAllNotes,
                    imageAllNotes, textAllNotes, widgetConfigHolder, widgetListCancel, widgetListOk,
                    widgetListTitle, widgetSettingsRecycler);
        }
        // getResourceName gives the full resource name. For example, a missing OK text produces a
        // message ending in "id/widget_list_ok".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
