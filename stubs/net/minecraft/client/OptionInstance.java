// Stand-in of Minecraft 1.20.1's net.minecraft.client.OptionInstance: one client option's current value.
package net.minecraft.client;

public final class OptionInstance<T> {
    private final T value;

    public OptionInstance(T initialValue) {
        this.value = initialValue;
    }

    public T m_231551_() { // get
        return value;
    }
}
