/*
 * Runs trigger days on which the spawn fails, then ones over changed ground, checking the clock,
 * the messages and the boss position.
 */
package cyreto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SpawnTest {
    @Test
    void failedSpawnsLeaveTheClockAndUnsafeGroundIsAvoided(@TempDir Path dir) throws Exception {
        MinecraftServer server = TestHost.start(dir, Dist.DEDICATED_SERVER, 240000);
        ServerLevel overworld = server.m_129880_(Level.f_46428_);
        // No player has joined, and the clock shows no extra day: just 240000 + 101.
        TestHost.tick(server, 101);
        assertEquals(240101, overworld.m_46468_());

        ServerPlayer steve = server.join("Steve", 4);
        long day = 10;
        for (String id : List.of("minecraft:no_such_boss", "Not An Id")) {
            Config.COMMON.bossEntities.set(List.of(id));
            // Days 20 then 30, with an unknown id and one the id rules reject; each time the clock
            // moves only the 101 ticks.
            overworld.m_8615_((day += 10) * 24000);
            TestHost.tick(server, 101);
            assertEquals(day * 24000 + 101, overworld.m_46468_());
        }
        // Two rounds of a warning and four countdown lines, with no spawn message.
        assertEquals(10, steve.messages.size());

        Config.COMMON.bossEntities.set(List.of());
        overworld.groundHeight = 50;
        overworld.m_8615_(110 * 24000);
        TestHost.tick(server, 101);
        // Messages 10 to 14 are the new countdown, so message 15 is the spawn message.
        assertTrue(TestHost.texts(steve).get(15).startsWith("§6Boss Zombie 已在维度 minecraft:overworld"));
        Entity boss = TestHost.lastBoss(steve);
        assertEquals(List.of(0.5, 67.0, 0.5), List.of(boss.m_20185_(), boss.m_20186_(), boss.m_20189_()));

        ServerLevel nether = server.m_129880_(Level.f_46429_);
        nether.groundHeight = 10;
        // Steve moves to Level.f_46429_ with ground at 10; day 120 in the overworld spawns the
        // boss in his dimension, announced as message 21.
        steve.m_8999_(nether, 0.5, 10, 0.5, 0, 0);
        overworld.m_8615_(120 * 24000);
        TestHost.tick(server, 101);
        assertTrue(TestHost.texts(steve).get(21).startsWith("§6Boss Creeper 已在维度 minecraft:the_nether"));
        assertEquals(33, TestHost.lastBoss(steve).m_20186_());
    }
}
