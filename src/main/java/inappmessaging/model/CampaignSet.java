/*
 * Wraps a set of campaigns; create hands the given set to CampaignSetValue.
 */
package inappmessaging.model;

import java.util.Set;

public abstract class CampaignSet {

  public abstract Set<Campaign> getCampaigns();

  public static CampaignSet create(Set<Campaign> campaigns) {
    return new CampaignSetValue(campaigns);
  }
}
