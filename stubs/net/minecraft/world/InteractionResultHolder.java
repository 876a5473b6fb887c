// Stand-in of Minecraft 1.20.1's net.minecraft.world.InteractionResultHolder: an InteractionResult with a value (the stack after use).
package net.minecraft.world;

public class InteractionResultHolder<T> {
    private final InteractionResult f_19083_; // result
    private final T f_19084_; // object

    public InteractionResultHolder(InteractionResult result, T object) {
        this.f_19083_ = result;
        this.f_19084_ = object;
    }

    public InteractionResult m_19089_() { return f_19083_; } // getResult

    public T m_19095_() { return f_19084_; } // getObject

    public static <T> InteractionResultHolder<T> m_19090_(T object) { return new InteractionResultHolder<>(InteractionResult.SUCCESS, object); } // success

    public static <T> InteractionResultHolder<T> m_19096_(T object) { return new InteractionResultHolder<>(InteractionResult.CONSUME, object); } // consume

    public static <T> InteractionResultHolder<T> m_19098_(T object) { return new InteractionResultHolder<>(InteractionResult.PASS, object); } // pass

    public static <T> InteractionResultHolder<T> m_19100_(T object) { return new InteractionResultHolder<>(InteractionResult.FAIL, object); } // fail

    public static <T> InteractionResultHolder<T> m_19092_(T object, boolean clientSide) { // sidedSuccess
        return clientSide ? m_19090_(object) : m_19096_(object);
    }
}
