/*
 * Factory that yields a Channel by taking the host from its host provider and passing it to
 * ChannelModule.createChannel. A null channel is rejected. Each get() builds a new channel rather
 * than reusing one.
 */
package inappmessaging.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.grpc.Channel;
import javax.inject.Provider;

public final class ChannelProvider implements Factory<Channel> {
  private final ChannelModule channelModule;
  private final Provider<String> hostProvider;

  public ChannelProvider(ChannelModule channelModule, Provider<String> hostProvider) {
    this.channelModule = channelModule;
    this.hostProvider = hostProvider;
  }

  public static ChannelProvider create(ChannelModule channelModule, Provider<String> hostProvider) {
    return new ChannelProvider(channelModule, hostProvider);
  }

  public static Channel provideChannel(ChannelModule channelModule, String host) {
    // checkNotNull throws with this message if the module returns null, so callers never receive a
    // null channel.
    return Preconditions.checkNotNull(
        channelModule.createChannel(host), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Channel get() {
    // The host is fetched on every call, so it always follows whatever the host provider returns.
    return provideChannel(channelModule, hostProvider.get());
  }
}
