// Stand-in of Forge 47's net.minecraftforge.common.capabilities.CapabilityToken: an anonymous subclass carries the capability's type (new CapabilityToken<>(){}).
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class CapabilityToken<T> {
    protected final String getType() {
        Type arg = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (arg instanceof ParameterizedType p) arg = p.getRawType();
        return ((Class<?>) arg).getName().replace('.', '/');
    }
}
