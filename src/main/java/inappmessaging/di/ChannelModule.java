/*
 * Supplies the fixed service host and builds an unconfigured gRPC channel to whatever target
 * string it is given.
 */
package inappmessaging.di;

import io.grpc.Channel;
import io.grpc.ManagedChannelBuilder;

public class ChannelModule {
  public ChannelModule() {}

  public String getHost() {
    return "firebaseinappmessaging.googleapis.com";
  }

  public Channel createChannel(String host) {
    return ManagedChannelBuilder.forTarget(host).build();
  }

}
