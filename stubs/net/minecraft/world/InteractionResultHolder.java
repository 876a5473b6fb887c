// Stand-in of Minecraft 1.20.1's net.minecraft.world.InteractionResultHolder: an InteractionResult with a value (the stack after use).
package net.minecraft.world;

public class InteractionResultHolder<T> {
    private final InteractionResult f_19083_; // result
    private final T f_19084_; // object

    public InteractionResultHolder(InteractionResult result, T object) {
        this.f_19083_ = result;
        this.f_19084_ = object;
    }

    public static <T> InteractionResultHolder<T> m_19098_(T object) { return new InteractionResultHolder<>(InteractionResult.PASS, object); } // pass
}
