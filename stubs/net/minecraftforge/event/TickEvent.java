// Stand-in for Forge's TickEvent: the start and end of a level's tick.
package net.minecraftforge.event;

import net.minecraft.world.level.Level;

public class TickEvent {
    public enum Phase {
        START, END
    }

    public final Phase phase;

    protected TickEvent(Phase phase) {
        this.phase = phase;
    }

    public static class WorldTickEvent extends TickEvent {
        public final Level world;

        public WorldTickEvent(Phase phase, Level world) {
            super(phase);
            this.world = world;
        }
    }
}
