// Stand-in of Minecraft 1.20.1's net.minecraft.client.gui.components.CycleButton: a button that steps through values ("Caption: value"), shift steps back.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractButton {
    private final Component name;
    private final List<T> values;
    private final Function<T, Component> valueStringifier;
    private final OnValueChange<T> onValueChange;
    private T value;

    CycleButton(int x, int y, int width, int height, Component name, Builder<T> b, OnValueChange<T> onValueChange) {
        super(x, y, width, height, name);
        this.name = name;
        this.values = b.values;
        this.valueStringifier = b.valueStringifier;
        this.onValueChange = onValueChange;
        this.setValue(b.initialValue != null ? b.initialValue : values.get(0));
    }

    public static <T> Builder<T> m_168894_(Function<T, Component> valueStringifier) { // builder
        return new Builder<>(valueStringifier);
    }

    private void setValue(T v) {
        this.value = v;
        this.m_93666_(Component.m_237113_(name.getString() + ": " + valueStringifier.apply(v).getString()));
    }

    @Override
    public void m_5691_() { // onPress
        this.setValue(this.values.get(Math.floorMod(this.values.indexOf(this.value) + (Screen.m_96638_() ? -1 : 1), this.values.size())));
        this.onValueChange.m_168965_(this, this.value);
    }

    public T m_168883_() { // getValue
        return value;
    }

    public interface OnValueChange<T> {
        void m_168965_(CycleButton<T> button, T value); // onValueChange
    }

    public static class Builder<T> {
        private final Function<T, Component> valueStringifier;
        private List<T> values = List.of();
        private T initialValue;

        public Builder(Function<T, Component> valueStringifier) {
            this.valueStringifier = valueStringifier;
        }

        @SafeVarargs
        public final Builder<T> m_168961_(T... values) { // withValues
            this.values = List.of(values);
            return this;
        }

        public Builder<T> m_168948_(T value) { // withInitialValue
            this.initialValue = value;
            return this;
        }

        public CycleButton<T> m_168936_(int x, int y, int width, int height, Component name, OnValueChange<T> onValueChange) { // create
            return new CycleButton<>(x, y, width, height, name, this, onValueChange);
        }
    }
}
