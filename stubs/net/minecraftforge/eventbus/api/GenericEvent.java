// Stand-in of Forge 47's net.minecraftforge.eventbus.api.GenericEvent: an event tied to a type; handlers declared for Event<X> get only events of type X.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Type;

public class GenericEvent<T> extends Event {
    private final Class<T> type;

    public GenericEvent(Class<T> type) { this.type = type; }

    public Type getGenericType() { return type; }
}
