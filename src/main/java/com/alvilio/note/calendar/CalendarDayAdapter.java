/*
 * Binds each Date in the calendar grid to a cell showing its day number, fill and text colours
 * taken from the theme colour, and up to four markers for notes on that date. A cell's style
 * depends on whether the shown month is today's month and year, whether the cell lies in that
 * month, whether it is a Sunday, and whether its day-of-month equals the shown month's day. The
 * theme colour, typeface and today's month and year are read once in the constructor, so new
 * values need a new adapter. Taps report the cell's Date to the listener.
 */
package com.alvilio.note.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormevel.my.color.note.notepad.R;
import com.alvilio.note.helpers.ScreenMetrics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.notes.storage.AppSettings;
import app.notes.storage.NoteUtils;

import note.alvilio.com.shared.Constants;
import notes.model.NoteRecord;

public class CalendarDayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final AppSettings settings;
    private final ScreenMetrics dimensions;
    /**
     * Package-private callback that receives a tapped cell's Date.
     */
    interface AdapterDayListener {
        void onDayClick(Date day);
    }
    private final AdapterDayListener listener;
    private final List<Date> days;
    private final Typeface typeface;
    /**
     * The accent colour is captured once and used for every fill, outline and text tint.
     */
    private final int accentColor;
    private final int todayMonth;
    private final int todayYear;
    private final Calendar displayedMonth;
    private final Calendar today;

    public CalendarDayAdapter(Context context, AdapterDayListener listener, List<Date> days, Calendar monthToShow, Calendar today) {
        this.context = context;
        this.listener = listener;
        dimensions = ScreenMetrics.getInstance();
        settings = AppSettings.getInstance();
        this.days = days;
        // displayedMonth is held by reference, so month changes made by the view are seen at the
        // next bind.
        this.displayedMonth = monthToShow;
        this.today = today;
        typeface = settings.getUiTypeface();
        accentColor = settings.getThemeColor();
        // Calendar.MONTH is zero-based; adding 1 gives 1 to 12, and every month compared below
        // uses the same shift.
        todayMonth = today.get(Calendar.MONTH) + 1;
        todayYear = today.get(Calendar.YEAR);

    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DayViewHolder dayViewHolder = (DayViewHolder) holder;
        Date date = days.get(position);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Notes for the cell's date are fetched on every bind, including each rebind from
        // refresh().
        ArrayList<NoteRecord> todayNotes = NoteUtils.getNotesOnDate(date);
        Log.v("NEW_NOTE_TEST", "today notes size: " + todayNotes.size());

        int cellDay = calendar.get(Calendar.DAY_OF_MONTH);
        int cellMonth = calendar.get(Calendar.MONTH)+ 1;
        int cellYear  = calendar.get(Calendar.YEAR);


        int displayedMonthValue = displayedMonth.get(Calendar.MONTH) + 1;
        int displayedMonthYear = displayedMonth.get(Calendar.YEAR);
        int displayedMonthDay = displayedMonth.get(Calendar.DAY_OF_MONTH);

        // The accent channels rebuild the accent at 75% opacity further down.
        int skinRed = Color.red(accentColor);
        int skinGreen = Color.green(accentColor);
        int skinBlue = Color.blue(accentColor);
        // An alpha of 191 is 75% of 255.
        int skinAlpha75 = 191;

        dayViewHolder.dayText.setTypeface(typeface);

        // Outline case: today's month and year are on screen, the cell lies in that month, and its
        // day equals displayedMonth's day; the cell's own year is not compared. With March shown
        // on March 15, only the March 15 cell gets the outline.
        if (displayedMonthYear == todayYear && displayedMonthValue == cellMonth && displayedMonthValue == todayMonth && displayedMonthDay == cellDay) {
            dayViewHolder.outlineImage.setVisibility(View.VISIBLE);
            dayViewHolder.outlineImage.setColorFilter(accentColor);
            dayViewHolder.dayText.setTextColor(accentColor);
            dayViewHolder.dateImage.setColorFilter(Color.WHITE);
        }   else if (displayedMonthYear == todayYear && displayedMonthValue == todayMonth && displayedMonthValue == cellMonth && calendar.get(Calendar.DAY_OF_WEEK) == 1) {
            dayViewHolder.outlineImage.setVisibility(View.GONE);
            dayViewHolder.dateImage.setColorFilter(accentColor);
            dayViewHolder.dayText.setTextColor(Color.WHITE);
        }   else {
            dayViewHolder.outlineImage.setVisibility(View.GONE);
            // Any other Sunday gets the 75% accent fill.
            if (calendar.get(Calendar.DAY_OF_WEEK) == 1) {
                dayViewHolder.dateImage.setColorFilter(Color.argb(skinAlpha75, skinRed, skinGreen, skinBlue));
                dayViewHolder.dayText.setTextColor(Color.WHITE);
            } else if (displayedMonthYear == this.todayYear && displayedMonthValue == cellMonth && displayedMonthValue == this.todayMonth) {
                dayViewHolder.dateImage.setColorFilter(Color.WHITE);
                dayViewHolder.dayText.setTextColor(accentColor);
            }   else {
                dayViewHolder.dateImage.setColorFilter(Color.WHITE);
                dayViewHolder.dayText.setTextColor(Color.argb(skinAlpha75, skinRed, skinGreen, skinBlue));
            }
        }

        dayViewHolder.dayText.setText(String.valueOf(cellDay));

        // The number of markers shown is the smaller of the note count and the holder count: 6
        // notes with 4 holders shows 4, and 2 notes shows 2 and hides the other 2.
        int countColored = 0;
        int numOfHolder = dayViewHolder.categoryImages.size();

        if (todayNotes.size() < numOfHolder) {
            countColored = todayNotes.size();
        }   else {
            countColored = numOfHolder;
        }
        if (countColored <= 0) {
            for (int i = 0; i < dayViewHolder.categoryImages.size(); i++) {
                dayViewHolder.categoryImages.get(i).setVisibility(View.INVISIBLE);
            }
        }   else {
            for (int i = 0; i < countColored; i++) {
                // A null entry hides its marker.
                if (todayNotes.get(i) != null) {
                    // Category 0 uses the empty marker tinted with the accent; other categories
                    // use the winter or standard drawable tinted with the category's colour.
                    if (todayNotes.get(i).getCategory() == 0) {
                        dayViewHolder.categoryImages.get(i).setImageResource(R.drawable.calendar_note_category_empty);
                        dayViewHolder.categoryImages.get(i).setColorFilter(accentColor);
                        dayViewHolder.categoryImages.get(i).setVisibility(View.VISIBLE);
                    }   else {
                        dayViewHolder.categoryImages.get(i).setVisibility(View.VISIBLE);
                        dayViewHolder.categoryImages.get(i).setImageResource(settings.getSelectedTheme() == Constants.WINTER_THEME ? R.drawable.calendar_note_category_winter : R.drawable.calendar_note_category);
                        dayViewHolder.categoryImages.get(i).setColorFilter(NoteUtils.getCategoryColor(this.context.getResources(), todayNotes.get(i).getCategory()));
                    }
                }   else {
                    dayViewHolder.categoryImages.get(i).setVisibility(View.INVISIBLE);
                }
            }
            // Holders past countColored are hidden explicitly, since a recycled holder keeps
            // whatever a previous bind showed.
            for (int i = countColored; i <  dayViewHolder.categoryImages.size(); i++) {
                dayViewHolder.categoryImages.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated against the parent but not attached, because RecyclerView adds the view itself.
        View cal_item_view = inflater.inflate(R.layout.layout_calendar_single_cell, parent, false);
        return new DayViewHolder(cal_item_view);
    }

    /**
     * Holds one cell's views and its four marker images, and forwards taps on the whole cell.
     */
    public class DayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView dayText;
        LinearLayout colorHolder;
        LinearLayout firstColorHolder;
        ImageView dateImage;
        ImageView outlineImage;
        ArrayList<ImageView> categoryImages;

        public DayViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            dateImage = (ImageView) itemView.findViewById(R.id.date_image);
            outlineImage = (ImageView) itemView.findViewById(R.id.date_outline_image);
            dayText = (TextView) itemView.findViewById(R.id.calendar_item_text);

            colorHolder = (LinearLayout) itemView.findViewById(R.id.color_holder);
            firstColorHolder = (LinearLayout) itemView.findViewById(R.id.color_item_holder_0);
            categoryImages = new ArrayList<>();
            // The four marker ids, calendar_item_category_0 to 3, are resolved by name; each
            // marker's starting drawable follows the theme active when the holder is created.
            for (int i = 0; i < 4; i++) {
                String currentIconHolder = "calendar_item_category_" + i;
                int resID = context.getResources().getIdentifier(currentIconHolder, "id", context.getPackageName());
                ImageView colored = (ImageView) itemView.findViewById(resID);

                if (settings.getSelectedTheme() == Constants.WINTER_THEME) {
                    colored.setImageResource(R.drawable.calendar_note_category_winter);
                }   else {
                    colored.setImageResource(R.drawable.calendar_note_category);
                }
                categoryImages.add(colored);
            }

            // Cell width comes from getItemSpacing and height from getGridCellSize; the date and
            // outline images share one params object of the same size.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(dimensions.getItemSpacing(), dimensions.getGridCellSize()));

            RelativeLayout.LayoutParams dateImageParams = new RelativeLayout.LayoutParams(dimensions.getItemSpacing(), dimensions.getGridCellSize());
            dateImage.setLayoutParams(dateImageParams);
            outlineImage.setLayoutParams(dateImageParams);

            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(dimensions.getItemSpacing(), dimensions.getGridCellHeight());
            textParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            dayText.setLayoutParams(textParams);


            // The marker strip is pinned to the bottom centre of the cell.
            RelativeLayout.LayoutParams colorHolderParams = new RelativeLayout.LayoutParams(dimensions.getGridIconSize(), dimensions.getIconPadding());
            colorHolderParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            colorHolderParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            colorHolder.setLayoutParams(colorHolderParams);

            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(dimensions.getGridIconSize(), dimensions.getIconPadding());
            linearLayoutParams.weight = 1.0f;
            firstColorHolder.setLayoutParams(linearLayoutParams);

            // Zero width with a weight of 1 splits the strip equally among the four markers.
            LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(0, (int)Math.floor(dimensions.getIconPadding()));
            iconLayoutParams.weight = 1.0f;

            for (ImageView imageView : categoryImages) {
                imageView.setLayoutParams(iconLayoutParams);
            }
        }
        @Override
        public void onClick(View v) {
            // Reports the Date at the holder's current adapter position.
            listener.onDayClick(days.get(getAdapterPosition()));
        }
    }
}
