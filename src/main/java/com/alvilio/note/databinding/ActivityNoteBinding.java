/*
 * Binds the activity_note layout. Both inflate overloads create the view tree from it and pass the
 * root to bind, which finds twenty-six child views by id and returns a binding holding each one in
 * a public final field. The root must be a ConstraintLayout, and every listed id must be present
 * beneath it. If any lookup comes back empty, bind throws instead of returning a partly filled
 * binding. Apart from these view references the class holds no state, and nothing changes after
 * construction.
 */
package com.alvilio.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.admanager.AdManagerBanner;
import com.alvilio.note.R;

/**
 * Instances exist only after a full, successful bind, so callers can use any field without a null
 * check.
 */
public final class ActivityNoteBinding implements ViewBinding {
  /**
   * The view passed to bind, narrowed to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, which draws nothing of its own; changing its visibility changes the
   * visibility of the views it references.
   */
  @NonNull
  public final Group audioRecordHolder;

  @NonNull
  public final ImageView audioRecordStop;

  @NonNull
  public final View audioRecorderBg;

  @NonNull
  public final AdManagerBanner bannerContainer;

  @NonNull
  public final TextView brnPremiumText;

  @NonNull
  public final ImageView btnPdfExport;

  @NonNull
  public final ImageView btnRemoveAds;

  /**
   * A ConstraintLayout nested under the root and found by id like the other fields; it is a
   * different object from rootView.
   */
  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ImageView header;

  @NonNull
  public final ImageView headerBackButton;

  @NonNull
  public final ImageView noteButtonAdd;

  @NonNull
  public final ImageView noteButtonMenu;

  @NonNull
  public final RecyclerView noteChecklistRecycler;

  @NonNull
  public final ImageView noteContentHolder;

  @NonNull
  public final ImageView noteLockImage;

  @NonNull
  public final RecyclerView noteMediaRecycler;

  @NonNull
  public final ImageView noteReminderImage;

  @NonNull
  public final RelativeLayout noteReminderSpace;

  @NonNull
  public final TextView noteReminderText;

  /**
   * The binding keeps the view, not its text, so reading this field later gives whatever the field
   * holds at that moment.
   */
  @NonNull
  public final EditText noteText;

  @NonNull
  public final EditText noteTitle;

  @NonNull
  public final ImageView paperBgImage;

  @NonNull
  public final ImageView pinToTop;

  @NonNull
  public final RelativeLayout rlBannerHolder;

  @NonNull
  public final ImageView voiceRecordBtn;

  @NonNull
  public final TextView voiceRecordTimer;

  /**
   * Private, so the only way to get an instance is through bind, after all twenty-six lookups have
   * succeeded; it stores the references and checks nothing.
   */
  private ActivityNoteBinding(@NonNull ConstraintLayout rootView, @NonNull Group audioRecordHolder,
      @NonNull ImageView audioRecordStop, @NonNull View audioRecorderBg,
      @NonNull AdManagerBanner bannerContainer, @NonNull TextView brnPremiumText,
      @NonNull ImageView btnPdfExport, @NonNull ImageView btnRemoveAds,
      @NonNull ConstraintLayout clHeader, @NonNull ImageView header,
      @NonNull ImageView headerBackButton, @NonNull ImageView noteButtonAdd,
      @NonNull ImageView noteButtonMenu, @NonNull RecyclerView noteChecklistRecycler,
      @NonNull ImageView noteContentHolder, @NonNull ImageView noteLockImage,
      @NonNull RecyclerView noteMediaRecycler, @NonNull ImageView noteReminderImage,
      @NonNull RelativeLayout noteReminderSpace, @NonNull TextView noteReminderText,
      @NonNull EditText noteText, @NonNull EditText noteTitle, @NonNull ImageView paperBgImage,
      @NonNull ImageView pinToTop, @NonNull RelativeLayout rlBannerHolder,
      @NonNull ImageView voiceRecordBtn, @NonNull TextView voiceRecordTimer) {
    this.rootView = rootView;
    this.audioRecordHolder = audioRecordHolder;
    this.audioRecordStop = audioRecordStop;
    this.audioRecorderBg = audioRecorderBg;
    this.bannerContainer = bannerContainer;
    this.brnPremiumText = brnPremiumText;
    this.btnPdfExport = btnPdfExport;
    this.btnRemoveAds = btnRemoveAds;
    this.clHeader = clHeader;
    this.header = header;
    this.headerBackButton = headerBackButton;
    this.noteButtonAdd = noteButtonAdd;
    this.noteButtonMenu = noteButtonMenu;
    this.noteChecklistRecycler = noteChecklistRecycler;
    this.noteContentHolder = noteContentHolder;
    this.noteLockImage = noteLockImage;
    this.noteMediaRecycler = noteMediaRecycler;
    this.noteReminderImage = noteReminderImage;
    this.noteReminderSpace = noteReminderSpace;
    this.noteReminderText = noteReminderText;
    this.noteText = noteText;
    this.noteTitle = noteTitle;
    this.paperBgImage = paperBgImage;
    this.pinToTop = pinToTop;
    this.rlBannerHolder = rlBannerHolder;
    this.voiceRecordBtn = voiceRecordBtn;
    this.voiceRecordTimer = voiceRecordTimer;
  }

