// Stand-in for play-services-wearable's entry (com.google.android.gms.wearable, not served): no watch is ever connected.
package com.google.android.gms.wearable;

import android.content.Context;

public class Wearable {
    /**
     * The context is ignored here; the SDK's getNodeClient builds a client bound to it.
     */
    public static NodeClient getNodeClient(Context context) {
        return new NodeClient();
    }
}
