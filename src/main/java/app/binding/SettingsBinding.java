/*
 * Binds the settings screen layout: a header, a settings RecyclerView, a banner area, and a
 * premium block built from several views and two guidelines. bind casts the root first, then looks
 * up twelve children by ID in a fixed order. It returns an instance only when all twelve are
 * found, and otherwise throws a NullPointerException naming the first missing ID. inflate builds
 * the tree from activity_settings and delegates to bind. Several fields are named differently from
 * their IDs, so the ID used in each lookup is the one to match against the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevel.my.color.note.notepad.R;
import com.alvilio.note.custom.views.ViewHeaderAction;
import com.telriro.ads.banner.PhShimmerBannerAdView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root returned by getRoot. bind assigns it by casting the root rather
   * than by finding it by ID.
   */
  @NonNull
  public final ConstraintLayout settingsLayout;

  @NonNull
  public final PhShimmerBannerAdView bannerContainer;

  @NonNull
  public final ViewHeaderAction header;

  /**
   * Bound from R.id.image_view_background, not from an ID matching this name.
   */
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final FrameLayout premiumBg;

  /**
   * A Guideline is a ConstraintLayout positioning helper with no visible content. It is found by
   * ID like any other view.
   */
  @NonNull
  public final Guideline premiumEnd;

  @NonNull
  public final Group premiumGroup;

  @NonNull
  public final ImageView premiumImg;

  /**
   * A nested ConstraintLayout, separate from the screen root; it is a child found by ID.
   */
  @NonNull
  public final ConstraintLayout premiumRoot;

  @NonNull
  public final Guideline premiumStart;

  @NonNull
  public final TextView premiumText;

  /**
   * Bound from R.id.recycle_view_settings.
   */
  @NonNull
  public final RecyclerView settingsList;

  @NonNull
  public final RelativeLayout rlBannerHolder;

  private SettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout settingsLayout, @NonNull PhShimmerBannerAdView bannerContainer,
      @NonNull ViewHeaderAction header, @NonNull ImageView backgroundImage,
      @NonNull FrameLayout premiumBg, @NonNull Guideline premiumEnd, @NonNull Group premiumGroup,
      @NonNull ImageView premiumImg, @NonNull ConstraintLayout premiumRoot,
      @NonNull Guideline premiumStart, @NonNull TextView premiumText,
      @NonNull RecyclerView settingsList, @NonNull RelativeLayout rlBannerHolder) {
    this.rootView = rootView;
    this.settingsLayout = settingsLayout;
    this.bannerContainer = bannerContainer;
    this.header = header;
    this.backgroundImage = backgroundImage;
    this.premiumBg = premiumBg;
    this.premiumEnd = premiumEnd;
    this.premiumGroup = premiumGroup;
    this.premiumImg = premiumImg;
    this.premiumRoot = premiumRoot;
    this.premiumStart = premiumStart;
    this.premiumText = premiumText;
    this.settingsList = settingsList;
    this.rlBannerHolder = rlBannerHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and leaves it detached, so the root's layout_ attributes take
    // effect only once a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. attachToParent true requires a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // This cast comes before every lookup. A root that is not a ConstraintLayout therefore throws
    // ClassCastException before any missing-view check runs.
    ConstraintLayout settingsLayout = (ConstraintLayout) rootView;
    int id;
    // On the first null lookup, the block is left with id set to that view's ID. For example, if
    // header is absent, id holds R.id.header and none of the lookups after it run.
    missingId: {
      id = R.id.bannerContainer;
      PhShimmerBannerAdView bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.header;
      ViewHeaderAction header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image_view_background;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.premium_bg;
      FrameLayout premiumBg = ViewBindings.findChildViewById(rootView, id);
      if (premiumBg == null) {
        break missingId;
      }

      id = R.id.premium_end;
      Guideline premiumEnd = ViewBindings.findChildViewById(rootView, id);
      if (premiumEnd == null) {
        break missingId;
      }

      id = R.id.premium_group;
      Group premiumGroup = ViewBindings.findChildViewById(rootView, id);
      if (premiumGroup == null) {
        break missingId;
      }

      id = R.id.premiumImg;
      ImageView premiumImg = ViewBindings.findChildViewById(rootView, id);
      if (premiumImg == null) {
        break missingId;
      }

      id = R.id.premium_root;
      ConstraintLayout premiumRoot = ViewBindings.findChildViewById(rootView, id);
      if (premiumRoot == null) {
        break missingId;
      }

      id = R.id.premium_start;
      Guideline premiumStart = ViewBindings.findChildViewById(rootView, id);
      if (premiumStart == null) {
        break missingId;
      }

      id = R.id.premium_text;
      TextView premiumText = ViewBindings.findChildViewById(rootView, id);
      if (premiumText == null) {
        break missingId;
      }

      id = R.id.recycle_view_settings;
      RecyclerView settingsList = ViewBindings.findChildViewById(rootView, id);
      if (settingsList == null) {
        break missingId;
      }

      id = R.id.rlBannerHolder;
      RelativeLayout rlBannerHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlBannerHolder == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as settingsLayout, and is cast again
      // here.
      return new SettingsBinding((ConstraintLayout) rootView, settingsLayout, bannerContainer,
          header, backgroundImage, premiumBg, premiumEnd, premiumGroup, premiumImg, premiumRoot,
          premiumStart, premiumText, settingsList, rlBannerHolder);
    }
    // Reached only through a break. getResourceName converts the recorded id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
