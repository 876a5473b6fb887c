// Stand-in of Forge 47's net.minecraftforge.client.event.ClientChatReceivedEvent: a chat message reaches the client; handlers may change it or cancel it (not shown).
package net.minecraftforge.client.event;

import net.minecraft.network.chat.Component;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class ClientChatReceivedEvent extends Event {
    private Component message;

    public ClientChatReceivedEvent(Component message) {
        this.message = message;
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public static class System extends ClientChatReceivedEvent {
        public System(Component message, boolean overlay) {
            super(message);
        }
    }
}
