// Stand-in for Minecraft's MobEffectInstance: an effect given to a living entity.
package net.minecraft.world.effect;

public record MobEffectInstance(MobEffects effect, int duration, int amplifier, boolean ambient, boolean visible) {
}
