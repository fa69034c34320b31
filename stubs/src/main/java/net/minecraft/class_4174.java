// Stand-in for Minecraft's FoodComponent (what eating an item gives: nutrition and saturation, and whether it can always be eaten).
package net.minecraft;

public record class_4174(int nutrition, float saturationModifier, boolean canAlwaysEat) {

    // Stand-in for Minecraft's FoodComponent.Builder.
    public static class class_4175 {
        private int nutrition;
        private float saturationModifier;
        private boolean canAlwaysEat;

        public class_4175() {
        }

        public class_4175 method_19238(int nutrition) {
            this.nutrition = nutrition;
            return this;
        }

        public class_4175 method_19237(float saturationModifier) {
            this.saturationModifier = saturationModifier;
            return this;
        }

        public class_4175 method_19240() {
            this.canAlwaysEat = true;
            return this;
        }

        public class_4174 method_19242() {
            return new class_4174(nutrition, saturationModifier, canAlwaysEat);
        }
    }
}
