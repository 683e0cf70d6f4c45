/*
 * Abstract model of a campaign: id, title, body, timestamp and image URL, all exposed through
 * abstract getters. builder() returns a CampaignValue.Builder whose setters return the builder for
 * chaining. adapter is a shared encoder configured from CampaignEncoder.CONFIG.
 */
package inappmessaging.model;

import encoderbuilder.EncoderBuilder;
import encoding.ObjectEncoder;

public abstract class Campaign {

  public abstract String getId();

  public abstract String getTitle();

  public abstract String getBody();

  public abstract long getTimestamp();

  public abstract String getImageUrl();

  public static Builder builder() {
    return new CampaignValue.Builder();
  }

  /**
   * Built once when the class loads and shared by every user of Campaign.
   */
  public static final ObjectEncoder adapter = new EncoderBuilder().configureWith(CampaignEncoder.CONFIG).build();

  public abstract static class Builder {
    public abstract Builder setId(String newId);

    public abstract Builder setTitle(String newTitle);

    public abstract Builder setBody(String newBody);

    public abstract Builder setTimestamp(long newTimestamp);

    public abstract Builder setImageUrl(String newImageUrl);
    public abstract Campaign build();
  }
}
