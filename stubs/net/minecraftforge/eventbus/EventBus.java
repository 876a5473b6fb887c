// Stand-in of Forge 47's net.minecraftforge.eventbus.EventBus: the IEventBus; handlers ordered by EventPriority then registration order, canceled events skip handlers without receiveCanceled.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    /** One handler. eventType null: a lambda whose event type is learnt when it is called (Forge reads it from the lambda's signature). */
    private static final class Listener {
        final Object owner;
        final EventPriority priority;
        final boolean receiveCanceled;
        final Class<?> eventType;
        final Type genericFilter;
        final Consumer<Event> handler;
        final long order;
        final Set<Class<?>> accepts = new HashSet<>();
        final Set<Class<?>> rejects = new HashSet<>();

        Listener(Object owner, EventPriority priority, boolean receiveCanceled, Class<?> eventType, Type genericFilter,
                 Consumer<Event> handler, long order) {
            this.owner = owner;
            this.priority = priority;
            this.receiveCanceled = receiveCanceled;
            this.eventType = eventType;
            this.genericFilter = genericFilter;
            this.handler = handler;
            this.order = order;
        }
    }

    private final List<Listener> listeners = new ArrayList<>();
    private final Map<Object, Boolean> registered = new IdentityHashMap<>();
    private long counter;

    public EventBus() {}

    @Override
    public synchronized void register(Object target) {
        if (registered.containsKey(target)) return;
        registered.put(target, Boolean.TRUE);
        if (target instanceof Class<?> c) {
            for (Method m : c.getMethods()) {
                if (Modifier.isStatic(m.getModifiers()) && m.isAnnotationPresent(SubscribeEvent.class)) addMethod(target, null, m);
            }
        } else {
            for (Method m : target.getClass().getMethods()) {
                if (!Modifier.isStatic(m.getModifiers()) && subscribed(target.getClass(), m)) addMethod(target, target, m);
            }
        }
    }

    /** The method or the one it overrides in a superclass/interface carries @SubscribeEvent. */
    private static boolean subscribed(Class<?> c, Method m) {
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            if (declares(k, m)) return true;
            for (Class<?> i : k.getInterfaces()) if (declares(i, m)) return true;
        }
        return false;
    }

    private static boolean declares(Class<?> k, Method m) {
        try {
            return k.getDeclaredMethod(m.getName(), m.getParameterTypes()).isAnnotationPresent(SubscribeEvent.class);
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    private void addMethod(Object owner, Object instance, Method m) {
        Class<?>[] params = m.getParameterTypes();
        if (params.length != 1) {
            throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent annotation. It has " + params.length
                    + " arguments, but event handler methods require a single argument only.");
        }
        Class<?> type = params[0];
        if (!Event.class.isAssignableFrom(type)) {
            throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent annotation, but takes an argument that is not an Event subtype : " + type);
        }
        Type filter = null;
        if (GenericEvent.class.isAssignableFrom(type)) {
            Type g = m.getGenericParameterTypes()[0];
            if (g instanceof ParameterizedType pt) {
                filter = pt.getActualTypeArguments()[0];
                if (filter instanceof ParameterizedType inner) filter = inner.getRawType();
                else if (filter instanceof WildcardType) filter = null; // <?> receives every generic type
            }
        }
        SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
        if (sub == null) {
            sub = findAnnotation(m);
        }
        m.setAccessible(true);
        Consumer<Event> call = e -> {
            try {
                m.invoke(instance, e);
            } catch (InvocationTargetException ite) {
                Throwable t = ite.getCause();
                if (t instanceof RuntimeException re) throw re;
                if (t instanceof Error err) throw err;
                throw new RuntimeException(t);
            } catch (IllegalAccessException iae) {
                throw new IllegalStateException(iae);
            }
        };
        listeners.add(new Listener(owner, sub.priority(), sub.receiveCanceled(), type, filter, call, counter++));
    }

    private static SubscribeEvent findAnnotation(Method m) {
        for (Class<?> k = m.getDeclaringClass(); k != null; k = k.getSuperclass()) {
            try {
                SubscribeEvent s = k.getDeclaredMethod(m.getName(), m.getParameterTypes()).getAnnotation(SubscribeEvent.class);
                if (s != null) return s;
            } catch (NoSuchMethodException ignored) {
            }
        }
        throw new IllegalStateException("no @SubscribeEvent on " + m);
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        addListener(EventPriority.NORMAL, false, null, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) {
        addListener(priority, false, null, consumer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        listeners.add(new Listener(consumer, priority, receiveCancelled, eventType, null, (Consumer<Event>) consumer, counter++));
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> genericClassFilter, Consumer<T> consumer) {
        listeners.add(new Listener(consumer, EventPriority.NORMAL, false, null, genericClassFilter, (Consumer<Event>) (Consumer<?>) consumer, counter++));
    }

    @Override
    public synchronized void unregister(Object target) {
        registered.remove(target);
        listeners.removeIf(l -> l.owner == target);
    }

    @Override
    public boolean post(Event event) {
        List<Listener> todo;
        synchronized (this) {
            todo = new ArrayList<>();
            for (Listener l : listeners) {
                if (l.eventType != null && !l.eventType.isInstance(event)) continue;
                if (l.genericFilter != null && (!(event instanceof GenericEvent<?> ge) || ge.getGenericType() != l.genericFilter)) continue;
                if (l.eventType == null && l.rejects.contains(event.getClass())) continue;
                todo.add(l);
            }
        }
        todo.sort(Comparator.comparingInt((Listener l) -> l.priority.ordinal()).thenComparingLong(l -> l.order));
        for (Listener l : todo) {
            if (event.isCanceled() && !l.receiveCanceled) continue;
            if (l.eventType != null || l.accepts.contains(event.getClass())) {
                l.handler.accept(event);
            } else {
                callUntyped(l, event);
            }
        }
        return event.isCancelable() && event.isCanceled();
    }

    /** A lambda of unknown event type: a ClassCastException raised by its own parameter cast (the lambda's frame is
     *  hidden, so the top frame is this method) means it listens for another event type. */
    private void callUntyped(Listener l, Event event) {
        try {
            l.handler.accept(event);
        } catch (ClassCastException cce) {
            StackTraceElement[] st = cce.getStackTrace();
            if (st.length > 0 && st[0].getClassName().equals(EventBus.class.getName()) && st[0].getMethodName().equals("callUntyped")) {
                synchronized (this) { l.rejects.add(event.getClass()); }
                return;
            }
            throw cce;
        }
        synchronized (this) { l.accepts.add(event.getClass()); }
    }
}
