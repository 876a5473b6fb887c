// Stand-in of Forge 47's net.minecraftforge.eventbus.EventBus: the IEventBus; handlers ordered by EventPriority then registration order, canceled events skip handlers without receiveCanceled.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(EventPriority priority, boolean receiveCanceled, Class<?> eventType, Type genericFilter, Consumer<Event> handler) {}

    private final List<Listener> listeners = new ArrayList<>();
    private final Set<Object> registered = Collections.newSetFromMap(new IdentityHashMap<>());

    @Override
    public void register(Object target) {
        if (!registered.add(target)) return;
        boolean isClass = target instanceof Class<?>;
        for (Method m : (isClass ? (Class<?>) target : target.getClass()).getMethods()) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            if (sub == null || Modifier.isStatic(m.getModifiers()) != isClass) continue;
            Class<?> type = m.getParameterTypes()[0];
            Type filter = null;
            if (GenericEvent.class.isAssignableFrom(type) && m.getGenericParameterTypes()[0] instanceof ParameterizedType pt) {
                filter = pt.getActualTypeArguments()[0];
                if (filter instanceof ParameterizedType inner) filter = inner.getRawType();
                else if (!(filter instanceof Class<?>)) filter = null;
            }
            Object instance = isClass ? null : target;
            listeners.add(new Listener(sub.priority(), sub.receiveCanceled(), type, filter, e -> {
                try {
                    m.invoke(instance, e);
                } catch (InvocationTargetException ite) {
                    if (ite.getCause() instanceof RuntimeException re) throw re;
                    if (ite.getCause() instanceof Error err) throw err;
                    throw new RuntimeException(ite.getCause());
                } catch (IllegalAccessException iae) {
                    throw new IllegalStateException(iae);
                }
            }));
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        addListener(EventPriority.NORMAL, false, null, consumer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        listeners.add(new Listener(priority, receiveCancelled, eventType, null, (Consumer<Event>) consumer));
    }

    @Override
    public boolean post(Event event) {
        List<Listener> todo = new ArrayList<>();
        for (Listener l : listeners) {
            if (l.eventType != null && !l.eventType.isInstance(event)) continue;
            if (l.genericFilter != null && (!(event instanceof GenericEvent<?> ge) || ge.getGenericType() != l.genericFilter)) continue;
            todo.add(l);
        }
        todo.sort(Comparator.comparing(Listener::priority));
        for (Listener l : todo) {
            if (event.isCanceled() && !l.receiveCanceled) continue;
            if (l.eventType != null) l.handler.accept(event);
            else callUntyped(l, event);
        }
        return event.isCancelable() && event.isCanceled();
    }

    private void callUntyped(Listener l, Event event) {
        try {
            l.handler.accept(event);
        } catch (ClassCastException cce) {
            StackTraceElement[] st = cce.getStackTrace();
            if (st.length == 0 || !st[0].getClassName().equals(EventBus.class.getName()) || !st[0].getMethodName().equals("callUntyped")) throw cce;
        }
    }
}
