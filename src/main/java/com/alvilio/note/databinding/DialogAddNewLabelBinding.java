/*
 * Binds the add-label dialog layout: the name input, a recycler, save and cancel texts, their
 * button holder, a background and a title. It also exposes holder, which is the root itself.
 * inflate loads dialog_add_new_label and hands the root to bind. bind looks up seven children in
 * order, stops at the first missing one and throws with its resource name.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvilio.note.R;

public final class DialogAddNewLabelBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout addCategoryButtonHolder;

    @NonNull
    public final TextView addCategoryCancel;

    @NonNull
    public final EditText addCategoryName;

    @NonNull
    public final RecyclerView addCategoryRecycler;

    @NonNull
    public final TextView addCategorySave;

    @NonNull
    public final LinearLayout addLabelBg;

    @NonNull
    public final TextView addLabelTitle;

    @NonNull
    public final RelativeLayout holder;

    /**
     * The constructor is private, so it is only reached once bind has confirmed all seven lookups.
     */
    private DialogAddNewLabelBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout addCategoryButtonHolder, @NonNull TextView addCategoryCancel,
            @NonNull EditText addCategoryName, @NonNull RecyclerView addCategoryRecycler,
            @NonNull TextView addCategorySave, @NonNull LinearLayout addLabelBg,
            @NonNull TextView addLabelTitle, @NonNull RelativeLayout holder) {
        this.rootView = rootView;
        this.addCategoryButtonHolder = addCategoryButtonHolder;
        this.addCategoryCancel = addCategoryCancel;
        this.addCategoryName = addCategoryName;
        this.addCategoryRecycler = addCategoryRecycler;
        this.addCategorySave = addCategorySave;
        this.addLabelBg = addLabelBg;
        this.addLabelTitle = addLabelTitle;
        this.holder = holder;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAddNewLabelBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent and false leave the inflated root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddNewLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of the inflate call, so the value passed to bind is always the
        // layout root and never the parent.
        View root = inflater.inflate(R.layout.dialog_add_new_label, parent, false);
        if (attachToParent) {
            // This line assumes parent is non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAddNewLabelBinding bind(@NonNull View rootView) {
        int id;
        // Setting id before each search means a break from this labeled block leaves the failing
        // id ready for the message below.
        missingId: {
            id = R.id.add_category_button_holder;
            LinearLayout addCategoryButtonHolder = ViewBindings.findChildViewById(rootView, id);
            if (addCategoryButtonHolder == null) {
                break missingId;
            }

            id = R.id.add_category_cancel;
            TextView addCategoryCancel = ViewBindings.findChildViewById(rootView, id);
            if (addCategoryCancel == null) {
                break missingId;
            }

            id = R.id.add_category_name;
            // The found view must be an EditText. Another type with this id throws
            // ClassCastException on assignment.
            EditText addCategoryName = ViewBindings.findChildViewById(rootView, id);
            if (addCategoryName == null) {
                break missingId;
            }

            id = R.id.add_category_recycler;
            RecyclerView addCategoryRecycler = ViewBindings.findChildViewById(rootView, id);
            if (addCategoryRecycler == null) {
                break missingId;
            }

            id = R.id.add_category_save;
            TextView addCategorySave = ViewBindings.findChildViewById(rootView, id);
            if (addCategorySave == null) {
                break missingId;
            }

            id = R.id.add_label_bg;
            LinearLayout addLabelBg = ViewBindings.findChildViewById(rootView, id);
            if (addLabelBg == null) {
                break missingId;
            }

            id = R.id.add_label_title;
            TextView addLabelTitle = ViewBindings.findChildViewById(rootView, id);
            if (addLabelTitle == null) {
                break missingId;
            }

            // holder is taken only after all seven lookups succeed. Because it is the root, it can
            // never be missing, only of the wrong type.
            RelativeLayout holder = (RelativeLayout) rootView;

            // rootView and holder are passed the same object, cast twice.
            return new DialogAddNewLabelBinding((RelativeLayout) rootView, addCategoryButtonHolder,
                    addCategoryCancel, addCategoryName, addCategoryRecycler, addCategorySave,
                    addLabelBg, addLabelTitle, holder);
        }
        // For example, if add_label_bg is absent, the message ends in "id/add_label_bg". Lookups
        // after it are never attempted.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
