// Stand-in for FML's NetworkRegistry (cpw.mods.fml.common.network). The host side (the launcher) connects a
// server with connect(); server packets wait in a queue until the client tick processes them.
package cpw.mods.fml.common.network;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;

import cpw.mods.fml.common.network.internal.FMLProxyPacket;

public enum NetworkRegistry {
    INSTANCE;

    private final Map<String, FMLEventChannel> channels = new HashMap<>();
    private final Queue<FMLProxyPacket> received = new ConcurrentLinkedQueue<>();
    private Consumer<FMLProxyPacket> server = p -> { };

    public FMLEventChannel newEventDrivenChannel(String name) {
        FMLEventChannel channel = new FMLEventChannel();
        channels.put(name, channel);
        return channel;
    }

    public void connect(Consumer<FMLProxyPacket> server) {
        this.server = server;
    }

    void toServer(FMLProxyPacket packet) {
        server.accept(packet);
    }

    // a packet from the server
    public void receive(FMLProxyPacket packet) {
        received.add(packet);
    }

    // posts each waiting server packet to its channel's handlers
    public void processPackets() {
        FMLProxyPacket p;
        while ((p = received.poll()) != null) {
            FMLEventChannel channel = channels.get(p.channel());
            if (channel != null)
                channel.bus.post(new FMLNetworkEvent.ClientCustomPacketEvent(p));
        }
    }
}
