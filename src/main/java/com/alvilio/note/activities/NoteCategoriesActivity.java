/*
 * Shows the user's note categories in a scrolling list where a tapped category opens a dialog to
 * edit its name and colour, the add button opens the same dialog for a new one, and a long press
 * brings up a delete footer. Dialog results come back through onNewCategory, which changes
 * NoteStore.categories, saves through NoteStorage and refreshes the adapter. pendingIndex carries
 * the edited position from showColorDialog to onNewCategory. While the delete footer is up, the
 * list is shortened by the bottom bar height and the back button is disabled, and both are undone
 * when the footer is confirmed, cancelled or closed with Back.
 */
package com.alvilio.note.activities;

import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevel.my.color.note.notepad.R;
import com.alvilio.note.custom.views.ViewDeleteEntry;
import com.alvilio.note.custom.views.ViewDialogItem;
import com.alvilio.note.helpers.ScreenMetrics;

import com.alvilio.note.adapters.UserCategoryListAdapter;

import callbacks.BaseActivity;

import com.alvilio.note.interfaces.OnNewCategoryListener;

import com.alvilio.note.dialog.DialogNewCategory;

import app.notes.storage.AppSettings;
import app.notes.storage.Category;
import app.notes.storage.NoteStorage;
import app.notes.storage.NoteStore;
import app.notes.storage.NoteUtils;

import note.alvilio.com.shared.Constants;

import ui.ActivityHelper;

/**
 * The activity is its own listener for header and add-button clicks, adapter taps and long
 * presses, delete-footer events and dialog results, so every callback shares the fields below.
 */
