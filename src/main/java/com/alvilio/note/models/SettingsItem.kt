package com.alvilio.note.models

/**
 * One row of the settings list: the id SettingsActivity.onSettingSelected receives, its icon and
 * title; hasBottomSpace pads the row's bottom.
 */
data class SettingsItem(val id: Int, val iconRes: Int, val title: String, val hasBottomSpace: Boolean = false)
