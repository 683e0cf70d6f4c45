/*
 * Binds the tutorial screen, whose only required child is an included layout with its own binding
 * class. bind finds that include, lets LayoutTutorialBinding bind its subtree, and keeps the
 * result beside the ConstraintLayout root.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvilio.note.R;

public final class ActivityTutorialBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LayoutTutorialBinding layoutTutorial;

    private ActivityTutorialBinding(@NonNull ConstraintLayout rootView,
            @NonNull LayoutTutorialBinding layoutTutorial) {
        this.rootView = rootView;
        this.layoutTutorial = layoutTutorial;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTutorialBinding bind(@NonNull View rootView) {
        // With a single lookup, the id constant is used directly instead of the labeled-block
        // pattern. An absent view throws with its resource name.
        View layoutTutorial = ViewBindings.findChildViewById(rootView, R.id.layout_tutorial);
        if (layoutTutorial == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.layout_tutorial)));
        }
        // The included subtree is bound by LayoutTutorialBinding.bind, so its children are reached
        // through layoutTutorial rather than through fields in this class.
        LayoutTutorialBinding binding_layoutTutorial = LayoutTutorialBinding.bind(layoutTutorial);

        // A root that is not a ConstraintLayout raises ClassCastException here.
        return new ActivityTutorialBinding((ConstraintLayout) rootView, binding_layoutTutorial);
    }
}
