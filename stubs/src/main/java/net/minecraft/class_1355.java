// Stand-in for Minecraft's GoalSelector (a mob's goals by priority, lower numbers first; runs the ones that may run).
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class class_1355 {
    private final List<Entry> goals = new ArrayList<>();

    public void method_6277(int priority, class_1352 goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(entry -> entry.priority));
    }

    /**
     * Hook: one tick. Running goals that should not go on stop; then, by priority, goals that may
     * start do so when every running goal sharing one of their controls has a lower priority
     * (those are stopped); then every running goal ticks.
     */
    public void tick() {
        for (Entry entry : goals) {
            if (entry.running && !entry.goal.shouldContinue()) {
                entry.stop();
            }
        }
        for (Entry entry : goals) {
            if (!entry.running && canReplaceRunning(entry) && entry.goal.canStart()) {
                for (Entry other : goals) {
                    if (other.running && !Collections.disjoint(other.goal.getControls(), entry.goal.getControls())) {
                        other.stop();
                    }
                }
                entry.running = true;
                entry.goal.start();
            }
        }
        for (Entry entry : goals) {
            if (entry.running) {
                entry.goal.tick();
            }
        }
    }

    private boolean canReplaceRunning(Entry entry) {
        for (Entry other : goals) {
            // Minecraft also needs the running goal to allow stopping; this stub lets priority
            // alone decide.
            if (other.running && other.priority <= entry.priority
                    && !Collections.disjoint(other.goal.getControls(), entry.goal.getControls())) {
                return false;
            }
        }
        return true;
    }

    private static final class Entry {
        private final int priority;
        private final class_1352 goal;
        private boolean running;

        private Entry(int priority, class_1352 goal) {
            this.priority = priority;
            this.goal = goal;
        }

        private void stop() {
            running = false;
            goal.stop();
        }
    }
}
