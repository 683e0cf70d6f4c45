/*
 * Shows the note list screen: a RecyclerView fed from the shared Constants.NOTE_ENTRIES list with
 * native ad slots, an empty-state text, a floating add button that opens the new-note menu, and a
 * delete footer that slides in on long click. Theme values from GlobalThemeVariables are applied
 * on create and again on every resume, which also rebuilds the list from NOTE_ENTRIES. Opening a
 * locked note, or deleting a selection that holds a locked entry, first goes through a
 * PasswordDialog. The static PASSWORD_INTENT and tempNoteObject remember which action yesNoClicked
 * must finish. The recycler's height is animated by the footer height as the delete footer moves
 * in or out.
 */
package com.alvilio.note.activities;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.noteanalytics.NoteAnalytics;
import com.example.noteanalytics.OptionsActions;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.alvilio.note.R;
import com.alvilio.note.adapters.NoteListAdapter;
import com.alvilio.note.ads.WebelinxAdManager;
import com.alvilio.note.custom.views.ViewDeleteEntry;
import com.alvilio.note.custom.views.ViewHeaderAction;
import com.alvilio.note.custom.views.ViewNewNoteMenu;
import app.dialog.PasswordDialog;
import com.alvilio.note.helpers.BannerHelperManager;
import com.alvilio.note.helpers.HelperManager;
import com.alvilio.note.helpers.LayoutParamsGlobal;
import com.alvilio.note.interfaces.YesNoInterfaceListener;

import java.util.ArrayList;

import note.alvilio.com.shared.Constants;
import note.alvilio.com.shared.GlobalThemeVariables;
import note.alvilio.com.shared.NoteMethods;
import note.alvilio.com.shared.NoteObject;

public class NotesActivity extends AdMasterActivity implements View.OnClickListener, ViewDeleteEntry.OnDeleteMenuConfirmationClickListener, ViewDeleteEntry.OnDeleteShowListener, NoteListAdapter.NoteListItemClickListener, NoteListAdapter.NoteListItemLongClickListener, YesNoInterfaceListener {
	/**
	 * Values for PASSWORD_INTENT that tell yesNoClicked whether the password answer opens
	 * tempNoteObject or deletes the current selection.
	 */
	private static final int PASSWORD_INTENT_OPEN = 0;
	private static final int PASSWORD_INTENT_DELETE = 1;

	Typeface typeface;
	int themeColor;
	int themeColorIndex;
	int fabColor;

	GlobalThemeVariables mGlobalThemeVariables;
	LayoutParamsGlobal mLayoutParamsGlobal;

	ViewHeaderAction headerView;
	ViewDeleteEntry deleteNoteView;
	ViewNewNoteMenu newNoteMenu;

	ImageView backgroundImageView;

	TextView emptyNotesListText;

	/**
	 * One list instance is reused: getNoteList clears and refills it, and the adapter receives
	 * this same object.
	 */
	private ArrayList<Object> mData = new ArrayList<>();
	RecyclerView notesRecycler;
	NoteListAdapter noteListAdapter;

	/**
	 * Screen height minus header height, computed once in initializeViews; both recycler
	 * animations start or end at this value.
	 */
	int recyclerHeight;

	/**
	 * Static, so the value is shared by every instance of this activity; it is set just before
	 * showDialogPassword and read when the dialog answers.
	 */
	private static int PASSWORD_INTENT;

	PasswordDialog dialogPassword;
	/**
	 * The locked note waiting for a correct password before NoteActivity opens it.
	 */
	private NoteObject tempNoteObject;

