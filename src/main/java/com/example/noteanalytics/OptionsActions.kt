/*
 * Analytics keys for option clicks. EVENT_NAME and PARAMETER_NAME hold the event and parameter
 * keys, and the other constants are values of that parameter.
 */
package com.example.noteanalytics

enum class OptionsActions(val actionName: String) {
    EVENT_NAME("w_option_click"),
    PARAMETER_NAME("w_option_name"),
    OPTION_SETTINGS_MAIN("settings_main"),
    OPTION_SETTINGS_HEADER("settings_header"),
    OPTION_CALENDAR_HEADER("calendar_header"),
    OPTION_SEARCH_HEADER("search_header"),
    OPTIONS_LIST_HEADER("list_header"),
    OPTIONS_PLUS_HEADER("plus_header"),
    OPTIONS_PLUS_EMPTY_LIST("plus_empty_list"),
    OPTIONS_PLUS_DAY("plus_day")


}
