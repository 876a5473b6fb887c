// Stand-in of Forge 47's net.minecraftforge.common.capabilities.CapabilityToken: an anonymous subclass carries the capability's type (new CapabilityToken<>(){}).
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class CapabilityToken<T> {
    /** The internal name of T, as Forge derives it from the token's generic signature. */
    protected final String getType() {
        Type t = getClass().getGenericSuperclass();
        if (!(t instanceof ParameterizedType pt)) throw new IllegalStateException("CapabilityToken needs a type argument: " + getClass());
        Type arg = pt.getActualTypeArguments()[0];
        if (arg instanceof ParameterizedType p) arg = p.getRawType();
        if (!(arg instanceof Class<?> c)) throw new IllegalStateException("Cannot resolve capability type " + arg);
        return c.getName().replace('.', '/');
    }

    @Override
    public String toString() { return "CapabilityToken[" + getType() + "]"; }
}
