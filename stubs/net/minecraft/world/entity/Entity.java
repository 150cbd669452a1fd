// Stand-in for Minecraft's Entity: an id, a display name, a level and a position.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerLevel;

public class Entity {
    private final UUID uuid = UUID.randomUUID();
    private final String name;
    protected ServerLevel level;
    private double x;
    private double y;
    private double z;

    public Entity(String name, ServerLevel level) {
        this.name = name;
        this.level = level;
    }

    public UUID m_142081_() {
        return uuid;
    }

    /**
     * Gives a bare text of the name, where Minecraft's display name also carries team formatting
     * and a hover event.
     */
    public TextComponent m_5446_() {
        return new TextComponent(name);
    }

    public ServerLevel m_183503_() {
        return level;
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public BlockPos m_142538_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }
}