public class NoteCategoriesActivity extends BaseActivity implements View.OnClickListener, UserCategoryListAdapter.OnCategoryClickInterface,
		UserCategoryListAdapter.OnCategoryLongClickInterface, ViewDeleteEntry.DeleteConfirmListener, ViewDeleteEntry.DeleteAnimationListener, OnNewCategoryListener {

	ImageView background;
	AppSettings theme;
	ScreenMetrics metrics;
	RelativeLayout header;
	ImageView backButton;
	TextView title;

	private RecyclerView recycler;
	private UserCategoryListAdapter adapter;
	private ViewDialogItem addLabelButton;
	ViewDeleteEntry deleteFooter;

	/**
	 * listHeight is the full list height used by the resize animations; pendingIndex is the
	 * category position being edited, or -1 when the dialog is adding a new category.
	 */
	private int listHeight, pendingIndex;
	private DialogNewCategory colorDialog;
	private SharedPreferences prefs;

	/**
	 * Sizes the header, back button and title from the screen metrics, places the list between the
	 * header and the add-button holder, wires every listener and precomputes the list height. It
	 * reads metrics, so that field must be set first.
	 */
	private void initViews() {
		int topBarHeight = metrics.getTopBarHeight();
		this.header = findViewById(R.id.header);
		this.header.getLayoutParams().height = topBarHeight;
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(topBarHeight, topBarHeight);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		this.backButton = findViewById(R.id.header_back_button);
		this.backButton.setLayoutParams(layoutParams);
		this.backButton.setOnClickListener(this);

		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, metrics.getTopBarHeight());
		this.title = findViewById(R.id.header_title);
		this.title.setLayoutParams(layoutParams2);
		this.title.setGravity(Gravity.CENTER);

		this.addLabelButton = findViewById(R.id.add_new_label_btn);
		this.addLabelButton.setOnClickListener(this);

		this.recycler = findViewById(R.id.category_recycler);
		RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		layoutParams3.addRule(RelativeLayout.BELOW, R.id.header);
		layoutParams3.addRule(RelativeLayout.ABOVE, R.id.new_category_holer);
		this.recycler.setLayoutParams(layoutParams3);
		this.adapter = new UserCategoryListAdapter(this, this, this, true);
		this.recycler.setAdapter(this.adapter);
		this.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		this.recycler.setItemAnimator(new DefaultItemAnimator());

		this.deleteFooter = findViewById(R.id.delete_footer);
		this.deleteFooter.setListeners(this, this);
		this.deleteFooter.setBottomNavBarHeight(0);
		// The list fills the usable height minus the top bar and top padding; for example, 2000 -
		// 160 - 40 gives 1800.
		this.listHeight = metrics.getUsableHeight() - metrics.getTopBarHeight() - metrics.getPaddingTop();
		this.pendingIndex = -1;
	}

	/**
	 * Grows the list back by the bottom bar height once the delete footer goes away; with
	 * listHeight 1800 and a bar of 120 it animates 1680 to 1800.
	 */
	private void animateListExpand() {
		ValueAnimator animator = ValueAnimator.ofInt(this.listHeight - this.metrics.getBottomBarHeight(), this.listHeight);
		animator.addUpdateListener(valueAnimator -> updateListHeightExpand(valueAnimator));
		animator.setDuration(Constants.DELETE_FOOTER_ANIMATION_TIME_MS);
		animator.start();
	}

	/**
	 * Shrinks the list by the bottom bar height so the delete footer does not cover its last rows,
	 * over the same duration as the footer animation.
	 */
	private void animateListCollapse() {
		ValueAnimator animator = ValueAnimator.ofInt(this.listHeight, this.listHeight - this.metrics.getBottomBarHeight());

		animator.addUpdateListener(valueAnimator -> updateListHeightCollapse(valueAnimator));
		animator.setDuration(Constants.DELETE_FOOTER_ANIMATION_TIME_MS);
		animator.start();
	}

	private void updateListHeightExpand(ValueAnimator valueAnimator) {
		int intValue = (Integer) valueAnimator.getAnimatedValue();
		ViewGroup.LayoutParams layoutParams = this.recycler.getLayoutParams();
		layoutParams.height = intValue;
		this.recycler.setLayoutParams(layoutParams);
	}

	private void updateListHeightCollapse(ValueAnimator valueAnimator) {
		int intValue = (Integer) valueAnimator.getAnimatedValue();
		ViewGroup.LayoutParams layoutParams = this.recycler.getLayoutParams();
		layoutParams.height = intValue;
		this.recycler.setLayoutParams(layoutParams);
	}

	private void setBackButtonClickable(boolean clickable) {
		this.backButton.setClickable(clickable);
	}

	private void applyTheme() {
		this.theme = AppSettings.getInstance();
		Typeface uiTypeface = this.theme.getUiTypeface();
		int selectedTheme = this.theme.getSelectedTheme();
		int themeColor = this.theme.getThemeColor();
		if (this.background != null) {
			this.background.setImageResource(getResources().getIdentifier("bg" + selectedTheme, "drawable", getPackageName()));
		}
		if (this.title != null) {
			this.title.setTypeface(uiTypeface);
			this.title.setTextColor(themeColor);
		}
		if (this.backButton != null) {
			this.backButton.setColorFilter(themeColor);
		}
		if (this.addLabelButton != null) {
			this.addLabelButton.applyStyle(uiTypeface, themeColor, selectedTheme);
		}
		if (this.deleteFooter != null) {
			this.deleteFooter.applyStyle(uiTypeface, selectedTheme, themeColor);
		}
	}

	/**
	 * Creates the dialog once and reuses it, and a tap while it is already open is ignored so
	 * pendingIndex is not overwritten. The position is stored before showing so that onNewCategory
	 * knows whether to edit or append.
	 */
	private void showColorDialog(int position) {
		if (this.colorDialog == null) {
			this.colorDialog = new DialogNewCategory(this, this);
		}
		if (this.colorDialog.isShowing()) {
			return;
		}
		this.pendingIndex = position;
		this.colorDialog.show();
		this.colorDialog.setIndexForEdit(position);
	}

	@Override
	public void onCategoryClick(int position) {
		// Position 0 never opens the editor, so the first category cannot be renamed or recoloured
		// from here.
		if (position > 0) {
			showColorDialog(position);
		}
	}

	@Override
	public void onCategoryLongClick(int position) {
		// The footer show animation calls back into onShowAnimationStart, which is where the list
		// shrinks and Back is locked.
		this.deleteFooter.show();
	}

	@Override
	public void onShowAnimationStart() {
		animateListCollapse();
		setBackButtonClickable(false);
	}

	@Override
	public void onConfirm(boolean sure) {
		setBackButtonClickable(true);
		if (sure) {
			// The adapter removes the selected rows and returns them, and NoteUtils deletes those
			// categories before the list is reloaded.
			NoteUtils.deleteCategories(this, this.adapter.deleteSelectedItems());
			this.adapter.refreshNotesList();
		} else {
			this.adapter.clearSelectedItems();
		}
		// Both outcomes close delete mode, so the list always regains its full height here.
		animateListExpand();
	}

	@Override
	public void handleBackPressed() {
		// Back first leaves delete mode, clearing the selection and restoring the list, and only
		// closes the screen when the footer is hidden.
		if (this.deleteFooter.isVisible()) {
			setBackButtonClickable(true);
			this.adapter.clearSelectedItems();
			this.deleteFooter.hide();
			animateListExpand();
			return;
		}
		super.handleBackPressed();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.add_new_label_btn) {
			showColorDialog(-1);
		} else if (id == R.id.header_back_button) {
			closeActivity();
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		// Edge-to-edge is enabled before super.onCreate, and initViews runs before applyTheme
		// because applyTheme skips any view that has not been looked up yet.
		EdgeToEdge.enable(this);
		super.onCreate(bundle);
		this.prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		setContentView(R.layout.activity_note_categories);
		ActivityHelper.applyWindowInsets(this, null, null);
		this.background = findViewById(R.id.image_view_background);
		this.theme = AppSettings.getInstance();
		this.metrics = ScreenMetrics.getInstance();
		initViews();
		applyTheme();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismissing a dialog that is still showing keeps its window from outliving the activity.
		if (this.colorDialog != null) {
			if (this.colorDialog.isShowing()) {
				this.colorDialog.dismiss();
			}
			this.colorDialog = null;
		}
	}

	@Override
	public void onNewCategory(int colorIndex, String categoryName) {
		// A non-negative index means the dialog was opened on an existing row: that category is
		// updated in place and the index is reset to -1 so the next result is treated as new.
		if (this.pendingIndex >= 0) {
			Log.v("INDEX_TEST", "index = " + this.pendingIndex);
			Category category = NoteStore.categories.get(this.pendingIndex);
			category.setName(categoryName);
			category.setColor(colorIndex);
			NoteStore.categories.set(this.pendingIndex, category);
			this.pendingIndex = -1;
		} else if (NoteStore.categories != null) {
			NoteStore.categories.add(new Category(colorIndex, categoryName));
		}
		NoteStorage.saveData(this);
		this.adapter.notifyDataSetChanged();
		// The list scrolls to the last row after every result, including edits.
		this.recycler.scrollToPosition(this.adapter.getItemCount() - 1);
	}
}
