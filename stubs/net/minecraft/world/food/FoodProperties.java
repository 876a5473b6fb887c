// Stand-in of Minecraft 1.20.1's net.minecraft.world.food.FoodProperties: what eating an item gives (nutrition, saturation).
package net.minecraft.world.food;

public class FoodProperties {
    private final int f_38723_;     // nutrition
    private final float f_38724_;   // saturationModifier
    private final boolean f_38726_; // canAlwaysEat

    FoodProperties(int nutrition, float saturationModifier, boolean canAlwaysEat) {
        this.f_38723_ = nutrition;
        this.f_38724_ = saturationModifier;
        this.f_38726_ = canAlwaysEat;
    }

    public static class Builder {
        private int f_38750_;   // nutrition
        private float f_38751_; // saturationModifier
        private boolean f_38753_; // canAlwaysEat

        public Builder m_38760_(int nutrition) { // nutrition
            this.f_38750_ = nutrition;
            return this;
        }

        public Builder m_38758_(float saturationModifier) { // saturationMod
            this.f_38751_ = saturationModifier;
            return this;
        }

        public Builder m_38765_() { // alwaysEat
            this.f_38753_ = true;
            return this;
        }

        public FoodProperties m_38767_() { // build
            return new FoodProperties(f_38750_, f_38751_, f_38753_);
        }
    }
}
