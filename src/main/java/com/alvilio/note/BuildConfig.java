package com.alvilio.note;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.tormevel.my.color.note.notepad";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "myColorNoteNotepad";
  public static final int VERSION_CODE = 77;
  public static final String VERSION_NAME = "2.1.7";
}
