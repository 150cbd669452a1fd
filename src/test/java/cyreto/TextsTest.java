/*
 * On a client the expected texts are the English ones, against the Chinese expected on a dedicated
 * server, and the dimension shows as its id.
 */
package cyreto;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TextsTest {
    @Test
    void aClientTakesTheTextsFromTheLanguageFileAndShowsAnUntranslatedDimensionById(@TempDir Path dir) throws Exception {
        MinecraftServer server = TestHost.start(dir, Dist.CLIENT, 240000);
        ServerPlayer steve = server.join("Steve", 4);
        // Day 10 and 101 ticks, as in BossTest, cover the countdown and the spawn.
        TestHost.tick(server, 101);
        assertEquals(List.of("§cWarning: a BOSS spawns in 5 seconds!", "§eBoss spawns in: 4", "§eBoss spawns in: 3",
                "§eBoss spawns in: 2", "§eBoss spawns in: 1",
                "§6Boss Zombie has spawned in dimension minecraft:overworld at:  [click to teleport]"), TestHost.texts(steve));
    }
}
