/*
 * Shows the predefined notes held in NoteStore.predefinedNotes and lets the user open one, create
 * a new text or checklist predefined note, or long-press to select notes and delete them. onCreate
 * sizes the views from ScreenMetrics and styles them from AppSettings, and onResume reloads the
 * list each time the screen becomes visible. Deletion runs through the ViewDeleteEntry footer: a
 * long click shows it, its show-animation callback shrinks the list and locks the buttons, and
 * onConfirm or a back press restores both. When launched with the NEW_NOTE_FROM_PREDEFINED flag,
 * the screen acts as a picker: the creation bar is hidden, long clicks are off, and picking a note
 * opens NoteActivity and closes this screen.
 */
package com.alvilio.note.activities;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevel.my.color.note.notepad.R;
import com.alvilio.note.activities.noteActivity.NoteActivity;
import com.alvilio.note.custom.views.ViewDeleteEntry;
import com.alvilio.note.helpers.HelperManager;
import com.alvilio.note.helpers.ScreenMetrics;

import app.notes.storage.AppSettings;
import app.notes.storage.NoteStore;
import app.notes.storage.NoteUtils;

import adapters.NotesListAdapter;

import callbacks.BaseActivity;

import notes.model.NoteRecord;

import note.alvilio.com.shared.Constants;
import note.alvilio.com.shared.models.NoteTypes;

import com.alvilio.note.interfaces.NoteListListener;

import java.util.ArrayList;
import java.util.List;

import ui.ActivityHelper;
import ui.ItemMappingKt;

