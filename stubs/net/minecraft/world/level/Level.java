// Stand-in for Minecraft's Level: the dimension keys and a level's key and side; ServerLevel holds the rest.
package net.minecraft.world.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public abstract class Level {
    public static final ResourceKey f_46428_ = new ResourceKey(new ResourceLocation("minecraft", "overworld"));
    public static final ResourceKey f_46429_ = new ResourceKey(new ResourceLocation("minecraft", "the_nether"));
    public static final ResourceKey f_46430_ = new ResourceKey(new ResourceLocation("minecraft", "the_end"));
    private final ResourceKey key;

    protected Level(ResourceKey key) {
        this.key = key;
    }

    public ResourceKey m_46472_() {
        return key;
    }

    /** Whether this is a client's level: never, on this server. */
    public boolean m_5776_() {
        return false;
    }
}
