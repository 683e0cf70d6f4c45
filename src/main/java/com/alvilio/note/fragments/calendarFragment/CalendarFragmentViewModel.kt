/*
 * An empty ViewModel with no state or methods of its own.
 */
package com.alvilio.note.fragments.calendarFragment

import androidx.lifecycle.ViewModel

class CalendarFragmentViewModel : ViewModel()
