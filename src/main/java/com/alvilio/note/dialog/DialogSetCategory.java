/*
 * Shows a full-screen, cancelable dialog that lists the user-defined categories in a RecyclerView,
 * with a button that opens a DialogNewCategory. Tapping a row passes its position to the
 * OnCategoryCloseDialogListener given to the constructor and then closes the dialog. A new
 * category comes back through onNewCategory, which appends it to
 * Constants.USER_DEFINED_CATEGORIES, saves it with NoteStorage and resizes the list. All sizes
 * derive from the shared LayoutParamsGlobal item height, and typeface, color and background come
 * from GlobalThemeVariables.
 */
package com.alvilio.note.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvilio.note.R;
import com.alvilio.note.adapters.UserCategoryListAdapter;
import com.alvilio.note.custom.views.ViewDialogItem;
import com.alvilio.note.helpers.LayoutParamsGlobal;
import com.alvilio.note.interfaces.OnCategoryCloseDialogListener;
import com.alvilio.note.interfaces.OnNewCategoryListener;

import note.alvilio.com.shared.CategoryObject;
import note.alvilio.com.shared.Constants;
import note.alvilio.com.shared.GlobalThemeVariables;
import app.notes.storage.Category;
import app.notes.storage.NoteStorage;

public class DialogSetCategory extends Dialog implements View.OnClickListener,
		UserCategoryListAdapter.OnCategoryClickInterface,
		OnNewCategoryListener {

	//Variable to contain the Context
	private Context context;

	//The Shared Preferences
	private SharedPreferences spf;
		
	//Sets the initial widget UI
	private LinearLayout 	dialogBg;
	private TextView 		setLabelTitle;
	
	private ViewDialogItem	addNewCategoryButton;
	
	//RecyclerView
	private RecyclerView categoryRecycler;
	
	//DialogNewCategory variable
	private DialogNewCategory mDialogNewCategory;

	//The listener
	private OnCategoryCloseDialogListener onCategoryCloseDialogListener;
	
	//The adapter
	private UserCategoryListAdapter userCategoryListAdapter;

	//Our global theme variables
	private GlobalThemeVariables mGlobalThemeVariables;

	//Global layout
	private LayoutParamsGlobal mLayoutParamsGlobal;

	/**
	 * Only stores the context and listener and fetches the two singletons; views and the adapter
	 * are built in onCreate, so setSelectedLabel must not be called before the dialog has been
	 * shown.
	 */
	public DialogSetCategory(Context context, OnCategoryCloseDialogListener onCategoryCloseDialogListener) {
		super(context);
		this.context = context;
		this.onCategoryCloseDialogListener = onCategoryCloseDialogListener;
		mGlobalThemeVariables = GlobalThemeVariables.getInstance();
		mLayoutParamsGlobal = LayoutParamsGlobal.getInstance();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		spf = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		try {
			// A failed inflate, including OutOfMemoryError, dismisses the dialog instead of
			// throwing out of onCreate.
			setContentView(R.layout.dialog_set_label);
		} catch(Exception | OutOfMemoryError e) {
			dismiss();
		}
		
		try {
			// A transparent window background lets only the themed pop_up drawable on dialogBg
			// show.
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		} catch(NullPointerException e) {
			e.printStackTrace();
		}

		setCancelable(true);
		// The window fills the screen so the holder view behind the content covers it; a tap there
		// reaches onClick and closes the dialog.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		findViewById(R.id.holder).setOnClickListener(this);


		dialogBg = (LinearLayout)findViewById(R.id.set_label_bg);
		setLabelTitle = (TextView)findViewById(R.id.set_label_title);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The title's bottom margin is 40% of the item height, floored, e.g. an item height of 100
		// px gives 40 px.
		lp.setMargins(0, 0, 0, (int)Math.floor(mLayoutParamsGlobal.getNoteSettingsItemHeight() * 0.4f));
		setLabelTitle.setLayoutParams(lp);

		addNewCategoryButton = (ViewDialogItem)findViewById(R.id.add_new_label_btn);
		addNewCategoryButton.setOnClickListener(this);

		categoryRecycler = (RecyclerView)findViewById(R.id.note_category_recycler);
		LinearLayout.LayoutParams mRecyclerLayout;
		// The list height is the category count plus 0.2 rows, capped at 4.2 rows: at an item
		// height of 100 px, one category gives 120 px and three give 320 px. Four or more, and
		// also zero, give 420 px, and the list scrolls beyond that.
		if(Constants.USER_DEFINED_CATEGORIES.size() == 1) {
			mRecyclerLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)Math.floor(mLayoutParamsGlobal.getNoteSettingsItemHeight() * 1.2f));

		} else if(Constants.USER_DEFINED_CATEGORIES.size() == 2) {
			mRecyclerLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)Math.floor(mLayoutParamsGlobal.getNoteSettingsItemHeight() * 2.2f));

		} else if(Constants.USER_DEFINED_CATEGORIES.size() == 3) {
			mRecyclerLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)Math.floor(mLayoutParamsGlobal.getNoteSettingsItemHeight() * 3.2f));

		} else {
			mRecyclerLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)Math.floor(mLayoutParamsGlobal.getNoteSettingsItemHeight() * 4.2f));
		}
		mRecyclerLayout.setMargins(0, 0, 0, (int)Math.floor(mLayoutParamsGlobal.getNoteSettingsItemHeight() * 0.3f));
		categoryRecycler.setLayoutParams(mRecyclerLayout);
		categoryRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
		categoryRecycler.setItemAnimator(new DefaultItemAnimator());
		// This dialog is the adapter's click callback, so row taps arrive at onCategoryClick.
		userCategoryListAdapter = new UserCategoryListAdapter(context, this, null, false);
		categoryRecycler.setAdapter(userCategoryListAdapter);

		//Sets the theme 
		setThemeOptions();
	}
	
	//Sets the selected label 
	public void setSelectedLabel(int _label) {
		// Forwards to the adapter, which exists only after onCreate.
		userCategoryListAdapter.setSelectedCategory(_label);
	}
	
	//Shows the new category dialog
	private void showNewCategoryDialog() {
		// Each tap builds a fresh DialogNewCategory with this dialog as its OnNewCategoryListener,
		// so new names come back to onNewCategory.
		mDialogNewCategory = new DialogNewCategory(context, this);
		if(!mDialogNewCategory.isShowing()){mDialogNewCategory.show();}
	}

	//Sets the theme of the dialog 
	private void setThemeOptions() {

		//Gets the globals which determines certain UI elements appearing
		
		Typeface mTypeface = mGlobalThemeVariables.getGlobalInterfaceTypeface();
		int _color = mGlobalThemeVariables.getGlobalThemeColor();
		int _globalTheme = mGlobalThemeVariables.getGlobalThemeIndex();
		
		if(dialogBg != null) {
			// The background drawable is looked up by name, "pop_up_" plus the theme index, e.g.
			// theme 2 gives pop_up_2; getIdentifier returns 0 when no such drawable exists.
			dialogBg.setBackgroundResource(context.getResources().getIdentifier("pop_up_" + _globalTheme, "drawable", context.getPackageName()));
		}


		if(setLabelTitle != null) {
			setLabelTitle.setTypeface(mTypeface);
		}

		if(addNewCategoryButton != null) {
			addNewCategoryButton.applyStyle(mTypeface, _color, _globalTheme);
		}
	}
	
	//Refreshes the recycler view UI
	private void refreshRecyclerView() {
		// The adapter is notified and the list scrolled to its last row so that a just-appended
		// category is visible. The height is then recomputed with the same rule as in onCreate, so
		// the list grows as categories are added.
		userCategoryListAdapter.notifyDataSetChanged();
		categoryRecycler.scrollToPosition(userCategoryListAdapter.getItemCount() - 1);
		LinearLayout.LayoutParams mRecyclerLayout;
		if(Constants.USER_DEFINED_CATEGORIES.size() == 1) {
			mRecyclerLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)Math.floor(mLayoutParamsGlobal.getNoteSettingsItemHeight() * 1.2f));

		} else if(Constants.USER_DEFINED_CATEGORIES.size() == 2) {
			mRecyclerLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)Math.floor(mLayoutParamsGlobal.getNoteSettingsItemHeight() * 2.2f));

		} else if(Constants.USER_DEFINED_CATEGORIES.size() == 3) {
			mRecyclerLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)Math.floor(mLayoutParamsGlobal.getNoteSettingsItemHeight() * 3.2f));

		} else {
			mRecyclerLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)Math.floor(mLayoutParamsGlobal.getNoteSettingsItemHeight() * 4.2f));
		}
		mRecyclerLayout.setMargins(0, 0, 0, (int)Math.floor(mLayoutParamsGlobal.getNoteSettingsItemHeight() * 0.3f));
		categoryRecycler.setLayoutParams(mRecyclerLayout);
		categoryRecycler.invalidate();
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
			case R.id.add_new_label_btn:
				showNewCategoryDialog();
				break;

			// The holder is the full-screen backdrop: a tap there closes this dialog and any open
			// DialogNewCategory, and drops the reference to it.
			case R.id.holder:  {
				dismiss();
				if(mDialogNewCategory != null) {
					if(mDialogNewCategory.isShowing()) {
						mDialogNewCategory.dismiss();
					}
					mDialogNewCategory = null;
				}
				break;
			}
		}
	}

	@Override
	public void onCategoryClick(int _position) {
		// The listener receives the adapter position before the dialog is dismissed.
		onCategoryCloseDialogListener.onCategoryDialogClose(_position);
		dismiss();
	}

	@Override
	public void onNewCategory(int _colorIndex, String _categoryName) {
		// Appends to the shared list the adapter displays, persists it, then refreshes and resizes
		// the list.
		Constants.USER_DEFINED_CATEGORIES.add(new Category(_colorIndex, _categoryName));
		NoteStorage.saveData(context);
		refreshRecyclerView();
	}
}
