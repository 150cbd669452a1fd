/*
 * Loads the mod into an empty game directory and into one with a bad config, then edits the loaded
 * file, checking the files, the values and the log.
 */
package cyreto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLLoader;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoadTest {
    @Test
    void loadingCreatesCorrectsAndReloadsTheConfig(@TempDir Path dir) throws Exception {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Console output is captured so the log lines can be checked at the end.
        System.setOut(new PrintStream(log, true));
        System.setProperty("log4j2.level", "INFO");
        FMLLoader.load(dir.resolve("new"), Dist.DEDICATED_SERVER);
        String created = Files.readString(dir.resolve("new/config/custom_100day_boss.toml"));
        assertTrue(created.contains("[boss_spawn]") && created.contains("enabled = true")
                && created.contains("\"minecraft:wither\"") && created.contains("days_interval = 10"), created);

        Path file = Files.createDirectories(dir.resolve("old/config")).resolve("custom_100day_boss.toml");
        // This file lacks enabled, holds an interval of 500 and an empty entity list; loading is
        // expected to rewrite the interval as 100 and still give 10 entities.
        Files.writeString(file, "[boss_spawn]\ndays_interval = 500\nentities = []\n");
        FMLLoader.load(dir.resolve("old"), Dist.DEDICATED_SERVER);
        assertTrue(Files.readString(file).contains("days_interval = 100"));
        assertEquals(10, Config.COMMON.getSafeEntities().size());

        Files.writeString(file, "[boss_spawn]\nenabled = true\ndays_interval = 20\nentities = []\n");
        // The file is reloaded in the background, so this polls every 50 ms for at most 100
        // rounds, about 5 seconds.
        for (int i = 0; i < 100 && Config.COMMON.getSafeInterval() != 20; i++) {
            Thread.sleep(50);
        }
        assertEquals(20, Config.COMMON.getSafeInterval());
        assertTrue(log.toString().contains("Loaded custom_100day_boss.toml config file"));
        assertTrue(log.toString().contains("custom_100day_boss.toml config just got changed on the file system!"));
    }
}
