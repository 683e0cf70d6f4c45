/*
 * Lets the user pick a date with three text fields for month, day and year, each flanked by plus
 * and minus arrow buttons, all editing one shared Calendar. The buttons move the calendar and then
 * write the new values into the fields; each write fires that field's text watcher, which reads
 * the text back into the calendar, so fields and calendar stay in step in both directions. Years
 * are kept between minYear and maxYear by clamping or wrapping, and input filters limit what can
 * be typed. The constructor creates the calendar and binds every view, and the setters and getDate
 * read both.
 */
package com.alvilio.note.custom.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tormevel.my.color.note.notepad.R;
import com.alvilio.note.helpers.ScreenMetrics;

import java.util.Calendar;
import java.util.Date;

import app.notes.storage.AppSettings;

public class ViewDatePicker extends LinearLayout {

    private EditText yearEdit;
    private Calendar calendar;
    /**
     * Lower year bound, 1900 until setStartYear changes it. The year watcher clamps typed years up
     * to it, and the minus-year button wraps to maxYear from it.
     */
    private int minYear = 1900;
    private EditText dayEdit;
    private ImageView plusDayButton;
    private ImageView minusDayButton;
    private ImageView plusMonthButton;
    private ImageView minusYearButton;
    private ImageView plusYearButton;
    /**
     * Upper year bound, set in setupDate to the current year plus a resource offset. It is 0 until
     * then, which is why setupDate computes it before writing the year field.
     */
    private int maxYear;
    private EditText monthEdit;
    private ImageView minusMonthButton;
    int arrowColor;
    /**
     * A single LayoutParams instance shared by every arrow button and edit field, so changing it
     * changes all of them.
     */
    LinearLayout.LayoutParams buttonParams;
    ScreenMetrics sizes;
    int textColor;
    AppSettings theme;
    Typeface typeface;
    private View rootView;

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            calendar.getTime();
            // No date-changed listener is ever registered, so reporting the date always fails
            throw new NullPointerException();
        }
    };
    
    /**
     * Calendar.add carries past December into the next year and pins the day to the new month's
     * length, e.g. Jan 31 plus one month gives Feb 28 or 29. A step past maxYear is undone by
     * forcing the year back, so December of maxYear becomes January of maxYear.
     */
    View.OnClickListener plusMonthListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                calendar.add(Calendar.MONTH, 1);
                monthEdit.setText(String.valueOf(calendar.get(Calendar.MONTH) + 1));
                if (calendar.get(Calendar.YEAR) > maxYear) {
                    calendar.set(Calendar.YEAR, maxYear);
                }
                yearEdit.setText(String.valueOf(calendar.get(Calendar.YEAR)));
                dayEdit.setText(ViewDatePicker.this.getDay());
                applyDayFilter();
                onDateChanged();
            } catch (Exception e) {
            }
        }
    };
    
    /**
     * Mirror of the plus-month step, except the year is clamped before any field is written:
     * January of minYear steps to December of minYear instead of leaving the range.
     */
    View.OnClickListener minusMonthListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                calendar.add(Calendar.MONTH, -1);
                if (calendar.get(Calendar.YEAR) < minYear) {
                    calendar.set(Calendar.YEAR, minYear);
                }
                monthEdit.setText(String.valueOf(calendar.get(Calendar.MONTH) + 1));
                yearEdit.setText(String.valueOf(calendar.get(Calendar.YEAR)));
                dayEdit.setText(getDay());
                applyDayFilter();
                onDateChanged();
            } catch (Exception e) {
            }
        }
    };
    
    /**
     * Moves one day, carrying into month and year. A step past maxYear resets only the year and
     * keeps day and month, e.g. Dec 31 of maxYear becomes Jan 1 of maxYear.
     */
    View.OnClickListener plusDayListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                calendar.add(Calendar.DATE, 1);
                if (calendar.get(Calendar.YEAR) > maxYear) {
                    calendar.set(Calendar.YEAR, maxYear);
                }
                monthEdit.setText(String.valueOf(calendar.get(Calendar.MONTH) + 1));
                yearEdit.setText(String.valueOf(calendar.get(Calendar.YEAR)));
                dayEdit.setText(getDay());
                onDateChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    
    /**
     * The plus-day step in reverse, clamped at minYear: Jan 1 of minYear becomes Dec 31 of
     * minYear.
     */
    View.OnClickListener minusDayListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                calendar.add(Calendar.DATE, -1);
                if (calendar.get(Calendar.YEAR) < minYear) {
                    calendar.set(Calendar.YEAR, minYear);
                }
                monthEdit.setText(String.valueOf(calendar.get(Calendar.MONTH) + 1));
                yearEdit.setText(String.valueOf(calendar.get(Calendar.YEAR)));
                dayEdit.setText(getDay());
                onDateChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    
    /**
     * Unlike the month and day buttons, the year buttons wrap: at maxYear a plus goes straight to
     * minYear, e.g. 1900 with the default lower bound. The day filter is rebuilt afterwards
     * because February's length depends on the year.
     */
    View.OnClickListener plusYearListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                if (calendar.get(Calendar.YEAR) >= maxYear) {
                    calendar.set(Calendar.YEAR, minYear);
                } else {
                    calendar.add(Calendar.YEAR,1);
                }
                monthEdit.setText(String.valueOf(calendar.get(Calendar.MONTH) + 1));
                yearEdit.setText(String.valueOf(calendar.get(Calendar.YEAR)));
                dayEdit.setText(getDay());
                applyDayFilter();
                onDateChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    
    /**
     * Wraps the other way: at or below minYear the year jumps to maxYear.
     */
    View.OnClickListener minusYearListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                if (calendar.get(Calendar.YEAR) <= minYear) {
                    calendar.set(Calendar.YEAR, maxYear);
                } else {
                    calendar.add(Calendar.YEAR,-1);
                }
                monthEdit.setText(String.valueOf(calendar.get(Calendar.MONTH) + 1));
                yearEdit.setText(String.valueOf(calendar.get(Calendar.YEAR)));
                dayEdit.setText(getDay());
                applyDayFilter();
                onDateChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The year watcher never rewrites the text it clamps, so a partial or out-of-range entry stays
     * visible while typing. Losing focus resets the text to the calendar's year, e.g. typing 3000
     * with maxYear 2030 shows 2030 once focus leaves.
     */
    View.OnFocusChangeListener yearFocusListener = new View.OnFocusChangeListener() {
        
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                yearEdit.setText(String.valueOf(calendar.get(Calendar.YEAR)));
            }
        }
    };
    
    /**
     * An empty field leaves the calendar unchanged, so the user can clear and retype. After the
     * day is set, the month field is rewritten from the calendar, which also fires the month
     * watcher.
     */
    TextWatcher dayTextWatcher = new TextWatcher() {
        
        @Override
        public void afterTextChanged(Editable s) {
            try {
                if (s.toString().length() > 0) {
                    calendar.set(Calendar.DATE, Integer.parseInt(s.toString()));
                    monthEdit.setText(String.valueOf(calendar.get(Calendar.MONTH) + 1));
                    onDateChanged();
                }
            } catch (NumberFormatException ne) {
                ne.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };
    
    TextWatcher monthTextWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            try {
                if (s.toString().length() > 0) {
                    // The day is clamped to the new month's length, as the month buttons do.
                    int day = calendar.get(Calendar.DATE);
                    // Setting the day to 1 first keeps the month change from overflowing. Without
                    // it, day 31 set into month 2 would resolve leniently into March before the
                    // clamp reads the month's length.
                    calendar.set(Calendar.DATE, 1);
                    calendar.set(Calendar.MONTH, Integer.parseInt(s.toString()) - 1);
                    calendar.set(Calendar.DATE, Math.min(day, calendar.getActualMaximum(Calendar.DATE)));
                    applyDayFilter();
                    // Worked case: day 31 and month 2 typed in a non-leap year gives a maximum of
                    // 28, so the day field is rewritten to 28. The check also ends the watcher
                    // chain: the day watcher writes the month field, which re-enters this watcher,
                    // and the second pass finds the day unchanged.
                    if (calendar.get(Calendar.DATE) != day) {
                        dayEdit.setText(getDay());
                    }
                    onDateChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    TextWatcher yearTextWatcher = new TextWatcher() {
        
        @Override
        public void afterTextChanged(Editable s) {
            try {
                // Only a full four-character entry changes the calendar, clamped into
                // minYear..maxYear, e.g. 1850 becomes 1900 with the default lower bound. Shorter
                // partial input is ignored until the fourth digit arrives.
                if (s.toString().length() == 4) {
                    int value = Integer.parseInt(s.toString());
                    if (value > maxYear) {
                        calendar.set(Calendar.YEAR, maxYear);
                    } else if (value < minYear) {
                        calendar.set(Calendar.YEAR, minYear);
                    } else {
                        calendar.set(Calendar.YEAR, value);
                    }
                }
                onDateChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };
    
    /**
     * All setup runs here, so the calendar and views exist before any public method is called.
     */
    public ViewDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    
    /**
     * Replaces the day field's filter with a range whose upper bound is read from the calendar at
     * call time, so callers run it after the month or year has moved. If building the filter
     * throws, the day text is rewritten from the calendar instead.
     */
    private void applyDayFilter() {
        try {
            dayEdit.setFilters(new InputFilter[]{new NumberRangeFilter(1, calendar.getActualMaximum(5))});
        } catch (Exception t) {
            dayEdit.setText("" + getDay());
            t.printStackTrace();
        }
    }
    
    private String getDay() {
        return String.valueOf(calendar.get(Calendar.DATE));
    }
    
    /**
     * Theme values are read before bindViews because bindViews applies the typeface and text color
     * to the edit fields. The layout is inflated without a parent and then added as a child of
     * this view.
     */
    private void initView(Context context) {
        LayoutInflater li  = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        theme = AppSettings.getInstance();
        sizes = ScreenMetrics.getInstance();
        typeface = theme.getUiTypeface();
        textColor = theme.getThemeColor();

        rootView = li.inflate(R.layout.view_date_picker_layout, null);
        addView(rootView);
        bindViews();
    }

    /**
     * Creates the calendar at the current moment and derives maxYear before writing any field.
     * Each setText fires a watcher that reads the calendar, and the year watcher would clamp
     * against a maxYear of 0 if it were still unset.
     */
    private void setupDate() {
        calendar = Calendar.getInstance();
        // For example, a current year of 2000 and an offset of 5 give maxYear 2005.
        maxYear = calendar.get(Calendar.YEAR) + getResources().getInteger(R.integer.date_picker_max_year_add);
        monthEdit.setText(String.valueOf(calendar.get(Calendar.MONTH) + 1));
        dayEdit.setText(ViewDatePicker.this.getDay());
        yearEdit.setText(String.valueOf(calendar.get(Calendar.YEAR)));
    }

    /**
     * Writes the calendar into all three fields. The day and month writes pass through their
     * watchers, which read the values back into the calendar.
     */
    private void updateFields() {
        monthEdit.setText(String.valueOf(calendar.get(Calendar.MONTH) + 1));
        dayEdit.setText(ViewDatePicker.this.getDay());
        yearEdit.setText(String.valueOf(calendar.get(Calendar.YEAR)));
    }

    /**
     * Runs after setupDate, so the initial texts are written before any filter exists and the
     * bounds come from a calendar that has been created. The month bound is
     * getActualMaximum(MONTH) + 1 because Calendar months count from 0, giving 12. The year field
     * only gets a four-character cap; its range is enforced by the year watcher.
     */
    private void setupFilters() {
        try {
            dayEdit.setFilters(new InputFilter[]{new NumberRangeFilter(1, calendar.getActualMaximum(Calendar.DATE))});
            monthEdit.setFilters(new InputFilter[]{new NumberRangeFilter(1, calendar.getActualMaximum(Calendar.MONTH) + 1)});
            yearEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Watchers and listeners are attached before setupDate writes the first values, so those
     * initial writes already go through the watchers.
     */
    private void bindViews() {
        buttonParams = new LinearLayout.LayoutParams(sizes.getSideMargin(), sizes.getSideMarginSmall());
        arrowColor = getResources().getColor(R.color.datetime_picker_button_color);
        plusMonthButton = rootView.findViewById(R.id.plus_month);
        plusMonthButton.setLayoutParams(buttonParams);
        plusMonthButton.setOnClickListener(plusMonthListener);
        plusMonthButton.setColorFilter(arrowColor);
        monthEdit = rootView.findViewById(R.id.edit_month);
        monthEdit.addTextChangedListener(monthTextWatcher);
        monthEdit.setTypeface(typeface);
        monthEdit.setLayoutParams(buttonParams);
        monthEdit.setTextColor(textColor);
        monthEdit.clearFocus();
        minusMonthButton = rootView.findViewById(R.id.minus_month);
        minusMonthButton.setOnClickListener(minusMonthListener);
        minusMonthButton.setLayoutParams(buttonParams);
        minusMonthButton.setColorFilter(arrowColor);
        plusDayButton = rootView.findViewById(R.id.plus_day);
        plusDayButton.setOnClickListener(plusDayListener);
        plusDayButton.setLayoutParams(buttonParams);
        plusDayButton.setColorFilter(arrowColor);
        dayEdit = rootView.findViewById(R.id.edit_day);
        dayEdit.addTextChangedListener(dayTextWatcher);
        dayEdit.setTypeface(typeface);
        dayEdit.setTextColor(textColor);
        dayEdit.setLayoutParams(buttonParams);
        dayEdit.clearFocus();
        minusDayButton = rootView.findViewById(R.id.minus_day);
        minusDayButton.setOnClickListener(minusDayListener);
        minusDayButton.setLayoutParams(buttonParams);
        minusDayButton.setColorFilter(arrowColor);
        plusYearButton = rootView.findViewById(R.id.plus_year);
        plusYearButton.setOnClickListener(plusYearListener);
        plusYearButton.setLayoutParams(buttonParams);
        plusYearButton.setColorFilter(arrowColor);
        yearEdit = rootView.findViewById(R.id.edit_year);
        yearEdit.setOnFocusChangeListener(yearFocusListener);
        yearEdit.addTextChangedListener(yearTextWatcher);
        yearEdit.setTypeface(typeface);
        yearEdit.setTextColor(textColor);
        yearEdit.setLayoutParams(buttonParams);
        yearEdit.clearFocus();
        minusYearButton = rootView.findViewById(R.id.minus_year);
        minusYearButton.setOnClickListener(minusYearListener);
        minusYearButton.setLayoutParams(buttonParams);
        minusYearButton.setColorFilter(arrowColor);
        setupDate();
        setupFilters();
    }

    private void onDateChanged() {
    }

    public interface OnDateChangedListener {
    }

    public void setDateChangedListener(OnDateChangedListener listener) {
    }

    /**
     * Swaps reversed bounds so minYear <= maxYear, then moves the calendar to maxYear and
     * refreshes the fields. For example, setEndYear(2005) followed by setStartYear(2010) leaves
     * minYear 2005 and maxYear 2010.
     */
    private void applyYearRange() {
        // Swap the bounds if they were given in reverse order
        if (minYear > maxYear) {
            int temp = maxYear;
            maxYear = minYear;
            minYear = temp;
        }
        calendar.set(Calendar.YEAR, maxYear);
        updateFields();
    }
    
    /**
     * Returns the instant the shared calendar holds; Calendar.getTime builds a new Date on each
     * call.
     */
    public Date getDate() {
        return calendar.getTime();
    }
    
    public int getEndYear() {
        return maxYear;
    }
    
    public int getStartYear() {
        return minYear;
    }

    /**
     * Replaces the color filter on all six arrow buttons, overriding the arrowColor applied in
     * bindViews.
     */
    public void setArrowColor(int color) {
        plusDayButton.setColorFilter(color);
        minusDayButton.setColorFilter(color);
        plusMonthButton.setColorFilter(color);
        minusMonthButton.setColorFilter(color);
        plusYearButton.setColorFilter(color);
        minusYearButton.setColorFilter(color);
    }

    /**
     * A null date falls back to the current moment. The fields are written first, and only then is
     * the day filter rebuilt for the new month.
     */
    public void setDate(Date date) {
        if (date != null) {
            calendar.setTime(date);
        } else {
            calendar.setTime(new Date());
        }
        monthEdit.setText(String.valueOf(calendar.get(Calendar.MONTH) + 1));
        dayEdit.setText(ViewDatePicker.this.getDay());
        yearEdit.setText(String.valueOf(calendar.get(Calendar.YEAR)));
        applyDayFilter();
        onDateChanged();
    }
    
    /**
     * Accepts only years from 1901 up to the year the calendar holds at the time of the call,
     * which differs from the real current year once setDate has moved it. Any other value throws
     * NumberFormatException before maxYear changes.
     */
    public void setEndYear(int endYear) throws Exception {
        if (endYear > calendar.get(Calendar.YEAR) || endYear <= 1900) {
            throw new NumberFormatException("endYear should be in the range of 1900 to current year");
        }
        maxYear = endYear;
        applyYearRange();
    }
    
    /**
     * Same bounds check as setEndYear. applyYearRange then moves the calendar to maxYear, not to
     * the new start year.
     */
    public void setStartYear(int startYear) throws Exception {
        if (startYear > calendar.get(Calendar.YEAR) || startYear <= 1900) {
            throw new NumberFormatException("StartYear should be in the range of 1900 to current year");
        }
        minYear = startYear;
        applyYearRange();
    }
    
    /**
     * An InputFilter that accepts an edit only when the field's text with the new characters
     * appended parses to a number within the bounds. The bounds may be given in either order.
     */
    class NumberRangeFilter implements InputFilter {
        private int maxValue;
        private int minValue;
        
        public NumberRangeFilter(int min, int max) {
            minValue = min;
            maxValue = max;
        }
        
        /**
         * Inclusive check that tolerates reversed bounds: min 5, max 1 and input 3 tests the range
         * 1..5 and passes.
         */
        private boolean isInRange(int min, int max, int input) {
            if (max > min) {
                return input >= min && input <= max;
            } else {
                return input >= max && input <= min;
            }
        }
        
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returning null keeps the edit as typed; returning an empty string drops it. With
            // bounds 1..12 and current text 1, typing 2 gives 12 and is kept, while typing 3 gives
            // 13 and is dropped. A candidate that does not parse, such as an empty one, is
            // dropped.
            try {
                if (isInRange(minValue, maxValue, Integer.parseInt(dest.toString() + source.toString()))) {
                    return null;
                }
            } catch (NumberFormatException e) {
            }
            return "";
        }
    }
}
