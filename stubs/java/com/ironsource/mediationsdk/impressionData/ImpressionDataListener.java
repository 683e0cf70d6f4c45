// Stand-in for the ironSource impression listener (com.ironsource.mediationsdk.impressionData, not served).
package com.ironsource.mediationsdk.impressionData;

public interface ImpressionDataListener {
    void onImpressionSuccess(ImpressionData impressionData);
}
