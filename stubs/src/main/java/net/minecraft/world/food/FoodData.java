// Stand-in for Minecraft's FoodData (see README): the exhaustion a player has built up, as a running total.
package net.minecraft.world.food;

public class FoodData {
    private float exhaustionLevel;

    public void addExhaustion(float exhaustion) {
        exhaustionLevel += exhaustion;
    }

    public float getExhaustionLevel() {
        return exhaustionLevel;
    }
}
