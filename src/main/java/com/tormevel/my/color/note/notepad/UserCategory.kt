/*
 * Categories PremiumUserHandler stores by name. USER_NOT_DEFINED is the in-memory default.
 */
package com.tormevel.my.color.note.notepad

enum class UserCategory {
    USER_OLD, USER_NEW, USER_RESTORED, USER_NOT_DEFINED
}
