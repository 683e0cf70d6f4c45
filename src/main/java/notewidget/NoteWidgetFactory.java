/*
 * Supplies the rows of a home-screen note list widget. The constructor loads notes if the shared
 * store is empty, then reads the widget's saved category and the theme settings. It pre-tints the
 * two checkbox icons, picks either one category's notes or all notes, and pushes the list or an
 * empty-state placeholder to the widget. onDataSetChanged repeats the note selection and
 * placeholder step, while getCount and getViewAt read the notes field it leaves behind. Each row
 * shows a title and a tinted category marker, plus text or up to two checklist items, an optional
 * date and reminder, or a lock icon. It also carries a click fill-in intent with the note's id and
 * title.
 */
package notewidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.tormevel.my.color.note.notepad.R;

import java.util.ArrayList;

import app.notes.storage.AppSettings;
import app.notes.storage.NoteStorage;
import app.notes.storage.NoteStore;
import app.notes.storage.NoteUtils;

import note.alvilio.com.shared.models.NoteTypes;
import notes.model.NoteRecord;

public class NoteWidgetFactory implements RemoteViewsService.RemoteViewsFactory {

    private Context context;
    /**
     * Either a list from NoteUtils or the NoteStore.notes reference itself when no category is
     * selected.
     */
    private ArrayList<NoteRecord> notes;
    /**
     * Values below 0 mean all notes; otherwise it is an index into NoteStore.categories.
     */
    private int selectedCategory;
    private int textColor;
    private int appWidgetId;
    private AppSettings settings;

    /**
     * Built once in the constructor with the theme color and reused by every checklist row.
     */
    private Bitmap uncheckedIcon;
    private Bitmap checkedIcon;

