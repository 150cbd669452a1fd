// Stand-in for Forge's ForgeRegistries: the entity types the game knows, here the ten default bosses.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class ForgeRegistries {
    public static final Registry<EntityType<?>> ENTITIES = new Registry<>();

    static {
        for (String path : List.of("zombie", "creeper", "drowned", "husk", "skeleton",
                "piglin", "spider", "slime", "ravager", "wither")) {
            String name = Character.toUpperCase(path.charAt(0)) + path.substring(1);
            ENTITIES.entries.put(new ResourceLocation("minecraft", path), new EntityType<>(name, LivingEntity::new));
        }
    }

    public static class Registry<V> {
        private final Map<ResourceLocation, V> entries = new HashMap<>();

        /**
         * An unknown id gives null here, while Forge's entity registry falls back to its default
         * entry, the pig.
         */
        public V getValue(ResourceLocation id) {
            return entries.get(id);
        }
    }
}
