/*
 * Binds a layout that exposes nothing but its RelativeLayout root, so bind only checks and casts
 * the view it is given. Both inflate overloads end in that same check.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvilio.note.R;

public final class ActivityWearOsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private ActivityWearOsBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWearOsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWearOsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_wear_os, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWearOsBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java. Without this check a null root would be stored, and it
        // would only fail later when getRoot's result is used.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActivityWearOsBinding((RelativeLayout) rootView);
    }
}
