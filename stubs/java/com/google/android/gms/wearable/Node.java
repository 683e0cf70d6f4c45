// Stand-in for play-services-wearable's node (not served); only its type is used.
package com.google.android.gms.wearable;

/**
 * The SDK's Node also declares getId, getDisplayName and isNearby; this one declares nothing.
 */
public interface Node {
}
