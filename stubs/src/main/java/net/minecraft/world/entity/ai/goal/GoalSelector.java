// Stand-in for Minecraft's GoalSelector (see README): each tick starts the first goal, by priority, that can be used.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GoalSelector {
    private record WrappedGoal(int priority, Goal goal) {
    }

    private final List<WrappedGoal> availableGoals = new ArrayList<>();

    public void addGoal(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
        availableGoals.sort(Comparator.comparingInt(WrappedGoal::priority));
    }

    public void tick() {
        for (WrappedGoal wrapped : availableGoals) {
            // Only the first usable goal starts; Minecraft runs every usable goal whose flags
            // don't clash.
            if (wrapped.goal().canUse()) {
                wrapped.goal().start();
                return;
            }
        }
    }
}
