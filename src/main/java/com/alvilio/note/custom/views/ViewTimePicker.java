/*
 * Shows an hour and minute picker, plus an AM/PM field in 12-hour mode, backed by one Calendar
 * that holds the selected time. The constructor inflates the layout, reads the time mode, colour
 * and typeface from AppSettings, and wires every button and text watcher. It then loads the
 * current time through refreshTime. The plus/minus buttons change the calendar with add() and
 * rewrite the fields from it, while the watchers push typed text back into the same calendar.
 * setTime replaces the shown time, getDate reads it out, and disableTimePicker/enableTimePicker
 * switch interaction off and on.
 */
package com.alvilio.note.custom.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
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

public class ViewTimePicker extends LinearLayout {
    AppSettings settings;
    ScreenMetrics metrics;
    // timeFormat: 1 = 12-hour clock with AM/PM, 0 = 24-hour clock
    int timeFormat, textColor, buttonColor;
    private EditText minuteEdit, hourEdit, amPmEdit;
    private ImageView plusMinuteButton, minusMinuteButton, plusHourButton,
            minusHourButton, plusAmPmButton, minusAmPmButton;
    Typeface typeface;
    /**
     * A single LayoutParams instance is shared by every button and edit field, so changing it
     * resizes all of them together.
     */
    LinearLayout.LayoutParams buttonParams;
    private View rootView;
    /**
     * Assigned in refreshTime at the end of construction; every listener, getDate and setTime read
     * and write this same instance.
     */
    private Calendar calendar;

