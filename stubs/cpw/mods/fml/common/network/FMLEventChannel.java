// Stand-in for FML's FMLEventChannel (cpw.mods.fml.common.network): an event-driven custom-payload channel.
package cpw.mods.fml.common.network;

import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.common.network.internal.FMLProxyPacket;

public class FMLEventChannel {
    final EventBus bus = new EventBus();

    public void register(Object handler) {
        bus.register(handler);
    }

    /**
     * Calls the consumer given to connect() directly, with no network involved.
     */
    public void sendToServer(FMLProxyPacket packet) {
        NetworkRegistry.INSTANCE.toServer(packet);
    }
}
