// Stand-in of Minecraft 1.20.1's net.minecraft.client.gui.components.CycleButton: a button that steps through values ("Caption: value"), shift steps back.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractButton {
    private final Component name;
    private final List<T> values;
    private final Function<T, Component> valueStringifier;
    private final OnValueChange<T> onValueChange;
    private int index;
    private T value;

    CycleButton(int x, int y, int width, int height, Component name, List<T> values, int index, T value,
                Function<T, Component> valueStringifier, OnValueChange<T> onValueChange) {
        super(x, y, width, height, name);
        this.name = name;
        this.values = values;
        this.index = index;
        this.value = value;
        this.valueStringifier = valueStringifier;
        this.onValueChange = onValueChange;
        this.m_93666_(createLabel(value));
    }

    public static <T> Builder<T> m_168894_(Function<T, Component> valueStringifier) { // builder
        return new Builder<>(valueStringifier);
    }

    private Component createLabel(T v) {
        // CommonComponents.optionNameValue: "Name: value"
        return Component.m_237113_(name.getString() + ": " + valueStringifier.apply(v).getString());
    }

    @Override
    public void m_5691_() { // onPress
        cycleValue(Screen.m_96638_() ? -1 : 1);
    }

    private void cycleValue(int delta) {
        this.index = Math.floorMod(this.index + delta, this.values.size());
        T next = this.values.get(this.index);
        this.value = next;
        this.m_93666_(createLabel(next));
        this.onValueChange.m_168965_(this, next);
    }

    public T m_168883_() { // getValue
        return value;
    }

    public interface OnValueChange<T> {
        void m_168965_(CycleButton<T> button, T value); // onValueChange
    }

    public static class Builder<T> {
        private final Function<T, Component> valueStringifier;
        private List<T> values = new ArrayList<>();
        private T initialValue;

        public Builder(Function<T, Component> valueStringifier) {
            this.valueStringifier = valueStringifier;
        }

        @SafeVarargs
        public final Builder<T> m_168961_(T... values) { // withValues
            this.values = new ArrayList<>(Arrays.asList(values));
            return this;
        }

        public Builder<T> m_168948_(T value) { // withInitialValue
            this.initialValue = value;
            return this;
        }

        public CycleButton<T> m_168936_(int x, int y, int width, int height, Component name, OnValueChange<T> onValueChange) { // create
            if (values.isEmpty()) throw new IllegalStateException("No values for cycle button");
            T value = initialValue != null ? initialValue : values.get(0);
            int index = Math.max(0, values.indexOf(value));
            return new CycleButton<>(x, y, width, height, name, values, index, value, valueStringifier, onValueChange);
        }
    }
}
