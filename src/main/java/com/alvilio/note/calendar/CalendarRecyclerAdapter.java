/*
 * Binds one calendar grid cell for each date in monthlyDates, drawing the day number, a themed
 * background and up to four dots for that date's notes. Cell sizes come from the
 * LayoutParamsGlobal singleton. Font, theme color and theme index come from GlobalThemeVariables
 * and are read when the adapter and each cell are built. Each bind queries
 * NoteMethods.getNotesForDate for the cell's date, so refreshCalendarNotes, which rebinds every
 * cell, is how changed notes reach the grid. Taps are passed back through OnCellClickInterface as
 * the tapped cell's Date.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvilio.note.R;
import com.alvilio.note.helpers.LayoutParamsGlobal;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import note.alvilio.com.shared.GlobalThemeVariables;
import note.alvilio.com.shared.NoteMethods;
import note.alvilio.com.shared.models.NoteObject;

public class CalendarRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final OnCellClickInterface mOnCellClickInterface;
    private final Context context;
    private final LayoutParamsGlobal mLayoutParamsGlobal;
    private final GlobalThemeVariables mGlobalThemeVariables;
    /**
     * One entry per cell, so a cell's adapter position is its index here.
     */
    private final List<Date> monthlyDates;
    /**
     * Supplies "today" for highlighting; today styling applies only when startDate is in the same
     * month and year.
     */
    private final Calendar currentDate;
    private final Calendar startDate;
    private final int startMonth;
    private final int startYear;
    private final Typeface typeface;
    private final int themeColor;

    public CalendarRecyclerAdapter(Context context, OnCellClickInterface onCellClickInterface, List<Date> monthlyDates,
                                   Calendar currentDate, Calendar startDate){
        this.context= context;
        this.mOnCellClickInterface = onCellClickInterface;
        this.mLayoutParamsGlobal = LayoutParamsGlobal.getInstance();
        this.mGlobalThemeVariables = GlobalThemeVariables.getInstance();
        this.monthlyDates = monthlyDates;
        this.currentDate = currentDate;
        this.startDate = startDate;
        this.typeface = mGlobalThemeVariables.getGlobalInterfaceTypeface();
        this.themeColor = mGlobalThemeVariables.getGlobalThemeColor();
        // Calendar.MONTH is zero-based, so one is added to match the 1-based month values computed
        // in onBindViewHolder.
        this.startMonth = startDate.get(Calendar.MONTH)+1;
        this.startYear = startDate.get(Calendar.YEAR);
    }
    public void refreshCalendarNotes(){
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_calendar_single_cell,parent,false);
        return new CalendarCell(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CalendarCell mHolder = (CalendarCell) holder;
        Date mDate = monthlyDates.get(position);
        Calendar dateCal = Calendar.getInstance();
        dateCal.setTime(mDate);

        // Runs a notes query on every bind, including when a recycled holder is rebound during
        // scrolling.
        ArrayList<NoteObject> todayNotes = NoteMethods.getNotesForDate(mDate);
        Log.v("NEW_NOTE_TEST","today notes size: "+todayNotes.size());

        int dayOfMonth = dateCal.get(Calendar.DAY_OF_MONTH);
        int month = dateCal.get(Calendar.MONTH)+1;
        int year = dateCal.get(Calendar.YEAR);

        int currentMonth = currentDate.get(Calendar.MONTH)+1;
        int currentYear = currentDate.get(Calendar.YEAR);
        int currentDay = currentDate.get(Calendar.DAY_OF_MONTH);
        // DAY_OF_WEEK is 1 for Calendar.SUNDAY, so the day == 1 tests below single out Sunday
        // cells.
        int day = dateCal.get(Calendar.DAY_OF_WEEK);

        //themed colors
        int red = Color.red(themeColor);
        int green = Color.green(themeColor);
        int blue = Color.blue(themeColor);
        // Alphas 76 and 153 out of 255 give roughly 30% and 60% opacity of the theme color.
        int transBackground = Color.argb(76,red,green,blue);
        int transTextColor = Color.argb(153,red,green,blue);

        //custom fonts
        mHolder.dateText.setTypeface(typeface);

        // Today gets the outline only when startDate is in the current month and year and the cell
        // has today's month and day. For example, if today is day 15 of month 3, only the cell for
        // day 15 of month 3 matches; a day 15 that spills in from month 2 does not.
        if(currentYear == startYear && currentMonth == month && currentMonth == startMonth && currentDay == dayOfMonth) {
            mHolder.dateImageOutline.setVisibility(View.VISIBLE);
            mHolder.dateImageOutline.setColorFilter(themeColor);
            mHolder.dateText.setTextColor(themeColor);
            mHolder.dateImage.setColorFilter(Color.WHITE);
        }
        else if (currentYear == startYear && currentMonth == startMonth && currentMonth == month && day ==1){
            mHolder.dateImageOutline.setVisibility(View.GONE);
            mHolder.dateImage.setColorFilter(themeColor);
            mHolder.dateText.setTextColor(Color.WHITE);
        }
        else{
            mHolder.dateImageOutline.setVisibility(View.GONE);

            // All other Sundays, including those in months other than the current one, get a
            // translucent fill.
            if(day ==1){
                mHolder.dateImage.setColorFilter(transTextColor);
                mHolder.dateText.setTextColor(Color.WHITE);
            } else if (currentYear == startYear && currentMonth == month && currentMonth == startMonth){
                mHolder.dateImage.setColorFilter(Color.WHITE);
                mHolder.dateText.setTextColor(themeColor);
            } else {
                mHolder.dateImage.setColorFilter(Color.WHITE);
                mHolder.dateText.setTextColor(transTextColor);
            }
        }

        //show day of month
        mHolder.dateText.setText(String.valueOf(dayOfMonth));

        // The number of dots is the smaller of the note count and four. For example, 6 notes give
        // 4 dots, and 2 notes fill dots 0 and 1, leaving 2 and 3 to be hidden below.
        int mNotePreviewSize = mHolder.categoryImages.size();
        if(todayNotes.size() < mHolder.categoryImages.size()) mNotePreviewSize= todayNotes.size();
        if(mNotePreviewSize >0){
            for(int i=0;i<mNotePreviewSize;i++){
                if(todayNotes.get(i)!=null){
                    // Category 0 gets the empty-dot drawable tinted with the theme color. Other
                    // categories take their tint from NoteMethods.getColorFromColorArray and swap
                    // back to the filled drawable, because a recycled holder may still show the
                    // empty one.
                    if(todayNotes.get(i).getCategory()==0){
                        mHolder.categoryImages.get(i).setImageResource(R.drawable.calendar_note_category_empty);
                        mHolder.categoryImages.get(i).setColorFilter(themeColor);
                        mHolder.categoryImages.get(i).setVisibility(View.VISIBLE);
                    } else{
                        mHolder.categoryImages.get(i).setVisibility(View.VISIBLE);
                        mHolder.categoryImages.get(i).setImageResource(mGlobalThemeVariables.getGlobalThemeIndex() == 16 ? R.drawable.calendar_note_category_winter : R.drawable.calendar_note_category);
                        mHolder.categoryImages.get(i).setColorFilter(NoteMethods.getColorFromColorArray(context.getResources(), todayNotes.get(i).getCategory()));
                    }

                } else {
                    // A null note still uses up its slot, so later notes do not shift left.
                    mHolder.categoryImages.get(i).setVisibility(View.INVISIBLE);
                }
            }
            // Holders are recycled, so dots left over from an earlier date with more notes must be
            // hidden explicitly.
            for(int i=mNotePreviewSize;i<mHolder.categoryImages.size();i++){
                mHolder.categoryImages.get(i).setVisibility(View.INVISIBLE);
            }
        } else {
            for(ImageView mImage:mHolder.categoryImages){
                mImage.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return monthlyDates.size();
    }

    /**
     * Receives the Date of a tapped cell.
     */
    interface OnCellClickInterface{
        void onCellClick(Date date);
    }

    /**
     * Holds one cell's views and sizes them once, when the holder is created, from
     * LayoutParamsGlobal.
     */
    public class CalendarCell extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView dateImage;
        ImageView dateImageOutline;
        TextView dateText;
        ArrayList<ImageView> categoryImages;
        LinearLayout colorHolder;
        LinearLayout colorItemHolder0;

        public CalendarCell(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            dateImage = itemView.findViewById(R.id.date_image);
            dateImageOutline = itemView.findViewById(R.id.date_outline_image);
            dateText = itemView.findViewById(R.id.calendar_item_text);
            colorHolder = itemView.findViewById(R.id.color_holder);
            colorItemHolder0 = itemView.findViewById(R.id.color_item_holder_0);

            categoryImages = new ArrayList<>();
            // The four dot ids, calendar_item_category_0 to _3, are resolved by name at runtime.
            // Each must exist in the layout, or findViewById returns null and the next call
            // throws.
            for(int i=0; i<4; i++){
                ImageView mImageView = itemView.findViewById(context.getResources().getIdentifier("calendar_item_category_"+i, "id", context.getPackageName()));
                //special dot for theme index 16
                if(mGlobalThemeVariables.getGlobalThemeIndex() == 16){
                    mImageView.setImageResource(R.drawable.calendar_note_category_winter);
                } else{
                    mImageView.setImageResource(R.drawable.calendar_note_category);
                }
                categoryImages.add(mImageView);
            }
            // The cell root, background image and outline all take the same width and height, so
            // the outline overlays the background exactly.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(mLayoutParamsGlobal.getCalendarCellWidth(), mLayoutParamsGlobal.getCalendarCellHeight()));
            RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(mLayoutParamsGlobal.getCalendarCellWidth(), mLayoutParamsGlobal.getCalendarCellHeight());

            dateImage.setLayoutParams(mainParams);
            dateImageOutline.setLayoutParams(mainParams);

            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(mLayoutParamsGlobal.getCalendarCellWidth(), mLayoutParamsGlobal.getCalendarCellDateHeight());
            // -1 is RelativeLayout.TRUE, which turns the rule on.
            textParams.addRule(RelativeLayout.CENTER_IN_PARENT,-1);
            dateText.setLayoutParams(textParams);

            RelativeLayout.LayoutParams colorHolderParams = new RelativeLayout.LayoutParams(mLayoutParamsGlobal.getCalendarCellCategoriesHolderWidth(),mLayoutParamsGlobal.getCalendarCellCategoriesHolderHeight());
            colorHolderParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,-1);
            colorHolderParams.addRule(RelativeLayout.CENTER_HORIZONTAL,-1);
            colorHolder.setLayoutParams(colorHolderParams);

            LinearLayout.LayoutParams colorItemHolder0Params = new LinearLayout.LayoutParams(mLayoutParamsGlobal.getCalendarCellCategoriesHolderWidth(),mLayoutParamsGlobal.getCalendarCellCategoriesHolderHeight());
            colorItemHolder0Params.weight = 1;
            colorItemHolder0.setLayoutParams(colorItemHolder0Params);

            // Zero width with weight 1 splits the holder's width equally among the four dots; one
            // params object is shared by all four.
            LinearLayout.LayoutParams categoryImageParams = new LinearLayout.LayoutParams(0,(int) Math.floor(mLayoutParamsGlobal.getCalendarCellCategoriesHolderHeight()));
            categoryImageParams.weight = 1;
            for(ImageView mCategoryImage:categoryImages){
                mCategoryImage.setLayoutParams(categoryImageParams);
            }
        }

        @Override
        public void onClick(View v) {
            // Maps the clicked holder's current position back to its Date.
            mOnCellClickInterface.onCellClick(monthlyDates.get(getAdapterPosition()));
        }
    }
}
