// Stand-in of Minecraft 1.20.1's net.minecraft.world.food.FoodProperties: what eating an item gives (nutrition, saturation).
package net.minecraft.world.food;

public class FoodProperties {
    private final int f_38723_; // nutrition
    private final float f_38724_; // saturationModifier

    FoodProperties(int nutrition, float saturationModifier) {
        this.f_38723_ = nutrition;
        this.f_38724_ = saturationModifier;
    }

    public static class Builder {
        private int f_38750_; // nutrition
        private float f_38751_; // saturationModifier

        public Builder m_38760_(int nutrition) { // nutrition
            this.f_38750_ = nutrition;
            return this;
        }

        public Builder m_38758_(float saturationModifier) { // saturationMod
            this.f_38751_ = saturationModifier;
            return this;
        }

        public FoodProperties m_38767_() { // build
            return new FoodProperties(f_38750_, f_38751_);
        }
    }
}