  /**
   * Returns the root passed to bind, already typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attaching; the root then gets no layout params from a parent.
   */
  @NonNull
  public static ActivityNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout's own root, not
    // the parent; parent is still passed so the root's layout params can be built from it.
    View root = inflater.inflate(R.layout.activity_note, parent, false);
    // A true attachToParent requires a non-null parent; with null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same root goes through bind whether or not it was attached, so both paths give identical
    // checks.
    return bind(root);
  }

  @NonNull
  public static ActivityNoteBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any break skips the return below and falls through to the message and throw, with id still
    // set to the lookup that failed.
    missingId: {
      id = R.id.audio_record_holder;
      // Lookup order follows the field list. It decides which id is reported when several are
      // missing, not which views are required, since all twenty-six are.
      Group audioRecordHolder = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordHolder == null) {
        break missingId;
      }

      id = R.id.audio_record_stop;
      ImageView audioRecordStop = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordStop == null) {
        break missingId;
      }

      id = R.id.audio_recorder_bg;
      View audioRecorderBg = ViewBindings.findChildViewById(rootView, id);
      if (audioRecorderBg == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      // findChildViewById infers its return type from this assignment, so a view of some other
      // class under this id would fail here with ClassCastException rather than come back null.
      AdManagerBanner bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.brn_premium_text;
      TextView brnPremiumText = ViewBindings.findChildViewById(rootView, id);
      if (brnPremiumText == null) {
        break missingId;
      }

      id = R.id.btn_pdf_export;
      ImageView btnPdfExport = ViewBindings.findChildViewById(rootView, id);
      if (btnPdfExport == null) {
        break missingId;
      }

      id = R.id.btn_remove_ads;
      ImageView btnRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAds == null) {
        break missingId;
      }

      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.header;
      ImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_back_button;
      ImageView headerBackButton = ViewBindings.findChildViewById(rootView, id);
      if (headerBackButton == null) {
        break missingId;
      }

      id = R.id.note_button_add;
      ImageView noteButtonAdd = ViewBindings.findChildViewById(rootView, id);
      if (noteButtonAdd == null) {
        break missingId;
      }

      id = R.id.note_button_menu;
      ImageView noteButtonMenu = ViewBindings.findChildViewById(rootView, id);
      if (noteButtonMenu == null) {
        break missingId;
      }

      id = R.id.note_checklist_recycler;
      RecyclerView noteChecklistRecycler = ViewBindings.findChildViewById(rootView, id);
      if (noteChecklistRecycler == null) {
        break missingId;
      }

      id = R.id.note_content_holder;
      ImageView noteContentHolder = ViewBindings.findChildViewById(rootView, id);
      if (noteContentHolder == null) {
        break missingId;
      }

      id = R.id.note_lock_image;
      ImageView noteLockImage = ViewBindings.findChildViewById(rootView, id);
      if (noteLockImage == null) {
        break missingId;
      }

      id = R.id.note_media_recycler;
      RecyclerView noteMediaRecycler = ViewBindings.findChildViewById(rootView, id);
      if (noteMediaRecycler == null) {
        break missingId;
      }

      id = R.id.note_reminder_image;
      ImageView noteReminderImage = ViewBindings.findChildViewById(rootView, id);
      if (noteReminderImage == null) {
        break missingId;
      }

      id = R.id.note_reminder_space;
      RelativeLayout noteReminderSpace = ViewBindings.findChildViewById(rootView, id);
      if (noteReminderSpace == null) {
        break missingId;
      }

      id = R.id.note_reminder_text;
      TextView noteReminderText = ViewBindings.findChildViewById(rootView, id);
      if (noteReminderText == null) {
        break missingId;
      }

      id = R.id.note_text;
      EditText noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.note_title;
      EditText noteTitle = ViewBindings.findChildViewById(rootView, id);
      if (noteTitle == null) {
        break missingId;
      }

      id = R.id.paper_bg_image;
      ImageView paperBgImage = ViewBindings.findChildViewById(rootView, id);
      if (paperBgImage == null) {
        break missingId;
      }

      id = R.id.pin_to_top;
      ImageView pinToTop = ViewBindings.findChildViewById(rootView, id);
      if (pinToTop == null) {
        break missingId;
      }

      id = R.id.rlBannerHolder;
      RelativeLayout rlBannerHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlBannerHolder == null) {
        break missingId;
      }

      id = R.id.voice_record_btn;
      ImageView voiceRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecordBtn == null) {
        break missingId;
      }

      id = R.id.voice_record_timer;
      TextView voiceRecordTimer = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecordTimer == null) {
        break missingId;
      }

      // Reached only when no lookup failed; the cast throws ClassCastException if the layout's
      // root is not a ConstraintLayout.
      return new ActivityNoteBinding((ConstraintLayout) rootView, audioRecordHolder,
          audioRecordStop, audioRecorderBg, bannerContainer, brnPremiumText, btnPdfExport,
          btnRemoveAds, clHeader, header, headerBackButton, noteButtonAdd, noteButtonMenu,
          noteChecklistRecycler, noteContentHolder, noteLockImage, noteMediaRecycler,
          noteReminderImage, noteReminderSpace, noteReminderText, noteText, noteTitle, paperBgImage,
          pinToTop, rlBannerHolder, voiceRecordBtn, voiceRecordTimer);
    }
    // Turns the id held from the failed step into its full resource name for the message. For
    // example, a missing note_title gives "Missing required view with ID:
    // com.alvilio.note:id/note_title".
    String missingId = rootView.getResources().getResourceName(id);
    // The binding is never returned once a view is missing; callers see a NullPointerException
    // carrying the resource name instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
