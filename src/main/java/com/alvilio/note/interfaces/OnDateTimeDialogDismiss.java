/*
 * Callback delivering a Date and a showTime flag when a date-time dialog is dismissed.
 */
package com.alvilio.note.interfaces;

import java.util.Date;

public interface OnDateTimeDialogDismiss {
    void onDateTimeDialogDismiss(Date time, boolean showTime);
}
