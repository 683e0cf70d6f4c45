/*
 * Supplies the rows of a home-screen collection widget that lists notes. The constructor reads the
 * widget id from the intent and loads the notes from JSON if the global list is still null. It
 * then looks up the category index stored for that widget and builds theme-tinted checkbox
 * bitmaps. It picks either that category's notes or all notes, and pushes the matching
 * empty-or-list visibility to the widget. onDataSetChanged repeats the list choice and the
 * visibility push, and getCount and getViewAt read the list it leaves behind. Each row shows a
 * note's category colour, title and a text or checklist preview, hides content for locked notes,
 * and carries a fill-in intent with the note id and title.
 */
package com.alvilio.note.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.alvilio.note.R;

import java.util.ArrayList;

import note.alvilio.com.shared.Constants;
import note.alvilio.com.shared.GlobalThemeVariables;
import note.alvilio.com.shared.JSONHelper;
import note.alvilio.com.shared.NoteMethods;
import note.alvilio.com.shared.models.NoteObject;

public class NoteListWidgetFactory implements
        RemoteViewsService.RemoteViewsFactory {

    /**
     * Kept for resources, the package name and the widget manager, which are used in every later
     * callback.
     */
    private Context context;
    /**
     * A value above -1 selects one category's notes; a negative value selects every note.
     */
    private int selectedCategory;
    /**
     * Stays INVALID_APPWIDGET_ID when the intent carries no id; the preference lookup then uses
     * that value in its key.
     */
    private int appWidgetId;

    /**
     * Backs getCount and getViewAt. When every note is shown, it is the same list object as
     * Constants.NOTE_ENTRIES, not a separate list.
     */
    private ArrayList<NoteObject> filteredNotesForWidgetList;

    /**
     * One theme colour tints the texts and icons of every row.
     */
    private int themeColor;
    /**
     * The checkbox bitmaps are built once here and reused for each checklist row.
     */
    private Bitmap checkboxUnchecked;
    private Bitmap checkboxChecked;

    private GlobalThemeVariables mGlobalThemeVariables;

    public NoteListWidgetFactory(Context context, Intent intent) {
        this.context = context;
        this.appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);

        // The JSON is read only when the shared note list has not been loaded yet, so a list
        // already in memory is kept.
        if (Constants.NOTE_ENTRIES == null) {
            JSONHelper.readJSON(context);
        }

        // Must run before the list is chosen, because the chosen list depends on this index.
        this.selectedCategory = loadIndexForCategory(context, appWidgetId);

        /* theming */
        mGlobalThemeVariables = GlobalThemeVariables.getInstance();
        // Themes must be initialised before the colour and checkbox index are read from the same
        // instance.
        mGlobalThemeVariables.initializeThemes(context);
        themeColor = mGlobalThemeVariables.getGlobalThemeColor();

        // The drawable name is built from this index. For example, index 2 gives
        // "checkbox_2_small" for unchecked and "checkbox_sel_2_small" for checked.
        int checkboxIndex = mGlobalThemeVariables.getGlobalCheckboxIndex();
        checkboxUnchecked = setBitmapWithColor(context.getResources().
                getIdentifier("checkbox_" + checkboxIndex + "_small",
                        "drawable", context.getPackageName()), themeColor);
        checkboxChecked = setBitmapWithColor(context.getResources().
                getIdentifier("checkbox_sel_" + checkboxIndex + "_small",
                        "drawable", context.getPackageName()), themeColor);

        Log.v("WIDGET_TEST_LIST", "selectedCategory = " + selectedCategory);
        // For example, an index of 3 keeps only category 3's notes, while -1 shows the full list.
        if (selectedCategory > -1) {
            filteredNotesForWidgetList = NoteMethods.getNotesForCategory(selectedCategory);
        }
        else {
            filteredNotesForWidgetList = Constants.NOTE_ENTRIES;
        }

        // instantiate widget views
        RemoteViews remoteViews = new RemoteViews(
                context.getPackageName(), R.layout.note_list_widget);

        // title and checklist/text visibility & theming
        if (filteredNotesForWidgetList.size() == 0) {
            // An empty list hides the list view and shows a themed message in its place.
            remoteViews.setViewVisibility(R.id.widget_list_view, View.GONE);
            remoteViews.setViewVisibility(R.id.empty_list_text, View.VISIBLE);
            // The category name is read from USER_DEFINED_CATEGORIES at selectedCategory, so the
            // stored index must lie within that list.
            if (this.selectedCategory >= 0) {
                remoteViews.setTextViewText(R.id.empty_list_text,
                        String.format(context.getString(R.string.widget_list_empty),
                                Constants.USER_DEFINED_CATEGORIES.get(selectedCategory).getCategoryName()));
            }
            else {
                remoteViews.setTextViewText(R.id.empty_list_text,
                context.getString(R.string.list_is_empty_notes));
            }
            remoteViews.setTextColor(R.id.empty_list_text, themeColor);
        }
        else {
            remoteViews.setViewVisibility(R.id.widget_list_view, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.empty_list_text, View.GONE);
        }

        // update widget (needs to happen after views are set)
        AppWidgetManager.getInstance(context)
                .updateAppWidget(appWidgetId, remoteViews);
    }

    /**
     * The key is "INTENT_WIDGET_ID_" plus the widget id, so widget 17 reads "INTENT_WIDGET_ID_17".
     * A widget with nothing stored gets 0, which means category 0 rather than all notes.
     */
    private int loadIndexForCategory(Context context, int widgetID) {
        SharedPreferences pref = context.getSharedPreferences
                (context.getPackageName(), Context.MODE_PRIVATE);
        Log.v("WIDGET_TEST_LIST", "get shared pref for INTENT_WIDGET_ID_"
        + widgetID);
        return pref.getInt("INTENT_WIDGET_ID_" + widgetID, 0);
    }

    /**
     * Setup already happens in the constructor, so there is nothing to do here.
     */
    @Override
    public void onCreate() {

    }

    /**
     * Re-selects the list so that notes edited since the last refresh appear. It also redoes the
     * empty-state layout, following the same steps as the constructor.
     */
    @Override
    public void onDataSetChanged() {
        Log.v("WIDGET_TEST_LIST", "onDataSetChanged");
        if (selectedCategory > -1) {
            filteredNotesForWidgetList = NoteMethods.getNotesForCategory(selectedCategory);
        }
        else {
            filteredNotesForWidgetList = Constants.NOTE_ENTRIES;
        }

        // instantiate widget views
        RemoteViews remoteViews = new RemoteViews(
                context.getPackageName(), R.layout.note_list_widget);

        // title and checklist/text visibility & theming
        if (filteredNotesForWidgetList.size() == 0) {
            remoteViews.setViewVisibility(R.id.widget_list_view, View.GONE);
            remoteViews.setViewVisibility(R.id.empty_list_text, View.VISIBLE);
            if (this.selectedCategory >= 0) {
                remoteViews.setTextViewText(R.id.empty_list_text,
                        String.format(context.getString(R.string.widget_list_empty),
                                Constants.USER_DEFINED_CATEGORIES.get(selectedCategory).getCategoryName()));
            }
            else {
                remoteViews.setTextViewText(R.id.empty_list_text,
                        context.getString(R.string.list_is_empty_notes));
            }
            remoteViews.setTextColor(R.id.empty_list_text, themeColor);
        }
        else {
            remoteViews.setViewVisibility(R.id.widget_list_view, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.empty_list_text, View.GONE);
        }

        // update widget (needs to happen after views are set)
        AppWidgetManager.getInstance(context)
                .updateAppWidget(appWidgetId, remoteViews);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public int getCount() {
        // This reads the list the constructor or the last onDataSetChanged left, so it is never
        // called before one of them.
        return filteredNotesForWidgetList.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        // Each call builds a fresh row from the item layout. Every view that some notes hide is
        // set again here, so no state carries over from a previous row.
        final RemoteViews remoteViews = new RemoteViews(
                context.getPackageName(), R.layout.widget_layout_notes_list_item);

        // The category dot is tinted with the colour that NoteMethods maps from the note's
        // category number.
        remoteViews.setImageViewBitmap(R.id.note_item_category,
                setBitmapWithColor(R.drawable.note_category,
                        NoteMethods.getColorFromColorArray(context.getResources(),
                                filteredNotesForWidgetList.get(position).getCategory())));

        remoteViews.setTextViewText(R.id.note_item_title,
                filteredNotesForWidgetList.get(position).getTitle());
        remoteViews.setTextColor(R.id.note_item_title, themeColor);

        // Content is shown only for notes that are not locked.
        if (!filteredNotesForWidgetList.get(position).isLocked()) {
            remoteViews.setViewVisibility(R.id.note_item_lock, View.INVISIBLE);

            // text / checklist
            if (filteredNotesForWidgetList.get(position).getNoteType() == 0) {
                remoteViews.setTextViewText(R.id.note_item_text,
                        (CharSequence) filteredNotesForWidgetList.get(position).getTextOrChecklist().get(0));
                remoteViews.setTextColor(R.id.note_item_text, themeColor);
                remoteViews.setViewVisibility(R.id.note_item_text, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.note_item_checklist, View.GONE);
            }
            else if (filteredNotesForWidgetList.get(position).getNoteType() == 1) {
                remoteViews.setViewVisibility(R.id.note_item_text, View.GONE);
                remoteViews.setViewVisibility(R.id.note_item_checklist, View.VISIBLE);
                remoteViews.setTextColor(R.id.note_item_checklist_0_text, themeColor);
                remoteViews.setTextColor(R.id.note_item_checklist_1_text, themeColor);

                // Up to two checklist items are previewed. With 0 items both slots are hidden,
                // with 1 item only the first slot is shown, and with 3 or more items only the
                // first two appear.
                if (filteredNotesForWidgetList.get(position).getTextOrChecklist().size() > 0) {
                    remoteViews.setViewVisibility(R.id.note_item_checklist_0_text, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.note_item_checklist_0_image, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.note_item_checklist_0_text,
                            (CharSequence) filteredNotesForWidgetList.get(position).getTextOrChecklist().get(0));
                    // The checked flags are read at the same index as the item text, so both lists
                    // must be at least as long as the items shown.
                    if ((Boolean) filteredNotesForWidgetList.get(position).getItemInChecklistIsChecked().get(0)) {
                        remoteViews.setImageViewBitmap(R.id.note_item_checklist_0_image, checkboxChecked);
                    }
                    else {
                        remoteViews.setImageViewBitmap(R.id.note_item_checklist_0_image, checkboxUnchecked);
                    }
                }
                else {
                    remoteViews.setViewVisibility(R.id.note_item_checklist_0_text, View.GONE);
                    remoteViews.setViewVisibility(R.id.note_item_checklist_0_image, View.GONE);
                }

                if (filteredNotesForWidgetList.get(position).getTextOrChecklist().size() > 1) {
                    remoteViews.setViewVisibility(R.id.note_item_checklist_1_text, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.note_item_checklist_1_image, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.note_item_checklist_1_text,
                            (CharSequence) filteredNotesForWidgetList.get(position).getTextOrChecklist().get(1));
                    if ((Boolean) filteredNotesForWidgetList.get(position).getItemInChecklistIsChecked().get(1)) {
                        remoteViews.setImageViewBitmap(R.id.note_item_checklist_1_image, checkboxChecked);
                    } else if (!(Boolean) filteredNotesForWidgetList.get(position).getItemInChecklistIsChecked().get(1)) {
                        remoteViews.setImageViewBitmap(R.id.note_item_checklist_1_image, checkboxUnchecked);
                    }
                }
                else {
                    remoteViews.setViewVisibility(R.id.note_item_checklist_1_text, View.GONE);
                    remoteViews.setViewVisibility(R.id.note_item_checklist_1_image, View.GONE);
                }

            }

            // The date is the edited time, formatted in the global time mode.
            if (filteredNotesForWidgetList.get(position).isShowDate()) {
                remoteViews.setViewVisibility(R.id.note_item_date, View.VISIBLE);
                remoteViews.setTextViewText(R.id.note_item_date,
                        NoteMethods.getNoteTimeString(context,
                                filteredNotesForWidgetList.get(position).getDateEdited(),
                                mGlobalThemeVariables.getGlobalTimeMode()));
                remoteViews.setTextColor(R.id.note_item_date, themeColor);
            }
            else {
                remoteViews.setViewVisibility(R.id.note_item_date, View.INVISIBLE);
            }

            // The reminder icon is decoded and tinted again for every row that has a reminder on.
            if (filteredNotesForWidgetList.get(position).isReminderOn()) {
                remoteViews.setViewVisibility(R.id.note_item_reminder, View.VISIBLE);
                remoteViews.setImageViewBitmap(R.id.note_item_reminder, setBitmapWithColor
                        (R.drawable.icon_reminder, themeColor));
            }
            else {
                remoteViews.setViewVisibility(R.id.note_item_reminder, View.INVISIBLE);
            }
        }
        else { // is locked
            // For a locked note only the lock icon stays visible. INVISIBLE keeps the row's size
            // while hiding the text, checklist, date and reminder.
            remoteViews.setViewVisibility(R.id.note_item_lock, View.VISIBLE);
            remoteViews.setImageViewBitmap(R.id.note_item_lock, setBitmapWithColor(
                    R.drawable.icon_lock, themeColor));

            remoteViews.setViewVisibility(R.id.note_item_text, View.INVISIBLE);
            remoteViews.setViewVisibility(R.id.note_item_checklist, View.INVISIBLE);
            remoteViews.setViewVisibility(R.id.note_item_date, View.INVISIBLE);
            remoteViews.setViewVisibility(R.id.note_item_reminder, View.INVISIBLE);
        }

        // The note id identifies which note was tapped, because item ids are only positions.
        long noteID = filteredNotesForWidgetList.get(position).getId();

        Intent clickIntent = new Intent();
        // This action and the "INTENT_NOTE_ID" and "TITLE" extras are what the tap carries to the
        // code that receives it.
        clickIntent.setAction("com.alvilio.note.widget.SHORTCUT");
        Bundle extras = new Bundle();
        Log.v("WIDGET_LIST_TEST", "set note id: " + noteID);
        extras.putLong("INTENT_NOTE_ID", noteID);
        extras.putString("TITLE", filteredNotesForWidgetList.get(position).getTitle());
        clickIntent.putExtras(extras);

        // The framework merges this fill-in intent into the list's pending intent template when
        // the row is tapped.
        remoteViews.setOnClickFillInIntent(R.id.note_item_holder, clickIntent);

        return remoteViews;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null makes the framework use its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        // All rows use the same single item layout.
        return 1;
    }

    @Override
    public long getItemId(int i) {
        // The position is returned as the id, so ids change when notes move; this matches
        // hasStableIds returning false.
        return i;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Copies the decoded image without its last pixel column and row, so 48x48 becomes 47x47. It
     * then draws the copy onto itself through a SRC_IN filter, so the visible pixels take the
     * given colour while transparent areas stay transparent.
     */
    private Bitmap setBitmapWithColor(int resId, int color) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        Bitmap resultBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth() - 1, bitmap.getHeight() - 1);

        // A Canvas instance that will perform the drawing operations.
        Canvas resultCanvas = new Canvas(resultBitmap);
        // SRC_IN keeps the alpha of the source image and replaces its colour with the filter
        // colour.
        Paint paint = new Paint();
        ColorFilter filter = new PorterDuffColorFilter(
                color, PorterDuff.Mode.SRC_IN);
        paint.setColorFilter(filter);

        // Draw the image bitmap into the Canvas
        resultCanvas.drawBitmap(resultBitmap, 0, 0, paint);

        // The result is the tinted copy; the decoded original is not returned.
        return resultBitmap;
    }
}
