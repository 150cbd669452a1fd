// Stand-in for Minecraft's EntityType: makes new entities of one kind, named by its display name.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.server.level.ServerLevel;

public class EntityType<T extends Entity> {
    private final String name;
    private final BiFunction<String, ServerLevel, T> factory;

    public EntityType(String name, BiFunction<String, ServerLevel, T> factory) {
        this.name = name;
        this.factory = factory;
    }

    public T m_20615_(ServerLevel level) {
        return factory.apply(name, level);
    }
}
