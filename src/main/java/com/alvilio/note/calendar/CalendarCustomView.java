/*
 * A compound calendar widget: a header with previous and next arrows, a month-and-year title and
 * seven weekday labels, above a seven-column grid of 42 day cells. loadDays shows the progress bar
 * and builds the day list through TaskExecutor.execute. It then posts showDays, which updates the
 * header, installs a fresh CalendarDayAdapter and reveals the grid. displayedMonth is the single
 * mutable month state: the arrows shift it, buildDayList clones it, and each adapter receives the
 * same instance. Sizes are applied when the view is attached to a window, colours through
 * applyStyle, and day taps go to the listener set with setOnCalendarDayClickedInterface.
 */
package com.alvilio.note.calendar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.LayoutDirection;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevel.my.color.note.notepad.R;
import com.alvilio.note.helpers.ScreenMetrics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.alvilio.note.interfaces.CalendarDayClickListener;

import app.notes.storage.AppSettings;
import app.notes.storage.NoteUtils;

import ui.TaskExecutor;

/**
 * Receives the adapter's day taps and passes them on to the outside listener.
 */
public class CalendarCustomView extends LinearLayout implements CalendarDayAdapter.AdapterDayListener {

    private RecyclerView calendarRecycler;
    private ProgressBar progressBar;

    private ImageView previousMonthButton;
    private ImageView nextMonthButton;
    private TextView currentDateText;
    LinearLayout headerLayout;
    RelativeLayout dateHolder;
    LinearLayout daysHolder;
    LinearLayout.LayoutParams headerParams;
    LinearLayout.LayoutParams daysParams;
    LinearLayout.LayoutParams dayLabelParams;
    RelativeLayout.LayoutParams rootParams;
    RelativeLayout.LayoutParams previousButtonParams;
    RelativeLayout.LayoutParams nextButtonParams;
    RelativeLayout.LayoutParams dateTextParams;
    private ArrayList<TextView> dayLabels;

    CalendarDayAdapter adapter;

    /**
     * The month being shown. It starts at the current date, so its day-of-month is today's until a
     * month change clamps it.
     */
    private final Calendar displayedMonth = Calendar.getInstance(Locale.ENGLISH);
    /**
     * Captured once in the constructor and handed to every adapter.
     */
    private final Calendar today;

    private final Context context;
    ScreenMetrics dimensions;
    AppSettings settings;
    CalendarDayClickListener dayClickListener;

