// Stand-in for Minecraft's ServerLevel: one dimension of a flat world (stone below the ground height, air above), its
// clock and its entities.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class ServerLevel extends Level {
    public int groundHeight = 64;
    private final MinecraftServer server;
    private final Map<UUID, Entity> entities = new HashMap<>();
    private long dayTime;

    public ServerLevel(MinecraftServer server, ResourceKey key) {
        super(key);
        this.server = server;
    }

    public MinecraftServer m_142572_() {
        return server;
    }

    public long m_46468_() {
        return dayTime;
    }

    public void m_8615_(long time) {
        dayTime = time;
    }

    public boolean m_7967_(Entity entity) {
        entities.put(entity.m_142081_(), entity);
        return true;
    }

    public Entity m_8791_(UUID id) {
        return entities.get(id);
    }

    public BlockState m_8055_(BlockPos pos) {
        return pos.m_123342_() < groundHeight ? BlockState.STONE : BlockState.AIR;
    }

    public BlockState m_6425_(BlockPos pos) {
        return m_8055_(pos);
    }

    public boolean m_46859_(BlockPos pos) {
        return m_8055_(pos) == BlockState.AIR;
    }

    public int m_151558_() {
        return 320;
    }

    /** The first free y above the top solid block of the column. */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        return groundHeight;
    }
}
