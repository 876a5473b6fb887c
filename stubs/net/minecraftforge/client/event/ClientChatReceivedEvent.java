// Stand-in of Forge 47's net.minecraftforge.client.event.ClientChatReceivedEvent: a chat message reaches the client; handlers may change it or cancel it (not shown).
package net.minecraftforge.client.event;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

// Forge also passes the ChatType.Bound; nothing here reads it.
@Cancelable
public class ClientChatReceivedEvent extends Event {
    /** The sender of system messages (Util.NIL_UUID). */
    private static final UUID NIL_UUID = new UUID(0L, 0L);

    private Component message;
    private final UUID sender;

    public ClientChatReceivedEvent(Component message, UUID sender) {
        this.message = message;
        this.sender = sender;
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public UUID getSender() {
        return sender;
    }

    public boolean isSystem() {
        return NIL_UUID.equals(sender);
    }

    /** A system message (chat or, when overlay, the action bar). */
    public static class System extends ClientChatReceivedEvent {
        private final boolean overlay;

        public System(Component message, boolean overlay) {
            super(message, NIL_UUID);
            this.overlay = overlay;
        }

        public boolean isOverlay() {
            return overlay;
        }
    }
}
