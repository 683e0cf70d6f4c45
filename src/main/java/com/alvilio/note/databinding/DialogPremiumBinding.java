/*
 * Binds the dialog_premium layout, whose root is a ConstraintLayout, to final fields for its
 * buttons, texts, images, guidelines and groups. inflate creates the tree from the layout resource
 * and hands its root to bind. bind can also be called on a tree built elsewhere; it resolves every
 * field by ID in the same order the fields are declared and constructs the object only once all
 * are found. Any missing view stops the lookups at that point and raises a NullPointerException
 * naming that view's resource. The constructor is private and only bind calls it, so every
 * instance comes through bind.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvilio.note.R;

import me.grantland.widget.AutofitTextView;

public final class DialogPremiumBinding implements ViewBinding {
  /**
   * This holds the view passed to bind, cast to ConstraintLayout. No public field is assigned the
   * root, so callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnRemoveAds and btnSkip are AutofitTextView instances rather than Button. The cast in bind
   * requires the layout to declare them with that class or a subclass.
   */
  @NonNull
  public final AutofitTextView btnRemoveAds;

  @NonNull
  public final AutofitTextView btnSkip;

  /**
   * Guidelines are ConstraintLayout helpers that are never drawn and serve as positions for other
   * views to attach to. bind still treats each one as required, so removing one from the layout
   * makes bind throw even if no Java code uses the field.
   */
  @NonNull
  public final Guideline glIconBottom;

  @NonNull
  public final Guideline glIconLeft;

  @NonNull
  public final Guideline glIconRight;

  @NonNull
  public final Guideline glIconTop;

  @NonNull
  public final Guideline glPopupBottom;

  @NonNull
  public final Guideline glPopupLeft;

  @NonNull
  public final Guideline glPopupRight;

  @NonNull
  public final Guideline glPopupTop;

  @NonNull
  public final Guideline glPremiumDescBottom;

  @NonNull
  public final Guideline glPremiumOffersLeft;

  @NonNull
  public final Guideline glPremiumOffersRight;

  @NonNull
  public final Guideline glRemoveAdsButtonBottom;

  @NonNull
  public final Guideline glRemoveAdsButtonLeft;

  @NonNull
  public final Guideline glRemoveAdsButtonRight;

  @NonNull
  public final Guideline glRemoveAdsButtonTop;

  @NonNull
  public final Guideline glRemoveAdsTextBottom;

  @NonNull
  public final Guideline glRemoveAdsTextLeft;

  @NonNull
  public final Guideline glRemoveAdsTextRight;

  @NonNull
  public final Guideline glRemoveAdsTextTop;

  /**
   * A ConstraintLayout Group applies its own visibility to the views it references, so setting
   * groupNewUser or groupOldUser shows or hides a whole set at once. Which views belong to each
   * group is defined in the layout, not here.
   */
  @NonNull
  public final Group groupNewUser;

  @NonNull
  public final Group groupOldUser;

  @NonNull
  public final ImageView imgCheck1;

  @NonNull
  public final ImageView imgCheck2;

  @NonNull
  public final ImageView imgCheck3;

  @NonNull
  public final ImageView imgCheck4;

  @NonNull
  public final ImageView imgViewRemoveAdsBackground;

  @NonNull
  public final ImageView imgViewRemoveAdsIcon;

  @NonNull
  public final TextView premiumPaperText;

  @NonNull
  public final ImageView premiumPapersCheck;

  @NonNull
  public final TextView premiumThemeText;

  @NonNull
  public final ImageView premiumThemesCheck;

  @NonNull
  public final TextView txtPremiumOffer1;

  @NonNull
  public final TextView txtPremiumOffer2;

  @NonNull
  public final TextView txtPremiumOffer3;

  @NonNull
  public final TextView txtPremiumOffer4;

  /**
   * This field is typed as ConstraintLayout despite its name. bind casts the found view to that
   * type, so the layout element with this ID must be a ConstraintLayout or a subclass, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout txtViewPremiumDesc;

  @NonNull
  public final AutofitTextView txtViewPremiumLastLine;

  /**
   * bind supplies every argument only after its null checks have passed. Most parameters share a
   * type, so the argument order in bind must match this list exactly; a swapped pair of Guidelines
   * or TextViews would still compile but bind the wrong views.
   */
  private DialogPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutofitTextView btnRemoveAds, @NonNull AutofitTextView btnSkip,
      @NonNull Guideline glIconBottom, @NonNull Guideline glIconLeft, @NonNull Guideline glIconRight,
      @NonNull Guideline glIconTop, @NonNull Guideline glPopupBottom,
      @NonNull Guideline glPopupLeft, @NonNull Guideline glPopupRight,
      @NonNull Guideline glPopupTop, @NonNull Guideline glPremiumDescBottom,
      @NonNull Guideline glPremiumOffersLeft, @NonNull Guideline glPremiumOffersRight,
      @NonNull Guideline glRemoveAdsButtonBottom, @NonNull Guideline glRemoveAdsButtonLeft,
      @NonNull Guideline glRemoveAdsButtonRight, @NonNull Guideline glRemoveAdsButtonTop,
      @NonNull Guideline glRemoveAdsTextBottom, @NonNull Guideline glRemoveAdsTextLeft,
      @NonNull Guideline glRemoveAdsTextRight, @NonNull Guideline glRemoveAdsTextTop,
      @NonNull Group groupNewUser, @NonNull Group groupOldUser, @NonNull ImageView imgCheck1,
      @NonNull ImageView imgCheck2, @NonNull ImageView imgCheck3, @NonNull ImageView imgCheck4,
      @NonNull ImageView imgViewRemoveAdsBackground, @NonNull ImageView imgViewRemoveAdsIcon,
      @NonNull TextView premiumPaperText, @NonNull ImageView premiumPapersCheck,
      @NonNull TextView premiumThemeText, @NonNull ImageView premiumThemesCheck,
      @NonNull TextView txtPremiumOffer1, @NonNull TextView txtPremiumOffer2,
      @NonNull TextView txtPremiumOffer3, @NonNull TextView txtPremiumOffer4,
      @NonNull ConstraintLayout txtViewPremiumDesc,
      @NonNull AutofitTextView txtViewPremiumLastLine) {
    // These assignments copy references only. The views stay owned by the inflated tree, and this
    // object keeps that tree reachable for as long as the object itself is held.
    this.rootView = rootView;
    this.btnRemoveAds = btnRemoveAds;
    this.btnSkip = btnSkip;
    this.glIconBottom = glIconBottom;
    this.glIconLeft = glIconLeft;
    this.glIconRight = glIconRight;
    this.glIconTop = glIconTop;
    this.glPopupBottom = glPopupBottom;
    this.glPopupLeft = glPopupLeft;
    this.glPopupRight = glPopupRight;
    this.glPopupTop = glPopupTop;
    this.glPremiumDescBottom = glPremiumDescBottom;
    this.glPremiumOffersLeft = glPremiumOffersLeft;
    this.glPremiumOffersRight = glPremiumOffersRight;
    this.glRemoveAdsButtonBottom = glRemoveAdsButtonBottom;
    this.glRemoveAdsButtonLeft = glRemoveAdsButtonLeft;
    this.glRemoveAdsButtonRight = glRemoveAdsButtonRight;
    this.glRemoveAdsButtonTop = glRemoveAdsButtonTop;
    this.glRemoveAdsTextBottom = glRemoveAdsTextBottom;
    this.glRemoveAdsTextLeft = glRemoveAdsTextLeft;
    this.glRemoveAdsTextRight = glRemoveAdsTextRight;
    this.glRemoveAdsTextTop = glRemoveAdsTextTop;
    this.groupNewUser = groupNewUser;
    this.groupOldUser = groupOldUser;
    this.imgCheck1 = imgCheck1;
    this.imgCheck2 = imgCheck2;
    this.imgCheck3 = imgCheck3;
    this.imgCheck4 = imgCheck4;
    this.imgViewRemoveAdsBackground = imgViewRemoveAdsBackground;
    this.imgViewRemoveAdsIcon = imgViewRemoveAdsIcon;
    this.premiumPaperText = premiumPaperText;
    this.premiumPapersCheck = premiumPapersCheck;
    this.premiumThemeText = premiumThemeText;
    this.premiumThemesCheck = premiumThemesCheck;
    this.txtPremiumOffer1 = txtPremiumOffer1;
    this.txtPremiumOffer2 = txtPremiumOffer2;
    this.txtPremiumOffer3 = txtPremiumOffer3;
    this.txtPremiumOffer4 = txtPremiumOffer4;
    this.txtViewPremiumDesc = txtViewPremiumDesc;
    this.txtViewPremiumLastLine = txtViewPremiumLastLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This returns the exact ConstraintLayout passed to bind, not a copy, so it is the view to
    // hand to whatever hosts and displays the layout.
    return rootView;
  }

  @NonNull
  public static DialogPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build layout params from. The root's
    // layout_width and layout_height are then not applied until a container supplies params of its
    // own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the returned View is the layout's root rather than
    // parent. Attaching happens afterwards through addView, which requires parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPremiumBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btnRemoveAds;
      // findChildViewById looks only beneath rootView, never at rootView itself. If IDs repeat in
      // the layout, whichever match the search reaches first is bound.
      AutofitTextView btnRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAds == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      AutofitTextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.glIconBottom;
      Guideline glIconBottom = ViewBindings.findChildViewById(rootView, id);
      if (glIconBottom == null) {
        break missingId;
      }

      id = R.id.glIconLeft;
      Guideline glIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (glIconLeft == null) {
        break missingId;
      }

      id = R.id.glIconRight;
      Guideline glIconRight = ViewBindings.findChildViewById(rootView, id);
      if (glIconRight == null) {
        break missingId;
      }

      id = R.id.glIconTop;
      Guideline glIconTop = ViewBindings.findChildViewById(rootView, id);
      if (glIconTop == null) {
        break missingId;
      }

      id = R.id.glPopupBottom;
      Guideline glPopupBottom = ViewBindings.findChildViewById(rootView, id);
      if (glPopupBottom == null) {
        break missingId;
      }

      id = R.id.glPopupLeft;
      Guideline glPopupLeft = ViewBindings.findChildViewById(rootView, id);
      if (glPopupLeft == null) {
        break missingId;
      }

      id = R.id.glPopupRight;
      Guideline glPopupRight = ViewBindings.findChildViewById(rootView, id);
      if (glPopupRight == null) {
        break missingId;
      }

      id = R.id.glPopupTop;
      Guideline glPopupTop = ViewBindings.findChildViewById(rootView, id);
      if (glPopupTop == null) {
        break missingId;
      }

      id = R.id.glPremiumDescBottom;
      Guideline glPremiumDescBottom = ViewBindings.findChildViewById(rootView, id);
      if (glPremiumDescBottom == null) {
        break missingId;
      }

      id = R.id.glPremiumOffersLeft;
      Guideline glPremiumOffersLeft = ViewBindings.findChildViewById(rootView, id);
      if (glPremiumOffersLeft == null) {
        break missingId;
      }

      id = R.id.glPremiumOffersRight;
      Guideline glPremiumOffersRight = ViewBindings.findChildViewById(rootView, id);
      if (glPremiumOffersRight == null) {
        break missingId;
      }

      id = R.id.glRemoveAdsButtonBottom;
      Guideline glRemoveAdsButtonBottom = ViewBindings.findChildViewById(rootView, id);
      if (glRemoveAdsButtonBottom == null) {
        break missingId;
      }

      id = R.id.glRemoveAdsButtonLeft;
      Guideline glRemoveAdsButtonLeft = ViewBindings.findChildViewById(rootView, id);
      if (glRemoveAdsButtonLeft == null) {
        break missingId;
      }

      id = R.id.glRemoveAdsButtonRight;
      Guideline glRemoveAdsButtonRight = ViewBindings.findChildViewById(rootView, id);
      if (glRemoveAdsButtonRight == null) {
        break missingId;
      }

      id = R.id.glRemoveAdsButtonTop;
      Guideline glRemoveAdsButtonTop = ViewBindings.findChildViewById(rootView, id);
      if (glRemoveAdsButtonTop == null) {
        break missingId;
      }

      id = R.id.glRemoveAdsTextBottom;
      Guideline glRemoveAdsTextBottom = ViewBindings.findChildViewById(rootView, id);
      if (glRemoveAdsTextBottom == null) {
        break missingId;
      }

      id = R.id.glRemoveAdsTextLeft;
      Guideline glRemoveAdsTextLeft = ViewBindings.findChildViewById(rootView, id);
      if (glRemoveAdsTextLeft == null) {
        break missingId;
      }

      id = R.id.glRemoveAdsTextRight;
      Guideline glRemoveAdsTextRight = ViewBindings.findChildViewById(rootView, id);
      if (glRemoveAdsTextRight == null) {
        break missingId;
      }

      id = R.id.glRemoveAdsTextTop;
      Guideline glRemoveAdsTextTop = ViewBindings.findChildViewById(rootView, id);
      if (glRemoveAdsTextTop == null) {
        break missingId;
      }

      id = R.id.group_new_user;
      Group groupNewUser = ViewBindings.findChildViewById(rootView, id);
      if (groupNewUser == null) {
        break missingId;
      }

      id = R.id.group_old_user;
      Group groupOldUser = ViewBindings.findChildViewById(rootView, id);
      if (groupOldUser == null) {
        break missingId;
      }

      id = R.id.imgCheck1;
      ImageView imgCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck1 == null) {
        break missingId;
      }

      id = R.id.imgCheck2;
      ImageView imgCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck2 == null) {
        break missingId;
      }

      id = R.id.imgCheck3;
      ImageView imgCheck3 = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck3 == null) {
        break missingId;
      }

      id = R.id.imgCheck4;
      ImageView imgCheck4 = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck4 == null) {
        break missingId;
      }

      id = R.id.imgViewRemoveAdsBackground;
      ImageView imgViewRemoveAdsBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgViewRemoveAdsBackground == null) {
        break missingId;
      }

      id = R.id.imgViewRemoveAdsIcon;
      ImageView imgViewRemoveAdsIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgViewRemoveAdsIcon == null) {
        break missingId;
      }

      // Snake-case layout IDs map to camel-case fields, so R.id.premium_paper_text becomes
      // premiumPaperText. Renaming the ID in the layout removes the R.id constant used here, and
      // the build fails until this lookup changes.
      id = R.id.premium_paper_text;
      TextView premiumPaperText = ViewBindings.findChildViewById(rootView, id);
      if (premiumPaperText == null) {
        break missingId;
      }

      id = R.id.premium_papers_check;
      ImageView premiumPapersCheck = ViewBindings.findChildViewById(rootView, id);
      if (premiumPapersCheck == null) {
        break missingId;
      }

      id = R.id.premium_theme_text;
      TextView premiumThemeText = ViewBindings.findChildViewById(rootView, id);
      if (premiumThemeText == null) {
        break missingId;
      }

      id = R.id.premium_themes_check;
      ImageView premiumThemesCheck = ViewBindings.findChildViewById(rootView, id);
      if (premiumThemesCheck == null) {
        break missingId;
      }

      id = R.id.txtPremiumOffer1;
      TextView txtPremiumOffer1 = ViewBindings.findChildViewById(rootView, id);
      if (txtPremiumOffer1 == null) {
        break missingId;
      }

      id = R.id.txtPremiumOffer2;
      TextView txtPremiumOffer2 = ViewBindings.findChildViewById(rootView, id);
      if (txtPremiumOffer2 == null) {
        break missingId;
      }

      id = R.id.txtPremiumOffer3;
      TextView txtPremiumOffer3 = ViewBindings.findChildViewById(rootView, id);
      if (txtPremiumOffer3 == null) {
        break missingId;
      }

      id = R.id.txtPremiumOffer4;
      TextView txtPremiumOffer4 = ViewBindings.findChildViewById(rootView, id);
      if (txtPremiumOffer4 == null) {
        break missingId;
      }

      id = R.id.txtViewPremiumDesc;
      ConstraintLayout txtViewPremiumDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtViewPremiumDesc == null) {
        break missingId;
      }

      // This is the last check. Reaching the return below means every lookup succeeded, so all
      // constructor arguments are non-null.
      id = R.id.txtViewPremiumLastLine;
      AutofitTextView txtViewPremiumLastLine = ViewBindings.findChildViewById(rootView, id);
      if (txtViewPremiumLastLine == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a ConstraintLayout
      // therefore throws ClassCastException only once every child has been found; if a child is
      // also missing, the missing-ID error is reported instead.
      return new DialogPremiumBinding((ConstraintLayout) rootView, btnRemoveAds, btnSkip,
          glIconBottom, glIconLeft, glIconRight, glIconTop, glPopupBottom, glPopupLeft,
          glPopupRight, glPopupTop, glPremiumDescBottom, glPremiumOffersLeft, glPremiumOffersRight,
          glRemoveAdsButtonBottom, glRemoveAdsButtonLeft, glRemoveAdsButtonRight,
          glRemoveAdsButtonTop, glRemoveAdsTextBottom, glRemoveAdsTextLeft, glRemoveAdsTextRight,
          glRemoveAdsTextTop, groupNewUser, groupOldUser, imgCheck1, imgCheck2, imgCheck3, imgCheck4,
          imgViewRemoveAdsBackground, imgViewRemoveAdsIcon, premiumPaperText, premiumPapersCheck,
          premiumThemeText, premiumThemesCheck, txtPremiumOffer1, txtPremiumOffer2, txtPremiumOffer3,
          txtPremiumOffer4, txtViewPremiumDesc, txtViewPremiumLastLine);
    }
    // Suppose the layout has btnRemoveAds, btnSkip and glIconBottom but lacks glIconLeft. id then
    // still holds R.id.glIconLeft, so the message ends with its resource name, of the form
    // package:id/glIconLeft. Later views such as glIconRight are never checked, so each attempt
    // reports only the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so nothing forces callers of bind or inflate to handle a
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