	/**
	 * Ensures native ads are prepared at most once per activity instance, although getNoteList
	 * runs on every refresh.
	 */
	private boolean isNativeLoaded = false;
	ExtendedFloatingActionButton fabAddNew;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notes);

		BannerHelperManager.setBannerHeight(findViewById(R.id.rlBannerHolder), this);

		mLayoutParamsGlobal = LayoutParamsGlobal.getInstance();
		mGlobalThemeVariables = GlobalThemeVariables.getInstance();

		backgroundImageView = findViewById(R.id.image_view_background);

		initializeViews();
		// initializeViews has already applied the theme once, so this is a second pass over the
		// same values.
		setThemeOptions();
	}

	@Override
	protected void onResume() {
		super.onResume();

		setThemeOptions();

		// The list was just rebuilt by setThemeOptions, so the empty-state toggle is recomputed
		// from the fresh count.
		if (noteListAdapter.getItemCount() <= 0) {
			notesRecycler.setVisibility(View.GONE);
			emptyNotesListText.setVisibility(View.VISIBLE);
		} else {
			notesRecycler.setVisibility(View.VISIBLE);
			emptyNotesListText.setVisibility(View.GONE);
		}

		showRateDialog();
	}

	private void setThemeOptions() {
		typeface = mGlobalThemeVariables.getGlobalTypeface();
		themeColorIndex = mGlobalThemeVariables.getGlobalThemeIndex();
		themeColor = mGlobalThemeVariables.getGlobalThemeColor();
		// Resource names are built from the theme index, so index 3 looks up "fab_color_3", "bg3",
		// "btn_normal_3" and "theme_color_3".
		fabColor = getColor(getResources().getIdentifier("fab_color_"+themeColorIndex, "color", getPackageName()));
		backgroundImageView.setImageResource(getResources().getIdentifier("bg"+themeColorIndex, "drawable", getPackageName()));

		if (headerView != null) {
			headerView.setThemeOptions(typeface, themeColorIndex);
		}
		if (deleteNoteView != null) {
			deleteNoteView.setThemeOptions(typeface, themeColorIndex, themeColor);
		}
		if (newNoteMenu != null) {
			newNoteMenu.setThemeOptions(typeface, themeColorIndex, themeColor);
		}
		if (noteListAdapter != null) {
			// Refreshing here also reloads NOTE_ENTRIES, so notes changed in another screen appear
			// after returning.
			noteListAdapter.refreshNotesList(getNoteList());
		}
		if (emptyNotesListText != null) {
			emptyNotesListText.setBackgroundResource(getResources().getIdentifier("btn_normal_" + themeColorIndex, "drawable", getPackageName()));
			emptyNotesListText.setTypeface(typeface);
			emptyNotesListText.setTextColor(themeColor);
		}
		fabAddNew.setBackgroundColor(fabColor);
		fabAddNew.setTextColor(themeColor);
		fabAddNew.setTypeface(typeface);

		fabAddNew.setIconTintResource(getResources().getIdentifier("theme_color_" + themeColorIndex, "color", getPackageName()));
		fabAddNew.setMinHeight(100);
		fabAddNew.setMinWidth(280);
		fabAddNew.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		fabAddNew.setCornerRadius(30);
		// Keeps the button hidden if the activity resumes while the new-note menu is still open.
		if (!newNoteMenu.isNewNoteMenuOn()) {
			fabShow(true);
		}
		// Each call replaces the previous click listener; the button hides itself before the menu
		// animates in.
		fabAddNew.setOnClickListener(v -> {
			fabShow(false);
			newNoteMenu.animateMenuIn();
		});
	}

	private ArrayList<Object> getNoteList() {
		// finish() only schedules the close; the method still goes on to rebuild the list from
		// NOTE_ENTRIES.
		if (HelperManager.Companion.checkIsNotesObjectClearedBySystem(this)) {
			finish();
		}
		mData.clear();
		mData.addAll(Constants.NOTE_ENTRIES);
		// Ads are requested only when at least one note exists, so an empty list shows no ad rows.
		if (mData.size() >= 1) {
			loadNativeAds();
		}
		return mData;
	}

	private void loadNativeAds() {
		// During the first getNoteList call from initializeViews the adapter is still null, so ads
		// are prepared on the later call from setThemeOptions.
		if (!isNativeLoaded && noteListAdapter != null) {
			isNativeLoaded = true;
			WebelinxAdManager.INSTANCE.prepareNativeAdsList(NotesActivity.this, noteListAdapter, "native_entries");
		}
	}

	private void initializeViews() {
		newNoteMenu = findViewById(R.id.new_note_menu);

		headerView = findViewById(R.id.header);
		headerView.setCurrentActivity(this, newNoteMenu);

		deleteNoteView = findViewById(R.id.delete_footer);
		deleteNoteView.setDeleteMenuListeners(this, this);

		notesRecycler = findViewById(R.id.notes_recycler);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		notesRecycler.setHasFixedSize(true);
		notesRecycler.setItemAnimator(new DefaultItemAnimator());
		notesRecycler.setLayoutManager(linearLayoutManager);

		// The activity serves as the click and long-click listener; getNoteList runs before
		// noteListAdapter is assigned.
		noteListAdapter = new NoteListAdapter(this, this, this, getNoteList(), "native_entries", R.layout.native_ad_app_install);
		notesRecycler.setAdapter(noteListAdapter);

		recyclerHeight = mLayoutParamsGlobal.getScreenHeight() - mLayoutParamsGlobal.getHeaderHeight();

		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		rl.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

		emptyNotesListText = findViewById(R.id.empty_list_text_view);
		emptyNotesListText.setLayoutParams(rl);
		emptyNotesListText.setOnClickListener(v -> {
			NoteAnalytics.INSTANCE.logOptionsClickEvent(OptionsActions.OPTIONS_PLUS_EMPTY_LIST.getActionName());
			newNoteMenu.animateMenuIn();
		});

		// If reading the item count throws, the stack trace is printed and the screen closes.
		try {
			if (noteListAdapter.getItemCount() <= 0) {
				notesRecycler.setVisibility(View.GONE);
				emptyNotesListText.setVisibility(View.VISIBLE);
			} else {
				notesRecycler.setVisibility(View.VISIBLE);
				emptyNotesListText.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}

		// Must be assigned before setThemeOptions, which uses fabAddNew and newNoteMenu without
		// null checks.
		fabAddNew = findViewById(R.id.fabAddNew);

		setThemeOptions();
	}

	private void animateRecycleUp() {
		// Shrinks the recycler to leave room for the delete footer; with a height of 1800 and a
		// footer of 200 it animates from 1800 to 1600 over 300 ms. animateRecycleDown runs the
		// same range in reverse.
		ValueAnimator anim = ValueAnimator.ofInt(recyclerHeight, recyclerHeight-mLayoutParamsGlobal.getFooterHeight());
		anim.addUpdateListener(valueAnimator -> {
			int val = (Integer) valueAnimator.getAnimatedValue();
			ViewGroup.LayoutParams layoutParams = notesRecycler.getLayoutParams();
			layoutParams.height = val;
			notesRecycler.setLayoutParams(layoutParams);
		});
		anim.setDuration(300);
		anim.start();
	}

	private void animateRecycleDown() {
		ValueAnimator anim = ValueAnimator.ofInt(recyclerHeight - mLayoutParamsGlobal.getFooterHeight(), recyclerHeight);
		anim.addUpdateListener(valueAnimator -> {
			int val = (Integer) valueAnimator.getAnimatedValue();
			ViewGroup.LayoutParams layoutParams = notesRecycler.getLayoutParams();
			layoutParams.height = val;
			notesRecycler.setLayoutParams(layoutParams);
		});
		anim.setDuration(300);
		anim.start();
	}

	private void showDialogPassword() {
		// The dialog is created lazily, reused for both open and delete, and reloaded after each
		// show.
		if (dialogPassword == null) {
			dialogPassword = new PasswordDialog(this, this);
		}
		if (!dialogPassword.isShowing()) {
			dialogPassword.show();
			dialogPassword.reload();
		}
	}

	public void fabShow(boolean show) {
		if (show) {
			fabAddNew.setVisibility(View.VISIBLE);
		} else {
			fabAddNew.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes the innermost state first: the new-note menu, then delete mode (selection
		// cleared, footer out, header clickable again), and only then the activity.
		if (newNoteMenu.isNewNoteMenuOn()) {
			newNoteMenu.animateMenuOut();
		} else if (deleteNoteView.isDeleteMenuOn()) {
			headerView.setClickable(true);
			noteListAdapter.clearSelectedItems();
			deleteNoteView.deleteFooterOut();
			animateRecycleDown();
			fabAddNew.show();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onDestroy() {
		// Dismissing before destruction keeps a showing dialog from outliving its activity window.
		if (dialogPassword != null) {
			if (dialogPassword.isShowing()) {
				dialogPassword.dismiss();
			}
			dialogPassword = null;
		}

		super.onDestroy();
	}

	@Override
	public void onClick(View view) {}

	@Override
	public void onDeleteMenuConfirmationClick(boolean yes) {
		// Header clicks were turned off in onDeleteShow; any answer turns them back on.
		headerView.setClickable(true);
		if (yes) {
			// A single locked entry among the selected items defers the whole deletion to
			// yesNoClicked after the password.
			if (NoteMethods.checkIfSomeEntryIsLockedInList(noteListAdapter.getSelectedItemsList())) {
				PASSWORD_INTENT = PASSWORD_INTENT_DELETE;
				showDialogPassword();
			} else {
				// deleteSelectedItems removes the selected rows from the adapter and returns them,
				// so NoteMethods can drop them from NOTE_ENTRIES before the list is rebuilt.
				NoteMethods.deleteEntries(this, Constants.NOTE_ENTRIES, noteListAdapter.deleteSelectedItems());
				noteListAdapter.refreshNotesList(getNoteList());
				if (noteListAdapter.getItemCount() <= 0) {
					notesRecycler.setVisibility(View.GONE);
					emptyNotesListText.setVisibility(View.VISIBLE);
				} else {
					notesRecycler.setVisibility(View.VISIBLE);
					emptyNotesListText.setVisibility(View.GONE);
				}
			}
		} else {
			noteListAdapter.clearSelectedItems();
		}

		// The footer space collapses and the button returns right away, even while a password
		// dialog is still pending.
		animateRecycleDown();
		fabAddNew.show();
	}

	@Override
	public void onDeleteShow() {
		// Called when the delete footer appears; the recycler shrinks and the header ignores
		// clicks until confirm or back.
		animateRecycleUp();
		headerView.setClickable(false);
	}

	@Override
	public void onNoteItemClick(NoteObject noteObject) {
		if (noteObject.isLocked()) {
			tempNoteObject = noteObject;
			PASSWORD_INTENT = PASSWORD_INTENT_OPEN;
			showDialogPassword();
		} else {
			Intent intent = new Intent(this, NoteActivity.class);
			// NoteActivity receives the note's index in the shared list, not the object itself.
			intent.putExtra("INTENT_NOTE_INDEX", NoteMethods.getIndexForNote(noteObject));
			startActivity(intent);
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}
	}

	@Override
	public void onNoteItemLongClick(int adapterPosition) {
		deleteNoteView.deleteFooterIn();
		fabAddNew.hide();
	}

	@Override
	public void yesNoClicked(boolean yes, int requestCode) {
		if (yes) {
			// Reached only after the password dialog reports success.
			if (PASSWORD_INTENT == PASSWORD_INTENT_OPEN) {
				Intent intent = new Intent(this, NoteActivity.class);
				intent.putExtra("INTENT_NOTE_INDEX", NoteMethods.getIndexForNote(tempNoteObject));
				startActivity(intent);
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			} else if (PASSWORD_INTENT == PASSWORD_INTENT_DELETE) {
				NoteMethods.deleteEntries(this, Constants.NOTE_ENTRIES, noteListAdapter.deleteSelectedItems());
				noteListAdapter.refreshNotesList(getNoteList());
				if (noteListAdapter.getItemCount() <= 0) {
					notesRecycler.setVisibility(View.GONE);
					emptyNotesListText.setVisibility(View.VISIBLE);
				} else {
					notesRecycler.setVisibility(View.VISIBLE);
					emptyNotesListText.setVisibility(View.GONE);
				}
			}
		} else {
			// Cancelling a delete clears the selection; cancelling an open leaves tempNoteObject
			// unused.
			if (PASSWORD_INTENT == PASSWORD_INTENT_DELETE) {
				noteListAdapter.clearSelectedItems();
			}
		}
	}

	private void showRateDialog() {
		SharedPreferences sharedPrefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		boolean hasRated = sharedPrefs.getBoolean("ALREADY_RATED", false);
		// The review flow is requested only while ALREADY_RATED is false and SAVED_COUNT equals
		// exactly 2; this method never writes SAVED_COUNT.
		if (!hasRated) {
			int saveCount = sharedPrefs.getInt("SAVED_COUNT", 0);
			if (saveCount == 2) {
				ReviewManager manager = ReviewManagerFactory.create(this);
				Task<ReviewInfo> request = manager.requestReviewFlow();
				request.addOnCompleteListener(task -> {
					if (task.isSuccessful()) {
						ReviewInfo reviewInfo = task.getResult();
						Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
						flow.addOnCompleteListener(task1 -> {
							// ALREADY_RATED is set when the launch task completes, without
							// checking its result, so the flow is never requested again.
							SharedPreferences.Editor editor = sharedPrefs.edit();
							editor.putBoolean("ALREADY_RATED", true).apply();
						});
					}
				});
			}
		}
	}
}