    public CalendarCustomView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        // The layout is inflated into this view before bindViews looks up its children.
        LayoutInflater.from(context).inflate(R.layout.layout_custom_calendar_view, this);
        dimensions = ScreenMetrics.getInstance();
        settings = AppSettings.getInstance();
        bindViews();
        today = Calendar.getInstance();
    }

    /**
     * Shows the grid and hides the spinner; does nothing unless both views were found.
     */
    private void showContent() {
        if (progressBar != null) {
            if (calendarRecycler != null) {
                progressBar.setVisibility(View.GONE);
                calendarRecycler.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * NoteUtils formats the date with "LLLLyyyy", and only the first character is upper-cased,
     * using the first configured locale; an empty result would make substring throw.
     */
    private String getMonthYearString() {
        Locale locale = getResources().getConfiguration().getLocales().get(0);
        String formatDate = NoteUtils.formatDate(getContext(), displayedMonth.getTime(), "LLLLyyyy");
        return formatDate.substring(0, 1).toUpperCase(locale) + formatDate.substring(1);
    }

    private void bindViews() {
        headerLayout = findViewById(R.id.calendar_header);
        dateHolder = findViewById(R.id.calendar_date_holder);
        daysHolder = findViewById(R.id.calendar_days_holder);
        previousMonthButton = findViewById(R.id.previous_month);
        nextMonthButton = findViewById(R.id.next_month);
        currentDateText = findViewById(R.id.display_current_date);
        progressBar = findViewById(R.id.progressBar);
        // Seven labels in column order, matching the seven grid columns.
        dayLabels = new ArrayList<>();
        dayLabels.add((TextView) findViewById(R.id.day_in_week_1));
        dayLabels.add((TextView) findViewById(R.id.day_in_week_2));
        dayLabels.add((TextView) findViewById(R.id.day_in_week_3));
        dayLabels.add((TextView) findViewById(R.id.day_in_week_4));
        dayLabels.add((TextView) findViewById(R.id.day_in_week_5));
        dayLabels.add((TextView) findViewById(R.id.day_in_week_6));
        dayLabels.add((TextView) findViewById(R.id.day_in_week_7));

        calendarRecycler = findViewById(R.id.calendar_recycler);
        // Seven columns, one per weekday, so 42 cells make six rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 7);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        calendarRecycler.setLayoutManager(gridLayoutManager);
        calendarRecycler.setItemAnimator(new DefaultItemAnimator());

        bindPreviousButton();
        bindNextButton();
    }

    /**
     * Each new day list gets a new adapter instead of updating the old one, so the adapter's
     * captured theme colour and typeface are read again.
     */
    private void showDays(List<Date> days) {
        refreshHeader();
        adapter = new CalendarDayAdapter(context, this, days, displayedMonth, today);
        calendarRecycler.setAdapter(adapter);
        showContent();
    }

    private void buildDayList() {
        List<Date> days = new ArrayList<>();
        // Cloned so that stepping back to the grid's first cell does not move displayedMonth
        // itself.
        Calendar calendar = (Calendar)displayedMonth.clone();
        calendar.set(Calendar.DATE, 1);

        int firstDayOfWeek = settings.getFirstDayOfWeek();
        // The offset steps back to the first grid column. With a Monday start (2), a month that
        // begins on a Wednesday (DAY_OF_WEEK 4) gives 2, so the grid opens on the Monday two days
        // earlier, and one that begins on a Sunday gives 6. Any other setting counts from Sunday.
        int day = firstDayOfWeek == 2 ? (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 :  calendar.get(Calendar.DAY_OF_WEEK) - 1;

        // Moving back by the offset lands on the first cell; with a Sunday start, a month opening
        // on a Saturday (7) steps back 6 days.
        calendar.add(Calendar.DATE, -day);
        // 42 cells is six full weeks, enough for a 31-day month whose first day falls in the last
        // column.
        while (days.size() < 42) {
            days.add(calendar.getTime());
            calendar.add(Calendar.DATE, 1);
        }
        // Only the list is built on the executor; adapter and view changes are posted back through
        // the executor's post.
        TaskExecutor.Companion.getInstance().post(() -> showDays(days));
    }

    private void onNextMonthClick(View view) {
        // Calendar.add clamps the day: January 31 plus one month becomes the last day of February,
        // and the adapter later compares that clamped day with the cells.
        displayedMonth.add(Calendar.MONTH, 1);
        // The title and labels change at once, before the new grid arrives.
        refreshHeader();
        loadDays();
    }

    private void onPreviousMonthClick(View view) {
        displayedMonth.add(Calendar.MONTH, -1);
        refreshHeader();
        loadDays();
    }

    private void applyLayout() {

        // The root is sized from the card metrics and pinned to the top; it is centred
        // horizontally unless the layout direction is right-to-left.
        rootParams = new RelativeLayout.LayoutParams(dimensions.getCardWidth(), dimensions.getCardHeight());
        rootParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        if (getResources().getConfiguration().getLayoutDirection() != LayoutDirection.RTL) {
            rootParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        }
        rootParams.setMargins(0, 0, 0, 0);
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(rootParams);


        headerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dimensions.getCardInnerWidth());
        headerLayout.setLayoutParams(headerParams);

        // The date row and the label row each get half the header height, rounded down: a header
        // of 101 px gives 50 px each.
        daysParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)Math.floor(headerParams.height / 2.0f));
        dateHolder.setLayoutParams(daysParams);

        dateHolder.setGravity(Gravity.BOTTOM);

        daysHolder.setLayoutParams(daysParams);

        // The arrows are sized from getCardInnerHeight and getCardTextWidth and pinned to the
        // bottom corners.
        previousButtonParams = new RelativeLayout.LayoutParams(dimensions.getCardInnerHeight(), dimensions.getCardTextWidth());
        previousButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        previousButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

        nextButtonParams = new RelativeLayout.LayoutParams(dimensions.getCardInnerHeight(), dimensions.getCardTextWidth());
        nextButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        nextButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

        // WRAP_CONTENT makes the title as wide as its text.
        dateTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, dimensions.getCardTextWidth());
        dateTextParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

        // Zero width plus a weight of 1 shares the row equally among the seven labels.
        dayLabelParams = new LinearLayout.LayoutParams(0, (int)Math.floor(headerParams.height / 2.0f));
        dayLabelParams.weight = 1.0f;
        dayLabelParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;


        headerLayout.setBackgroundResource(R.drawable.calendar_header);

        for (int i = 0; i < dayLabels.size(); i++) {
            dayLabels.get(i).setLayoutParams(dayLabelParams);
        }

        previousMonthButton.setLayoutParams(previousButtonParams);
        nextMonthButton.setLayoutParams(nextButtonParams);

        // The title sits between the two arrows, which relies on both arrow ids being siblings in
        // the same RelativeLayout.
        dateTextParams.addRule(RelativeLayout.LEFT_OF, R.id.next_month);
        dateTextParams.addRule(RelativeLayout.RIGHT_OF, R.id.previous_month);
        currentDateText.setLayoutParams(dateTextParams);
    }

    private void bindNextButton() {
        nextMonthButton.setOnClickListener((view) -> onNextMonthClick(view));
    }

    private void bindPreviousButton() {
        previousMonthButton.setOnClickListener((view) -> onPreviousMonthClick(view));
    }

    /**
     * INVISIBLE rather than GONE keeps the grid's space while the spinner shows.
     */
    private void showProgress() {
        if (progressBar != null) {
            if (calendarRecycler != null) {
                progressBar.setVisibility(View.VISIBLE);
                calendarRecycler.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void refreshHeader() {
        // A first day of 2 uses the Monday-first label array and any other value the Sunday-first
        // one; either array needs at least seven entries.
        if (settings.getFirstDayOfWeek() == 2) {
            for (int i = 0; i < dayLabels.size(); i++) {
                dayLabels.get(i).setText(getResources().getStringArray(R.array.days_in_week_mo)[i]);
            }
        }   else {
            for (int i = 0; i < dayLabels.size(); i++) {
                dayLabels.get(i).setText(getResources().getStringArray(R.array.days_in_week_su)[i]);
            }
        }

        currentDateText.setText(getMonthYearString());
    }

    @Override
    public void onDayClick(Date date) {
        // A listener must be set before any tap, because a null one would throw here.
        dayClickListener.onDayClick(date);
    }

    /**
     * Shows the spinner at once; the grid comes back through buildDayList and showDays.
     */
    public void loadDays() {
        showProgress();
        TaskExecutor.Companion.getInstance().execute(()-> buildDayList() );
    }

    /**
     * Updates the title and labels. If an adapter exists, it only rebinds the current cells, which
     * re-reads each date's notes, without rebuilding the day list; if none exists, it does a full
     * load.
     */
    public void refresh () {
        showProgress();
        if (displayedMonth != null && currentDateText != null) {
            currentDateText.setText(getMonthYearString());
        }
        refreshHeader();
        if (adapter != null) {
            adapter.refresh();
            showContent();
        }   else {
            loadDays();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Layout params are set on attach, so sizes come from ScreenMetrics at that point.
        applyLayout();
    }

    /**
     * Applies one typeface and one colour to the title, labels, arrows and spinner, then redraws
     * and requests a new layout.
     */
    public void applyStyle(Typeface uiTypeface, int iconsColor) {
        currentDateText.setTypeface(uiTypeface);

        currentDateText.setTextColor(iconsColor);

        for (TextView textView : dayLabels) {
            textView.setTypeface(uiTypeface);
            textView.setTextColor(iconsColor);
        }

        previousMonthButton.setColorFilter(iconsColor);
        nextMonthButton.setColorFilter(iconsColor);

        progressBar.setIndeterminateTintList(ColorStateList.valueOf(iconsColor));

        invalidate();
        requestLayout();
    }

    public void setOnCalendarDayClickedInterface (CalendarDayClickListener calendarDayClickListener) {
        this.dayClickListener = calendarDayClickListener;
    }
}