public class PredefinedNotesActivity extends BaseActivity implements
		View.OnClickListener, ViewDeleteEntry.DeleteConfirmListener,
		ViewDeleteEntry.DeleteAnimationListener, NoteListListener {
	/**
	 * Picker-mode flag read from the launching intent in onCreate; it hides the creation bar,
	 * turns off long-click selection and changes which extras onNoteClicked sends.
	 */
	private boolean fromPredefinedNote;
	/**
	 * Date filter from the launching intent, 0 when absent, forwarded unchanged to NoteActivity
	 * only in picker mode.
	 */
	private long filterDateSelected;
	/**
	 * Reused backing list; loadNotes clears and refills this same instance, so after a load it
	 * mirrors NoteStore.predefinedNotes.
	 */
	private ArrayList<NoteRecord> notes;
	NotesListAdapter predefinedAdapter;
	TextView emptyListTextView;
	AppSettings themeManager;
	ScreenMetrics metrics;
	RecyclerView predefinedRecycler;
	ViewDeleteEntry deleteFooter;
	RelativeLayout headerLayout;
	ImageView headerBackButton;
	TextView headerTitle;
	LinearLayout newPredefinedHolder;
	TextView newPredefinedTextButton;
	TextView newPredefinedCheckButton;
	ImageView backgroundImage;
	/**
	 * Full list height between header and bottom bar, computed once in initViews; both animations
	 * run between this value and this value minus one bottom bar height.
	 */
	int listHeight;
	private boolean isLoaded = false;

	public PredefinedNotesActivity() {
		notes = new ArrayList<NoteRecord>();
	}

	/**
	 * Grows the list back when the delete footer leaves; with listHeight 1600 and a bottom bar of
	 * 160 it runs from 1440 up to 1600.
	 */
	private void animateListHeightIn() {
		ValueAnimator valueAnimator = ValueAnimator.ofInt(listHeight
				- metrics.getBottomBarHeight(), listHeight);
		valueAnimator.addUpdateListener(update -> applyListHeight(update));
		valueAnimator.setDuration(Constants.DELETE_FOOTER_ANIMATION_TIME_MS);
		valueAnimator.start();
	}

	/**
	 * Shrinks the list by one bottom bar height so the delete footer does not cover the last rows;
	 * it uses the footer's animation time so both move together.
	 */
	private void animateListHeight() {
		ValueAnimator valueAnimator = ValueAnimator.ofInt(listHeight,
				listHeight - metrics.getBottomBarHeight());
		valueAnimator.addUpdateListener(update -> applyListHeightAnimated(update));
		valueAnimator.setDuration(Constants.DELETE_FOOTER_ANIMATION_TIME_MS);
		valueAnimator.start();
	}

	/**
	 * While the delete footer is up, the back button and both creation buttons ignore taps;
	 * enableButtons undoes this on confirm, cancel or back.
	 */
	private void disableButtons() {
		headerBackButton.setClickable(false);
		newPredefinedTextButton.setClickable(false);
		newPredefinedCheckButton.setClickable(false);
	}

	private void enableButtons() {
		headerBackButton.setClickable(true);
		newPredefinedTextButton.setClickable(true);
		newPredefinedCheckButton.setClickable(true);
	}

	private ArrayList<NoteRecord> loadNotes() {
		// When the helper reports the notes object as cleared, finish is requested, but the method
		// still refills and returns the list.
		if (HelperManager.Companion.checkIsNotesObjectClearedBySystem(this)) finish();

		notes.clear();
		notes.addAll(NoteStore.predefinedNotes);
		return notes;
	}

	/**
	 * Sizes each bar from ScreenMetrics at runtime, so metrics and fromPredefinedNote must already
	 * be set.
	 */
	private void initViews() {
		final int topBarHeight = metrics.getTopBarHeight();
		headerLayout = (RelativeLayout) findViewById(R.id.header);
		headerLayout.getLayoutParams().height = topBarHeight;

		// Back button is a square of top bar height pinned to the left edge.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				topBarHeight, topBarHeight);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		headerBackButton = (ImageView) findViewById(R.id.header_back_button);
		headerBackButton.setLayoutParams(layoutParams);
		headerBackButton.setOnClickListener(this);

		layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				metrics.getTopBarHeight());
		headerTitle = (TextView) findViewById(R.id.header_title);
		headerTitle.setLayoutParams(layoutParams);
		headerTitle.setGravity(Gravity.CENTER);
		// Padding the title by the header height on both sides keeps centered text clear of the
		// back button and centered on screen.
		final int headerWidthPadding = headerLayout.getLayoutParams().height;
		headerTitle.setPadding(headerWidthPadding, 0, headerWidthPadding, 0);

		newPredefinedHolder = (LinearLayout) findViewById(R.id.new_predefined_holder);
		layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				metrics.getBottomBarHeight());
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		newPredefinedHolder.setLayoutParams(layoutParams);

		// Each creation button gets half the screen width so the pair fills the bottom bar.
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
				metrics.getHalfScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
		newPredefinedTextButton = (TextView) findViewById(R.id.new_predefined_text_button);
		newPredefinedTextButton.setLayoutParams(buttonParams);
		newPredefinedTextButton.setOnClickListener(this);
		newPredefinedCheckButton = (TextView) findViewById(R.id.new_predefined_check_button);
		newPredefinedCheckButton.setOnClickListener(this);
		newPredefinedCheckButton.setLayoutParams(buttonParams);

		layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// The list fills the space between header and bottom bar; the animators later replace its
		// height with explicit pixel values.
		layoutParams.addRule(RelativeLayout.BELOW, R.id.header);
		layoutParams.addRule(RelativeLayout.ABOVE, R.id.new_predefined_holder);
		predefinedRecycler = (RecyclerView) findViewById(R.id.predefined_recyler);
		predefinedRecycler.setLayoutParams(layoutParams);

		predefinedAdapter = new NotesListAdapter(this);
		predefinedRecycler.setHasFixedSize(true);
		predefinedRecycler.setAdapter(predefinedAdapter);
		predefinedRecycler.setItemAnimator(new DefaultItemAnimator());
		predefinedRecycler.setLayoutManager(new LinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false));

		deleteFooter = (ViewDeleteEntry) findViewById(R.id.delete_footer);
		// This activity receives both the confirm and the animation callbacks.
		deleteFooter.setListeners(this, this);

		// For example, usable height 1920 with top and bottom bars of 160 each gives 1600.
		listHeight = metrics.getUsableHeight()
				- metrics.getTopBarHeight()
				- metrics.getBottomBarHeight();

		if (fromPredefinedNote) {
			newPredefinedHolder.setVisibility(View.GONE);
			predefinedAdapter.setLongClickOn(false);
		}

		emptyListTextView = (TextView) findViewById(R.id.empty_list_text_view);
		// Visibility is decided again in onResume and onConfirm once items are set.
		if (predefinedAdapter.getItemCount() <= 0) {
			predefinedRecycler.setVisibility(View.GONE);
			emptyListTextView.setVisibility(View.VISIBLE);
		} else {
			predefinedRecycler.setVisibility(View.VISIBLE);
			emptyListTextView.setVisibility(View.GONE);
		}
	}

	/**
	 * Writes each animated frame's height into the list's layout params; setting the params again
	 * triggers a relayout.
	 */
	private void applyListHeight(ValueAnimator valueAnimator) {
		int animatedHeight = (int) valueAnimator.getAnimatedValue();
		ViewGroup.LayoutParams layoutParams = predefinedRecycler
				.getLayoutParams();
		layoutParams.height = animatedHeight;
		predefinedRecycler.setLayoutParams(layoutParams);
	}

	private void applyListHeightAnimated(ValueAnimator valueAnimator) {
		int animatedHeight = (int) valueAnimator.getAnimatedValue();
		ViewGroup.LayoutParams layoutParams = predefinedRecycler
				.getLayoutParams();
		layoutParams.height = animatedHeight;
		predefinedRecycler.setLayoutParams(layoutParams);
	}

	/**
	 * Styles views from the current theme index, color and typeface; drawables are found by name,
	 * so theme 3 resolves "bg3" and "btn_normal_3". Each null check lets the method run even if a
	 * view was not found.
	 */
	private void applyTheme() {

		Typeface uiTypeface = (themeManager = AppSettings.getInstance())
				.getUiTypeface();
		int theme = themeManager.getSelectedTheme();
		int themeColor = themeManager.getThemeColor();

		if (backgroundImage != null) {
			int resource = getResources().getIdentifier("bg" + theme,
					"drawable", getPackageName());
			backgroundImage.setImageResource(resource);
		}

		if (headerTitle != null) {
			headerTitle.setTypeface(uiTypeface);
			headerTitle.setTextColor(themeColor);
		}

		if (headerBackButton != null) {
			headerBackButton.setColorFilter(themeColor);
		}

		View newPredefined;
		if ((newPredefined = newPredefinedTextButton) != null) {
			int resource = getResources().getIdentifier("btn_normal_" + theme,
					"drawable", getPackageName());
			newPredefined.setBackgroundResource(resource);
			newPredefinedTextButton.setTextColor(themeColor);
			newPredefinedTextButton.setTypeface(uiTypeface);
		}

		if ((newPredefined = newPredefinedCheckButton) != null) {
			int resource = getResources().getIdentifier("btn_normal_" + theme,
					"drawable", getPackageName());
			newPredefined.setBackgroundResource(resource);
			newPredefinedCheckButton.setTextColor(themeColor);
			newPredefinedCheckButton.setTypeface(uiTypeface);
		}

		if (deleteFooter != null) {
			deleteFooter.applyStyle(uiTypeface, theme, themeColor);
		}

		if ((newPredefined = emptyListTextView) != null) {
			int resource = getResources().getIdentifier("btn_normal_" + theme,
					"drawable", getPackageName());
			newPredefined.setBackgroundResource(resource);
			emptyListTextView.setTypeface(uiTypeface);
			emptyListTextView.setTextColor(themeColor);
		}
	}

	/**
	 * Called by the footer as its show animation begins.
	 */
	@Override
	public void onShowAnimationStart() {
		animateListHeight();
		disableButtons();
	}

	@Override
	public void onConfirm(boolean action) {
		enableButtons();
		if (action) {
			try {
				NoteUtils.deleteNotes(this, NoteStore.predefinedNotes, predefinedAdapter.takeSelectedNotes());
				predefinedAdapter.setItems(ItemMappingKt.toItems(loadNotes()));
				if (predefinedAdapter.getItemCount() <= 0) {
					predefinedRecycler.setVisibility(View.GONE);
					emptyListTextView.setVisibility(View.VISIBLE);
				} else {
					predefinedRecycler.setVisibility(View.VISIBLE);
					emptyListTextView.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}

		} else predefinedAdapter.clearSelection();
		animateListHeightIn();
	}

	@Override
	public void onNoteLongClicked(int i) {
		// Long clicks do nothing in picker mode; otherwise showing the footer leads to
		// onShowAnimationStart.
		if (!fromPredefinedNote) deleteFooter.show();
	}

	@Override
	public void handleBackPressed() {
		// Back first dismisses an open delete footer, clearing the selection and restoring layout,
		// and only otherwise leaves the screen.
		if (deleteFooter.isVisible()) {
			enableButtons();
			predefinedAdapter.clearSelection();
			deleteFooter.hide();
			animateListHeightIn();
		} else super.handleBackPressed();
	}

	@Override
	public void onSelectionChanged(List<NoteRecord> list) {
	}

	@Override
	public void onClick(View view) {
		// Built up front but only sent for the two creation buttons.
		final Intent newIntent = new Intent(this, NoteActivity.class);
		int id = view.getId();
		if (id == R.id.header_back_button) {
			navigateBack();
		} else if (id == R.id.new_predefined_text_button) {
			// NoteActivity reads this as the new note type.
			newIntent.putExtra("NEW_NOTE_TYPE_INTENT_EXTRAS", NoteTypes.NOTE_TEXT);
			// The key string, trailing space included, must match exactly what the reader looks
			// up.
			newIntent.putExtra("NEW_PREDEFINED_NOTE_INTENT_EXTRAS ", true);
			startActivity(newIntent);
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		} else if (id == R.id.new_predefined_check_button) {
			newIntent.putExtra("NEW_NOTE_TYPE_INTENT_EXTRAS", NoteTypes.NOTE_CHECKLIST);
			newIntent.putExtra("NEW_PREDEFINED_NOTE_INTENT_EXTRAS ", true);
			startActivity(newIntent);
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Edge-to-edge is enabled before content is set, and the insets helper then pads for
		// system bars.
		EdgeToEdge.enable(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_predefined_notes);

		ActivityHelper.applyWindowInsets(this, null, null);

		// Key must match, trailing space included, the one onNoteClicked puts when forwarding.
		fromPredefinedNote = getIntent().getBooleanExtra(
				"NEW_NOTE_FROM_PREDEFINED ", false);

		filterDateSelected = getIntent().getLongExtra(
				"INTENT_FILTER_DATE_SELECTED", 0);

		backgroundImage = (ImageView) findViewById(R.id.image_view_background);

		themeManager = AppSettings.getInstance();
		metrics = ScreenMetrics.getInstance();
		// Must come after fromPredefinedNote and metrics are set, because initViews reads
		// both.
		initViews();
		applyTheme();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume makes notes added, edited or deleted in NoteActivity show on
		// return.
		predefinedAdapter.setItems(ItemMappingKt.toItems(loadNotes()));
		if (predefinedAdapter.getItemCount() <= 0) {
			predefinedRecycler.setVisibility(View.GONE);
			emptyListTextView.setVisibility(View.VISIBLE);
		} else {
			predefinedRecycler.setVisibility(View.VISIBLE);
			emptyListTextView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onNoteClicked(NoteRecord item) {
		Log.v("NOTE_ACTIVITY_TEST", "Note Activity on click: " + item.getDate());
		Intent intent = new Intent(this, NoteActivity.class);
		// The note's date value serves as its identifier for NoteActivity.
		intent.putExtra("INTENT_NOTE_ID", item.getDate());

		// Picker mode passes its flag and filter date on; otherwise the note is marked as
		// predefined.
		if (fromPredefinedNote) {
			intent.putExtra("NEW_NOTE_FROM_PREDEFINED ", true);
			intent.putExtra("INTENT_FILTER_DATE_SELECTED", filterDateSelected);
		} else {
			intent.putExtra("NEW_PREDEFINED_NOTE_INTENT_EXTRAS ", true);
		}

		startActivity(intent);
		// In picker mode this screen closes, so going back from NoteActivity skips the picker.
		if (fromPredefinedNote) {
			finish();
		}

		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
}
