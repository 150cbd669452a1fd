// Stand-in for Minecraft's LivingEntity: an entity with effects.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;

public class LivingEntity extends Entity {
    public final List<MobEffectInstance> effects = new ArrayList<>();

    public LivingEntity(String name, ServerLevel level) {
        super(name, level);
    }

    /**
     * Appends even a duplicate effect, where Minecraft merges it with one of the same kind.
     */
    public boolean m_7292_(MobEffectInstance effect) {
        return effects.add(effect);
    }
}
