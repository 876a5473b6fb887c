// Stand-in of Forge 47's net.minecraftforge.eventbus.api.Event: cancel state (only for @Cancelable events) and Result (for @HasResult events).
package net.minecraftforge.eventbus.api;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class Event {
    public enum Result { DENY, DEFAULT, ALLOW }

    /** Marks an event class that carries a Result. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface HasResult {}

    private boolean canceled;
    private Result result = Result.DEFAULT;

    public Event() {}

    /** True when this event's class (or a superclass) is annotated @Cancelable, as Forge's transformer makes it. */
    public boolean isCancelable() { return annotated(getClass(), Cancelable.class); }

    public boolean isCanceled() { return canceled; }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) {
            throw new UnsupportedOperationException(
                    "Attempted to call Event#setCanceled() on a non-cancelable event of type: " + getClass().getCanonicalName());
        }
        canceled = cancel;
    }

    public boolean hasResult() { return annotated(getClass(), HasResult.class); }

    public Result getResult() { return result; }

    public void setResult(Result value) { result = value; }

    private static boolean annotated(Class<?> c, Class<? extends Annotation> a) {
        for (; c != null && c != Object.class; c = c.getSuperclass()) {
            if (c.isAnnotationPresent(a)) return true;
        }
        return false;
    }
}