    public NoteWidgetFactory(Context context, Intent intent) {
        this.context = context;
        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        
        // The store is loaded only if it was never filled, since category lookups and the note
        // list below read NoteStore directly.
        if (NoteStore.notes == null) {
            NoteStorage.loadData(context);
        }

        selectedCategory = loadSelectedCategory(context, appWidgetId);

        settings = AppSettings.getInstance();
        settings.loadSettings(context);
        textColor = settings.getThemeColor();
        int checkbox = settings.getSelectedCheckbox();

        // The drawable name comes from the checkbox style setting, e.g. style 3 looks up
        // checkbox_3_small and checkbox_sel_3_small, so each style needs drawables following that
        // naming pattern.
        String uncheckedName = "checkbox_" + checkbox + "_small";
        int uncheckedId = context.getResources().getIdentifier(uncheckedName, "drawable", context.getPackageName());
        uncheckedIcon = tintBitmap(uncheckedId, textColor);

        String checkedName = "checkbox_sel_" + checkbox + "_small";
        int checkedId = context.getResources().getIdentifier(checkedName, "drawable", context.getPackageName());
        checkedIcon = tintBitmap(checkedId, textColor);

        Log.v("WIDGET_TEST_LIST", "selectedCategory = " + selectedCategory);
        // The test here is > -1, and the placeholder test below is >= 0; for an int these are the
        // same condition.
        if (selectedCategory > -1)
            notes = NoteUtils.getNotesInCategory(selectedCategory);
        else
            notes = NoteStore.notes;

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.note_list_widget);
        // With no notes, the list is hidden and the placeholder is shown instead, naming the
        // category when one is selected.
        if (notes.size() == 0) {
            views.setViewVisibility(R.id.widget_list_view, View.GONE);
            views.setViewVisibility(R.id.tvPlaceholderText, View.VISIBLE);
            if (selectedCategory >= 0) {
                // The category name is found by index in NoteStore.categories and substituted into
                // the empty-list format string.
                views.setTextViewText(R.id.tvPlaceholderText, String.format(context.getString(R.string.widget_list_empty), NoteStore.categories.get(selectedCategory).getName()));
            } else {
                views.setTextViewText(R.id.tvPlaceholderText, context.getString(R.string.list_is_empty_notes));
            }
            views.setTextColor(R.id.tvPlaceholderText, textColor);
        } else {
            views.setViewVisibility(R.id.widget_list_view, View.VISIBLE);
            views.setViewVisibility(R.id.tvPlaceholderText, View.GONE);
        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // The layout is pushed immediately, so the placeholder state is visible before any rows
        // are requested.
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    private int loadSelectedCategory(Context context, int widgetId) {
        // Preferences file is named after the package; widget 17 reads key INTENT_WIDGET_ID_17. A
        // missing key returns 0, which selects the first category rather than all notes.
        SharedPreferences pref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        Log.v("WIDGET_TEST_LIST", "get shared pref for INTENT_WIDGET_ID_" + widgetId);
        return pref.getInt("INTENT_WIDGET_ID_" + widgetId, 0);
    }

    // Copies the drawable without its last row and column and tints it with the given color.
    private Bitmap tintBitmap(int icon, int color) {
        Bitmap src = BitmapFactory.decodeResource(context.getResources(), icon);
        // Taking width minus 1 and height minus 1 turns a 24x24 icon into 23x23.
        Bitmap bitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth() - 1, src.getHeight() - 1);
        Paint paint = new Paint();
        // SRC_IN keeps each pixel's alpha and replaces its color, so the icon's shape is kept
        // while it is recolored with the given color.
        PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        paint.setColorFilter(filter);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return bitmap;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDataSetChanged() {
        Log.v("WIDGET_TEST_LIST", "onDataSetChanged");

        if (selectedCategory > -1)
            notes = NoteUtils.getNotesInCategory(selectedCategory);
        else
            notes = NoteStore.notes;

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.note_list_widget);
        if (notes.size() == 0) {
            views.setViewVisibility(R.id.widget_list_view, View.GONE);
            views.setViewVisibility(R.id.tvPlaceholderText, View.VISIBLE);
            if (selectedCategory >= 0) {
                views.setTextViewText(R.id.tvPlaceholderText, String.format(context.getString(R.string.widget_list_empty), NoteStore.categories.get(selectedCategory).getName()));
            } else {
                views.setTextViewText(R.id.tvPlaceholderText, context.getString(R.string.list_is_empty_notes));
            }
            views.setTextColor(R.id.tvPlaceholderText, textColor);
        } else {
            views.setViewVisibility(R.id.widget_list_view, View.VISIBLE);
            views.setViewVisibility(R.id.tvPlaceholderText, View.GONE);
        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public int getCount() {
        // Counts whatever list the last selection produced.
        return notes.size();
    }

    @Override
    public RemoteViews getViewAt(int i) {
        // Every row decodes and tints the category marker afresh, using the color of that note's
        // category.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout_notes_list_item);

        views.setImageViewBitmap(R.id.note_item_category, tintBitmap(R.drawable.note_category,
                NoteUtils.getCategoryColor(context.getResources(), notes.get(i).getCategory())));
        views.setTextViewText(R.id.note_item_title, notes.get(i).getTitle());
        views.setTextColor(R.id.note_item_title, textColor);

        // Unlocked notes show their content; locked notes hide text, checklist, date and reminder
        // and show a tinted lock icon.
        if (!notes.get(i).isLocked()) {
            views.setViewVisibility(R.id.note_item_lock, View.INVISIBLE);

            if (notes.get(i).getNoteType() == NoteTypes.NOTE_TEXT) {
                // A text note's body is read from element 0 of getTextOrChecklist.
                views.setTextViewText(R.id.note_item_text, notes.get(i).getTextOrChecklist().get(0));
                views.setTextColor(R.id.note_item_text, textColor);
                views.setViewVisibility(R.id.note_item_text, View.VISIBLE);
                views.setViewVisibility(R.id.note_item_checklist, View.GONE);
            } else if (notes.get(i).getNoteType() == NoteTypes.NOTE_CHECKLIST) {
                views.setViewVisibility(R.id.note_item_text, View.GONE);
                views.setViewVisibility(R.id.note_item_checklist, View.VISIBLE);
                views.setTextColor(R.id.note_item_checklist_0_text, textColor);
                views.setTextColor(R.id.note_item_checklist_1_text, textColor);

                if (notes.get(i).getTextOrChecklist().size() > 0) {
                    views.setViewVisibility(R.id.note_item_checklist_0_text, View.VISIBLE);
                    views.setViewVisibility(R.id.note_item_checklist_0_image, View.VISIBLE);
                    views.setTextViewText(R.id.note_item_checklist_0_text, notes.get(i).getTextOrChecklist().get(0));
                    // getItemChecked is read at the same index as the item text, so the two lists
                    // are matched by position.
                    if (notes.get(i).getItemChecked().get(0))
                        views.setImageViewBitmap(R.id.note_item_checklist_0_image, checkedIcon);
                    else
                        views.setImageViewBitmap(R.id.note_item_checklist_0_image, uncheckedIcon);

                } else {
                    views.setViewVisibility(R.id.note_item_checklist_0_text, View.GONE);
                    views.setViewVisibility(R.id.note_item_checklist_0_image, View.GONE);
                }

                if (notes.get(i).getTextOrChecklist().size() > 1) {
                    views.setViewVisibility(R.id.note_item_checklist_1_text, View.VISIBLE);
                    views.setViewVisibility(R.id.note_item_checklist_1_image, View.VISIBLE);
                    views.setTextViewText(R.id.note_item_checklist_1_text, notes.get(i).getTextOrChecklist().get(1));

                    if (notes.get(i).getItemChecked().get(1))
                        views.setImageViewBitmap(R.id.note_item_checklist_1_image, checkedIcon);
                    else if (!notes.get(i).getItemChecked().get(1))
                        views.setImageViewBitmap(R.id.note_item_checklist_1_image, uncheckedIcon);

                } else {
                    views.setViewVisibility(R.id.note_item_checklist_1_text, View.GONE);
                    views.setViewVisibility(R.id.note_item_checklist_1_image, View.GONE);
                }
            }

            if (notes.get(i).isShowDate()) {
                views.setViewVisibility(R.id.note_item_date, View.VISIBLE);
                // The edit time is formatted with the user's time mode setting.
                views.setTextViewText(R.id.note_item_date, NoteUtils.formatTime(context, notes.get(i).getDateEdited(), settings.getTimeMode()));
                views.setTextColor(R.id.note_item_date, textColor);
            } else {
                // INVISIBLE rather than GONE keeps the view's space, so row elements stay in the
                // same place whether or not a date is shown.
                views.setViewVisibility(R.id.note_item_date, View.INVISIBLE);
            }

            if (notes.get(i).isReminderOn()) {
                views.setViewVisibility(R.id.note_item_reminder, View.VISIBLE);
                views.setImageViewBitmap(R.id.note_item_reminder, tintBitmap(R.drawable.icon_reminder, textColor));
            } else {
                views.setViewVisibility(R.id.note_item_reminder, View.INVISIBLE);
            }

        } else {
            views.setViewVisibility(R.id.note_item_lock, View.VISIBLE);
            views.setImageViewBitmap(R.id.note_item_lock, tintBitmap(R.drawable.icon_lock, textColor));
            views.setViewVisibility(R.id.note_item_text, View.INVISIBLE);
            views.setViewVisibility(R.id.note_item_checklist, View.INVISIBLE);
            views.setViewVisibility(R.id.note_item_date, View.INVISIBLE);
            views.setViewVisibility(R.id.note_item_reminder, View.INVISIBLE);
        }

        // The note's date value serves as its id in the click intent.
        long noteId = notes.get(i).getDate();

        Intent intent = new Intent();
        intent.setAction("com.alvilio.note.widget.SHORTCUT");
        Bundle extras = new Bundle();
        Log.v("WIDGET_LIST_TEST", "set note id: " + noteId);
        extras.putLong("INTENT_NOTE_ID", noteId);
        extras.putString("TITLE", notes.get(i).getTitle());
        intent.putExtras(extras);
        // The fill-in intent sends INTENT_NOTE_ID and TITLE for this row when the row's holder is
        // tapped.
        views.setOnClickFillInIntent(R.id.note_item_holder, intent);

        return views;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the widget host show its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        // Every row uses the same item layout, hence a single view type.
        return 1;
    }

    @Override
    public long getItemId(int i) {
        // Positions double as ids; since hasStableIds returns false, an id means nothing after the
        // list changes.
        return i;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public void onDestroy() {
    }
}
