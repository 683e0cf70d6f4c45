/*
 * Configuration screen for a list widget: the user picks either all notes or one category, and OK
 * stores that choice for the widget id and refreshes the widget. onCreate reads the widget id from
 * the launching intent, loads settings, screen metrics and, when needed, stored notes, then fills
 * a recycler with UserCategoryListAdapter. Tapping a category or the all-notes button updates
 * selectedIndex and the highlight. OK saves the choice under "INTENT_WIDGET_ID_" plus the widget
 * id and returns RESULT_OK with the id, while cancel returns RESULT_CANCELED.
 */
package com.alvilio.note.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevel.my.color.note.notepad.R;
import com.alvilio.note.helpers.ScreenMetrics;

import com.alvilio.note.adapters.UserCategoryListAdapter;

import listeners.WidgetSettingsListener;

import app.notes.storage.AppSettings;
import app.notes.storage.NoteStorage;
import app.notes.storage.NoteStore;

import ui.ActivityHelper;

public class WidgetSettingsActivity extends AppCompatActivity implements
        View.OnClickListener,
        UserCategoryListAdapter.OnCategoryLongClickInterface,
        UserCategoryListAdapter.OnCategoryClickInterface,
        WidgetSettingsListener
{
	LinearLayout configHolder;

	RelativeLayout allNotesButton;
	TextView allNotesText;
	ImageView allNotesImage;
	TextView cancelButton;
	TextView okButton;
	TextView titleText;

	AppSettings theme;
	ScreenMetrics screenInfo;

	RecyclerView settingsRecycler;
	UserCategoryListAdapter categoryAdapter;
	/**
	 * -1 means all notes; otherwise it is the tapped category position. It starts at 0, so
	 * pressing OK without choosing stores position 0.
	 */
	private int selectedIndex;

	/**
	 * Stays 0 when the launching intent has no extras; INVALID_APPWIDGET_ID is also 0.
	 */
	private int widgetId;

	/**
	 * Stores one int per widget under "INTENT_WIDGET_ID_<id>", in the same package-named
	 * preferences file that the alarm receiver uses.
	 */
	static void saveWidgetSelection(Context context, int widgetId, int selectedCategoryIndex) {
		SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		preferences.edit().putInt("INTENT_WIDGET_ID_" + widgetId, selectedCategoryIndex).apply();
	}

	private void applyTheme() {

		// The spacing is a tenth of the top padding, floored; a top padding of 130 gives 13.
		int generalSizing = (int) Math.floor(screenInfo.getPaddingTop() * 0.1f);

		if(allNotesImage != null && allNotesText != null)
		{
			// The icon is a square whose side equals the top padding, and the label sits to its
			// right at the same height.
			RelativeLayout.LayoutParams allNotesImageLayoutParams = new RelativeLayout.LayoutParams(
					screenInfo.getPaddingTop(),
					screenInfo.getPaddingTop()
			);
			allNotesImageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			allNotesImage.setLayoutParams(allNotesImageLayoutParams);

			RelativeLayout.LayoutParams allNotesTextLayoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					screenInfo.getPaddingTop()
			);
			allNotesTextLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.image_all_notes);
			allNotesTextLayoutParams.setMargins(generalSizing, 0, 0, 0);

			allNotesText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			allNotesText.setLayoutParams(allNotesTextLayoutParams);

			allNotesText.setTextColor(theme.getThemeColor());
			allNotesText.setTypeface(theme.getUiTypeface());
		}

		if(cancelButton != null)
		{
			cancelButton.setTypeface(theme.getUiTypeface());
			cancelButton.setTextColor(theme.getThemeColor());
		}

		if(okButton != null)
		{
			okButton.setTypeface(theme.getUiTypeface());
			okButton.setTextColor(theme.getThemeColor());
		}

		if(titleText != null)
		{
			titleText.setTypeface(theme.getUiTypeface());
		}

		if(configHolder != null)
		{
			// Picks the pop-up background drawable by name, from the selected theme value.
			configHolder.setBackgroundResource(getResources().getIdentifier("pop_up_" + theme.getSelectedTheme(), "drawable", getPackageName()));
		}
	}

	private void refreshWidget() {
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
		// Pushes the layout with its list adapter and click intents.
		NoteListWidget.updateListWidget(this, appWidgetManager, widgetId);
	}

	@Override
	public void onCategoryLongClick(int position) {

	}

	@Override
	public void onCategoryClick(int position) {
		selectedIndex = position;
		// Removes the highlight from the all-notes button so only the chosen category stays
		// marked.
		allNotesButton.setBackgroundResource(getResources().getIdentifier("btn_normal_" + theme.getSelectedTheme(), "drawable", getPackageName()));
		categoryAdapter.setSelectedCategory(position);
		Log.v("WIDGET_FILTER_TEST", "pos = " + position);
	}

	@Override
	public void onClick(View v)
	{
		Intent theResult;
		switch (v.getId())
		{
			case R.id.widget_list_ok:
				// Pushes the list widget's layout and intents before the choice is saved and the
				// result is set.
				refreshWidget();
				Log.v("WIDGET_TEST_LIST", "save shared pref for INTENT_WIDGET_ID_" + widgetId + ", index " + selectedIndex);
				WidgetSettingsActivity.saveWidgetSelection(this, widgetId, selectedIndex);

				theResult = new Intent();
				theResult.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
				// The widget host expects the widget id back in the result; a canceled result
				// makes it drop the new widget.
				setResult(RESULT_OK, theResult);
				finish();
				break;
			case R.id.widget_list_cancel:
				setResult(RESULT_CANCELED);
				finish();
				break;

			case R.id.btn_all_notes:
				// -1 clears the adapter's selection and highlights the all-notes button instead.
				selectedIndex = -1;
				categoryAdapter.setSelectedCategory(-1);
				allNotesButton.setBackgroundResource(getResources().getIdentifier("btn_selected_" + theme.getSelectedTheme(), "drawable", getPackageName()));
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Enabled before super.onCreate so the window draws edge to edge from the start.
		EdgeToEdge.enable(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_widget_settings);
		ActivityHelper.applyWindowInsets(this, null, null);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			widgetId = extras.getInt(
					AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);
		}

		allNotesButton = findViewById(R.id.btn_all_notes);
		allNotesButton.setOnClickListener(this);
		allNotesText = findViewById(R.id.text_all_notes);
		allNotesImage = findViewById(R.id.image_all_notes);

		cancelButton = findViewById(R.id.widget_list_cancel);
		cancelButton.setOnClickListener(this);

		okButton = findViewById(R.id.widget_list_ok);
		okButton.setOnClickListener(this);

		titleText = findViewById(R.id.widget_list_title);

		theme = AppSettings.getInstance();
		theme.loadSettings(this);

		screenInfo = ScreenMetrics.getInstance();
		screenInfo.measure(getWindowManager().getDefaultDisplay());

		// Categories are loaded from storage only when they are not yet in memory, before the
		// adapter that lists them is created.
		if (NoteStore.categories == null) {
			NoteStorage.loadData(getApplicationContext());
		}

		configHolder = findViewById(R.id.widget_config_holder);

		// The dialog is 70 percent of the screen width, floored; a 1080 px screen gives 756.
		RelativeLayout.LayoutParams configHolderLayoutParams = new RelativeLayout.LayoutParams(
				(int)Math.floor(screenInfo.getScreenWidth()*0.7f),
				RelativeLayout.LayoutParams.WRAP_CONTENT
		);

		configHolder.setLayoutParams(configHolderLayoutParams);

		settingsRecycler = findViewById(R.id.widget_settings_recycler);
		settingsRecycler.setItemAnimator(new DefaultItemAnimator());
		settingsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		categoryAdapter = new UserCategoryListAdapter(this, this, this, false);
		settingsRecycler.setAdapter(categoryAdapter);

		// The list height is 4.2 times the top padding, floored; a padding of 120 gives 504.
		LinearLayout.LayoutParams recyclerLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int)Math.floor(4.2f*screenInfo.getPaddingTop())
		);

		settingsRecycler.setLayoutParams(recyclerLayoutParams);
		Log.v("WIDGET_FILTER_TEST", "allCategoriesAdapter "+ categoryAdapter.getItemCount());
		applyTheme();
	}
}
