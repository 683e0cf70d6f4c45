// Stand-in for the ironSource impression data (com.ironsource.mediationsdk.impressionData, not served).
package com.ironsource.mediationsdk.impressionData;

public class ImpressionData {
    /**
     * Every getter gives a fixed value here; the SDK's give each impression's own values.
     */
    public Double getRevenue() { return 0.0; }
    public String getInstanceId() { return null; }
    public String getInstanceName() { return null; }
    public String getAuctionId() { return null; }
    public String getAdNetwork() { return null; }
    public String getPlacement() { return null; }
    public String getAdUnit() { return null; }
}
