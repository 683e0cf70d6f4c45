/*
 * Factory that hands out the host string from ChannelModule.getHost and is chained into
 * ChannelProvider as its host source. A null host makes provideHost throw instead of passing null
 * on to channel creation.
 */
package inappmessaging.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HostProvider implements Factory<String> {
  private final ChannelModule channelModule;

  public HostProvider(ChannelModule channelModule) {
    this.channelModule = channelModule;
  }

  public static HostProvider create(ChannelModule channelModule) {
    return new HostProvider(channelModule);
  }

  public static String provideHost(ChannelModule channelModule) {
    return Preconditions.checkNotNull(channelModule.getHost(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public String get() {
    return provideHost(channelModule);
  }
}
