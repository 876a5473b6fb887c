// Stand-in of Forge 47's net.minecraftforge.client.event.ClientPlayerNetworkEvent: the client's player connects to or leaves a server.
package net.minecraftforge.client.event;

import javax.annotation.Nullable;

import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.eventbus.api.Event;

public abstract class ClientPlayerNetworkEvent extends Event {
    public static class LoggingOut extends ClientPlayerNetworkEvent {
        public LoggingOut(@Nullable LocalPlayer player) {
        }
    }
}
