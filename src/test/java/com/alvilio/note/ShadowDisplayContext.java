/*
 * Makes any ContextImpl in tests that list this shadow return Robolectric's default display from
 * getDisplay, so code asking a context for its display gets one instead of an exception.
 */
package com.alvilio.note;

import android.view.Display;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDisplay;

/**
 * Robolectric gives activities a base context that is not tied to a display, so Context.getDisplay()
 * throws there (LoadingActivity measures the screen through it on API 30+); on a device the activity
 * context has the default display, which this returns.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class ShadowDisplayContext extends ShadowContextImpl {
    @Implementation
    protected Display getDisplay() {
        // The same default display every time, whichever activity or context asks.
        return ShadowDisplay.getDefaultDisplay();
    }
}
