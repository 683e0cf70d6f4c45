/*
 * Gives callers typed, final references to every view in the activity_password layout, including
 * its two EditText inputs and its row of TextView buttons. Either inflate method inflates the
 * layout and passes the root to bind; bind can also be called on a root inflated elsewhere. bind
 * checks sixteen child views one by one and builds the object only when all of them are present,
 * so every field of a returned instance is non-null. When a view is missing, bind stops at the
 * first absent id and throws with that id's resource name.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityPasswordBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as backgroundHolder, because bind casts rootView
   * once and passes it in both positions.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backgroundHolder;

  @NonNull
  public final AdManagerBanner bannerContainer;

  @NonNull
  public final EditText enterPasswordEdit;

  @NonNull
  public final TextView enterPasswordText;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView headerBackButton;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final LinearLayout passwordButtonHolder;

  @NonNull
  public final TextView passwordCancelButton;

  @NonNull
  public final TextView passwordRemoveButton;

  @NonNull
  public final TextView passwordSaveButton;

  @NonNull
  public final ImageView passwordShowButton;

  @NonNull
  public final EditText reenterPasswordEdit;

  @NonNull
  public final TextView reenterPasswordText;

  @NonNull
  public final RelativeLayout rlBannerHolder;

  /**
   * Reachable only from bind, so the seventeen arguments are always views that were already found;
   * the argument order must match the field order or the fields will be assigned the wrong views.
   */
  private ActivityPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundHolder, @NonNull AdManagerBanner bannerContainer,
      @NonNull EditText enterPasswordEdit, @NonNull TextView enterPasswordText,
      @NonNull RelativeLayout header, @NonNull ImageView headerBackButton,
      @NonNull TextView headerTitle, @NonNull ImageView imageViewBackground,
      @NonNull LinearLayout passwordButtonHolder, @NonNull TextView passwordCancelButton,
      @NonNull TextView passwordRemoveButton, @NonNull TextView passwordSaveButton,
      @NonNull ImageView passwordShowButton, @NonNull EditText reenterPasswordEdit,
      @NonNull TextView reenterPasswordText, @NonNull RelativeLayout rlBannerHolder) {
    this.rootView = rootView;
    this.backgroundHolder = backgroundHolder;
    this.bannerContainer = bannerContainer;
    this.enterPasswordEdit = enterPasswordEdit;
    this.enterPasswordText = enterPasswordText;
    this.header = header;
    this.headerBackButton = headerBackButton;
    this.headerTitle = headerTitle;
    this.imageViewBackground = imageViewBackground;
    this.passwordButtonHolder = passwordButtonHolder;
    this.passwordCancelButton = passwordCancelButton;
    this.passwordRemoveButton = passwordRemoveButton;
    this.passwordSaveButton = passwordSaveButton;
    this.passwordShowButton = passwordShowButton;
    this.reenterPasswordEdit = reenterPasswordEdit;
    this.reenterPasswordText = reenterPasswordText;
    this.rlBannerHolder = rlBannerHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for callers with no parent: nothing is attached, and the root's layout_
    // attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the inflater produce LayoutParams of the
    // parent's type, and the addView that follows attaches the view with those params; a true flag
    // with a null parent fails at that addView.
    View root = inflater.inflate(R.layout.activity_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A lookup that returns null breaks out of this labeled block, which jumps past the return to
    // the exception code below; id then still holds the value assigned just before the failed
    // lookup.
    missingId: {
      // The cast comes first, so a layout whose root is not a RelativeLayout throws
      // ClassCastException before any id is checked.
      RelativeLayout backgroundHolder = (RelativeLayout) rootView;

      // The lookups follow the alphabetical order of the id names, and that order decides which id
      // is reported when several are missing; for example, with both header and
      // password_save_button absent, only header is named.
      id = R.id.bannerContainer;
      AdManagerBanner bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.enter_password_edit;
      EditText enterPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (enterPasswordEdit == null) {
        break missingId;
      }

      id = R.id.enter_password_text;
      TextView enterPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (enterPasswordText == null) {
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

      id = R.id.password_button_holder;
      LinearLayout passwordButtonHolder = ViewBindings.findChildViewById(rootView, id);
      if (passwordButtonHolder == null) {
        break missingId;
      }

      id = R.id.password_cancel_button;
      TextView passwordCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (passwordCancelButton == null) {
        break missingId;
      }

      id = R.id.password_remove_button;
      TextView passwordRemoveButton = ViewBindings.findChildViewById(rootView, id);
      if (passwordRemoveButton == null) {
        break missingId;
      }

      id = R.id.password_save_button;
      TextView passwordSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (passwordSaveButton == null) {
        break missingId;
      }

      id = R.id.password_show_button;
      ImageView passwordShowButton = ViewBindings.findChildViewById(rootView, id);
      if (passwordShowButton == null) {
        break missingId;
      }

      id = R.id.reenter_password_edit;
      EditText reenterPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (reenterPasswordEdit == null) {
        break missingId;
      }

      id = R.id.reenter_password_text;
      TextView reenterPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (reenterPasswordText == null) {
        break missingId;
      }

      id = R.id.rlBannerHolder;
      RelativeLayout rlBannerHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlBannerHolder == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups have succeeded.
      return new ActivityPasswordBinding((RelativeLayout) rootView, backgroundHolder, bannerContainer,
          enterPasswordEdit, enterPasswordText, header, headerBackButton, headerTitle,
          imageViewBackground, passwordButtonHolder, passwordCancelButton, passwordRemoveButton,
          passwordSaveButton, passwordShowButton, reenterPasswordEdit, reenterPasswordText,
          rlBannerHolder);
    }
    // getResourceName maps the numeric id held in id back to its resource name, so the message
    // names the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning a partly filled binding, keeps the @NonNull promise on
    // every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
