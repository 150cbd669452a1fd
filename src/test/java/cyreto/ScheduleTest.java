/*
 * Checks which day changes start the countdown, and that turning spawning off during one ends it
 * for good.
 */
package cyreto;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScheduleTest {
    @Test
    void onlyTheOverworldsTriggerDaysStartACountdownOnceAndDisablingDropsIt(@TempDir Path dir) throws Exception {
        MinecraftServer server = TestHost.start(dir, Dist.DEDICATED_SERVER, 0);
        ServerPlayer steve = server.join("Steve", 4);
        // Day 0 starts no countdown.
        TestHost.tick(server, 150);
        // Day 20 (480000) in the other two levels starts nothing; only the overworld's clock
        // counts.
        server.m_129880_(Level.f_46429_).m_8615_(480000);
        server.m_129880_(Level.f_46430_).m_8615_(480000);
        TestHost.tick(server, 150);
        assertEquals(List.of(), steve.messages);

        server.m_129880_(Level.f_46428_).m_8615_(480000);
        TestHost.tick(server, 50);
        server.runCommand(server.console(), "/100dayboss false");
        TestHost.tick(server, 50);
        server.runCommand(server.console(), "/100dayboss true");
        TestHost.tick(server, 150);
        // The warning and two countdown lines came within the 50 ticks before disabling, and
        // nothing followed, not even after re-enabling on the same day.
        assertEquals(List.of("§c警告：BOSS将在5秒后生成！", "§e生成倒计时: 4", "§e生成倒计时: 3"), TestHost.texts(steve));
    }
}
