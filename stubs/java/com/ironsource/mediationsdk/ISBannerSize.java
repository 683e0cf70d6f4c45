// Stand-in for the ironSource banner size (com.ironsource.mediationsdk, not served).
package com.ironsource.mediationsdk;

public class ISBannerSize {
    /**
     * Only SMART exists here, with no width or height; the SDK also offers BANNER, LARGE and
     * RECTANGLE.
     */
    public static final ISBannerSize SMART = new ISBannerSize();
}