    public ViewTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        settings = AppSettings.getInstance();
        metrics = ScreenMetrics.getInstance();
        // Inflated with a null parent, so the layout's root XML layout params are not applied
        // before it is added as a child.
        rootView = inflater.inflate(R.layout.view_time_picker_layout, null);
        addView(rootView);
        bindViews();
    }

    /**
     * Writing the fields fires hourWatcher and minuteWatcher, which write the same values back
     * into the freshly created calendar. Unlike setTime, the hour here gets no leading zero.
     */
    private void refreshTime() {
        calendar = Calendar.getInstance();
        if (timeFormat == 1) {
            // Calendar.HOUR runs 0–11 and AM_PM is 0 or 1, which indexes am_pm_text. For example,
            // 15:07 gives hour "3" and the second array entry.
            hourEdit.setText(String.valueOf(calendar.get(Calendar.HOUR)));
            amPmEdit.setText(getResources().getStringArray(R.array.am_pm_text)[calendar.get(Calendar.AM_PM)]);
        } else
            hourEdit.setText(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)));
        // Pads single-digit minutes to two characters, for example 7 becomes "07".
        if (calendar.get(Calendar.MINUTE) < 10) {
            minuteEdit.setText("0" + calendar.get(Calendar.MINUTE));
        } else
            minuteEdit.setText(String.valueOf(calendar.get(Calendar.MINUTE)));

    }

    private void bindViews() {
        // The time mode is read once here, so a later change in AppSettings does not affect an
        // existing picker.
        timeFormat = settings.getTimeMode();
        textColor = settings.getThemeColor();
        typeface = settings.getUiTypeface();
        buttonParams = new LinearLayout.LayoutParams(
                metrics.getSideMargin(), metrics.getSideMarginSmall());
        buttonColor = getResources().getColor(R.color.datetime_picker_button_color);

        plusMinuteButton = (ImageView) rootView.findViewById(R.id.plus_minute);
        plusMinuteButton.setLayoutParams(buttonParams);
        plusMinuteButton.setOnClickListener(plusMinuteListener);
        plusMinuteButton.setColorFilter(buttonColor);

        minuteEdit = (EditText) rootView.findViewById(R.id.edit_minute);
        minuteEdit.setTypeface(typeface);
        // The watcher is attached before refreshTime runs, so the initial setText calls already go
        // through it.
        minuteEdit.addTextChangedListener(minuteWatcher);
        minuteEdit.setLayoutParams(buttonParams);
        minuteEdit.setTextColor(textColor);
        minuteEdit.clearFocus();

        minusMinuteButton = (ImageView) rootView.findViewById(R.id.minus_minute);
        minusMinuteButton.setOnClickListener(minusMinuteListener);
        minusMinuteButton.setLayoutParams(buttonParams);
        minusMinuteButton.setColorFilter(buttonColor);

        plusHourButton = (ImageView) rootView.findViewById(R.id.plus_hour);
        plusHourButton.setOnClickListener(plusHourListener);
        plusHourButton.setLayoutParams(buttonParams);
        plusHourButton.setColorFilter(buttonColor);

        hourEdit = (EditText) rootView.findViewById(R.id.edit_hour);
        hourEdit.setTypeface(typeface);
        hourEdit.addTextChangedListener(hourWatcher);
        hourEdit.setTextColor(textColor);
        hourEdit.setLayoutParams(buttonParams);
        hourEdit.clearFocus();

        minusHourButton = (ImageView) rootView.findViewById(R.id.minus_hour);
        minusHourButton.setOnClickListener(minusHourListener);
        minusHourButton.setLayoutParams(buttonParams);
        minusHourButton.setColorFilter(buttonColor);

        plusAmPmButton = (ImageView) rootView.findViewById(R.id.plus_am_pm);
        amPmEdit = (EditText) rootView.findViewById(R.id.edit_am_pm);
        minusAmPmButton = (ImageView) rootView.findViewById(R.id.minus_am_pm);

        // In 24-hour mode the three AM/PM views are hidden and get no listeners, styling or
        // params.
        if (timeFormat == 0) {
            plusAmPmButton.setVisibility(View.GONE);
            amPmEdit.setVisibility(View.GONE);
            minusAmPmButton.setVisibility(View.GONE);
        } else {
            plusAmPmButton.setOnClickListener(plusAmPmListener);
            plusAmPmButton.setLayoutParams(buttonParams);
            plusAmPmButton.setColorFilter(buttonColor);

            amPmEdit.setTypeface(typeface);
            amPmEdit.setTextColor(textColor);
            amPmEdit.setLayoutParams(buttonParams);

            minusAmPmButton.setOnClickListener(minusAmPmListener);
            minusAmPmButton.setLayoutParams(buttonParams);
            minusAmPmButton.setColorFilter(buttonColor);
        }
        refreshTime();
    }

    public void disableTimePicker() {
        // Same RGB as textColor with alpha 100 of 255, roughly 39% opacity. For example, opaque
        // white becomes translucent white.
        int mapColor = Color.argb(100, Color.red(textColor), Color.green(textColor), Color.blue(textColor));
        plusMinuteButton.setAlpha(0.5f);
        plusMinuteButton.setClickable(false);
        minusMinuteButton.setAlpha(0.5f);
        minusMinuteButton.setClickable(false);
        plusHourButton.setAlpha(0.5f);
        plusHourButton.setClickable(false);
        minusHourButton.setAlpha(0.5f);
        minusHourButton.setClickable(false);
        // The AM/PM buttons are dimmed and made unclickable in both modes, including when they are
        // hidden.
        plusAmPmButton.setAlpha(0.5f);
        plusAmPmButton.setClickable(false);
        minusAmPmButton.setAlpha(0.5f);
        minusAmPmButton.setClickable(false);
        minuteEdit.setTextColor(mapColor);
        // setFocusable(false) also clears focusable-in-touch-mode, which is why enableTimePicker
        // restores both flags.
        minuteEdit.setFocusable(false);
        hourEdit.setTextColor(mapColor);
        hourEdit.setFocusable(false);
        amPmEdit.setTextColor(mapColor);
        amPmEdit.setFocusable(false);
    }

    public void enableTimePicker() {
        plusMinuteButton.setAlpha(1f);
        plusMinuteButton.setClickable(true);
        minusMinuteButton.setAlpha(1f);
        minusMinuteButton.setClickable(true);
        plusHourButton.setAlpha(1f);
        plusHourButton.setClickable(true);
        minusHourButton.setAlpha(1f);
        minusHourButton.setClickable(true);
        plusAmPmButton.setAlpha(1f);
        plusAmPmButton.setClickable(true);
        minusAmPmButton.setAlpha(1f);
        minusAmPmButton.setClickable(true);
        minuteEdit.setTextColor(textColor);
        minuteEdit.setFocusable(true);
        minuteEdit.setFocusableInTouchMode(true);
        hourEdit.setTextColor(textColor);
        hourEdit.setFocusable(true);
        hourEdit.setFocusableInTouchMode(true);
        amPmEdit.setTextColor(textColor);
    }

    /**
     * Returns the calendar's current instant, which already includes every button press and parsed
     * typed value.
     */
    public Date getDate() {
        return calendar.getTime();
    }

    /**
     * A null argument means "now". Afterwards every field is rewritten, which fires the watchers
     * and writes the values back into the calendar.
     */
    public void setTime(Date calendarDate) {
        if (calendarDate != null) {
            calendar.setTime(calendarDate);
        } else {
            Date date = new Date();
            calendar.setTime(date);
        }
        // In 12-hour mode the hour is padded from Calendar.HOUR, for example 9:05 PM shows "09".
        if (timeFormat == 1) {
            if (calendar.get(Calendar.HOUR) < 10) {
                hourEdit.setText("0" + calendar.get(Calendar.HOUR));
            } else
                hourEdit.setText(String.valueOf(calendar.get(Calendar.HOUR)));
        } else if (calendar.get(Calendar.HOUR_OF_DAY) < 10) {
            hourEdit.setText("0" + calendar.get(Calendar.HOUR_OF_DAY));
        } else {
            hourEdit.setText(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)));
        }
        if (calendar.get(Calendar.MINUTE) < 10) {
            minuteEdit.setText("0" + calendar.get(Calendar.MINUTE));
        } else {
            minuteEdit.setText(String.valueOf(calendar.get(Calendar.MINUTE)));
        }
        // The AM/PM text is updated in both modes, even though the field is hidden in 24-hour
        // mode.
        amPmEdit.setText(getResources().getStringArray(R.array.am_pm_text)[calendar.get(Calendar.AM_PM)]);
    }

    OnClickListener plusMinuteListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                // add() carries into the hour and date, for example 10:59 plus one minute gives
                // 11:00. That is why the hour field is rewritten below as well.
                calendar.add(Calendar.MINUTE, 1);
                if (calendar.get(Calendar.MINUTE) < 10) {
                    minuteEdit.setText("0" + calendar.get(Calendar.MINUTE));
                } else {
                    minuteEdit.setText(String.valueOf(calendar.get(Calendar.MINUTE)));
                }
                // In 12-hour mode the half of the day can flip too, for example 11:59 AM plus one
                // minute gives HOUR 0 and AM_PM 1.
                if (timeFormat == 1) {
                    amPmEdit.setText(getResources().getStringArray(R.array.am_pm_text)[calendar.get(Calendar.AM_PM)]);
                    hourEdit.setText(String.valueOf(calendar.get(Calendar.HOUR)));
                } else {
                    hourEdit.setText(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)));
                }
            } catch (Exception e) {
            }
        }

    };

    OnClickListener minusMinuteListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                // Borrows from the hour when going below zero, for example 10:00 minus one minute
                // shows 9:59.
                calendar.add(Calendar.MINUTE, (-1));
                if (calendar.get(Calendar.MINUTE) < 10) {
                    minuteEdit.setText("0" + String.valueOf(calendar.get(Calendar.MINUTE)));
                } else {
                    minuteEdit.setText(String.valueOf(calendar.get(Calendar.MINUTE)));
                }
                if (timeFormat == 1) {
                    amPmEdit.setText(getResources().getStringArray(R.array.am_pm_text)[calendar.get(Calendar.AM_PM)]);
                    hourEdit.setText(String.valueOf(calendar.get(Calendar.HOUR)));
                } else {
                    hourEdit.setText(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)));
                }
            } catch (Exception e) {
            }
        }
    };

    OnClickListener plusHourListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                // Both branches move the clock by one hour and carry into AM_PM and the date. For
                // example, 11 AM plus one HOUR gives HOUR 0 with PM, so the AM/PM text is
                // refreshed afterwards in either mode.
                if (timeFormat == 1) {
                    calendar.add(Calendar.HOUR, 1);
                    if (calendar.get(Calendar.HOUR) < 10) {
                        hourEdit.setText("0" + String.valueOf(calendar.get(Calendar.HOUR)));
                    } else
                        hourEdit.setText(String.valueOf(calendar.get(Calendar.HOUR)));
                } else {
                    calendar.add(Calendar.HOUR_OF_DAY, 1);
                    if (calendar.get(Calendar.HOUR_OF_DAY) < 10) {
                        hourEdit.setText("0" + String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)));
                    } else
                        hourEdit.setText(String.valueOf(calendar
                                .get(Calendar.HOUR_OF_DAY)));
                }
                amPmEdit.setText(getResources().getStringArray(R.array.am_pm_text)[calendar.get(Calendar.AM_PM)]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    OnClickListener minusHourListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                if (timeFormat == 1) {
                    calendar.add(Calendar.HOUR, (-1));
                    if (calendar.get(Calendar.HOUR) < 10) {
                        hourEdit.setText("0" + String.valueOf(calendar.get(Calendar.HOUR)));
                    } else
                        hourEdit.setText(String.valueOf(calendar.get(Calendar.HOUR)));
                } else {
                    calendar.add(Calendar.HOUR_OF_DAY, (-1));
                    if (calendar.get(Calendar.HOUR_OF_DAY) < 10) {
                        hourEdit.setText("0" + String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)));
                    } else
                        hourEdit.setText(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)));
                }
                amPmEdit.setText(getResources().getStringArray(R.array.am_pm_text)[calendar.get(Calendar.AM_PM)]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    OnClickListener plusAmPmListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                // Adding one AM_PM step moves the time by twelve hours, so hour and minute stay
                // the same and only the half of the day (and possibly the date) changes.
                calendar.add(Calendar.AM_PM, 1);
                amPmEdit.setText(getResources().getStringArray(R.array.am_pm_text)[calendar.get(Calendar.AM_PM)]);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    OnClickListener minusAmPmListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                calendar.add(Calendar.AM_PM, (-1));
                amPmEdit.setText(getResources().getStringArray(R.array.am_pm_text)[calendar.get(Calendar.AM_PM)]);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Pushes typed hour text into the calendar. Empty text is ignored. Non-numeric text throws
     * NumberFormatException, which is caught and printed, leaving the calendar unchanged.
     */
    TextWatcher hourWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                if (s.toString().length() > 0) {
                    if (timeFormat == 1) {
                        // Taking the value modulo 12 keeps it within Calendar.HOUR's 0–11 range
                        // while AM_PM stays as it was, for example "12" sets 0 and "7" sets 7.
                        calendar.set(Calendar.HOUR, Integer.parseInt(s.toString()) % 12);
                    } else {
                        // The value is set on HOUR_OF_DAY without modulo, so the text is taken as
                        // a 24-hour value.
                        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(s.toString()));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Pushes typed minutes into the calendar and then rewrites the hour field from it. That
     * rewrite fires hourWatcher, which sets the same hour back.
     */
    TextWatcher minuteWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                if (s.toString().length() > 0) {
                    // Calendar.getInstance returns a lenient calendar, so an out-of-range minute
                    // carries over. For example, 75 at 10:xx becomes 11:15, and the hour rewrite
                    // below shows that carry.
                    calendar.set(Calendar.MINUTE, Integer.parseInt(s
                            .toString()));
                    if (timeFormat == 1) {
                        if (calendar.get(Calendar.HOUR) < 10) {
                            hourEdit.setText("0" + String.valueOf(calendar.get(Calendar.HOUR)));
                        } else
                            hourEdit.setText(String.valueOf(calendar
                                    .get(Calendar.HOUR)));
                    } else {
                        if (calendar.get(Calendar.HOUR_OF_DAY) < 10) {
                            hourEdit.setText("0" + String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)));
                        } else
                            hourEdit.setText(String.valueOf(calendar
                                    .get(Calendar.HOUR_OF_DAY)));
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

}
