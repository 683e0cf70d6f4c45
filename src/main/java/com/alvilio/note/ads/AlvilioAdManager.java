/*
 * Defines three integer codes for the outcome of a start ad: no response, loaded, or error.
 */
package com.alvilio.note.ads;

public class AlvilioAdManager {
    public static final int START_AD_NO_RESPONSE = 0;
    public static final int START_AD_LOADED = 1;
    public static final int START_AD_ERROR = 2;
}
