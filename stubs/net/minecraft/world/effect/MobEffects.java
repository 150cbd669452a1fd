// Stand-in for Minecraft's MobEffects: the effects the mod gives.
package net.minecraft.world.effect;

public enum MobEffects {
    /** Glowing. */
    f_19619_
}
