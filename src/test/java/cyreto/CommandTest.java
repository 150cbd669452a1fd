/*
 * Runs the toggle command as the console and as players of different levels, and checks the
 * answer, the config value and the saved file.
 */
package cyreto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.api.distmarker.Dist;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandTest {
    @Test
    void onlyOperatorsToggleSpawningAndTheFileKeepsIt(@TempDir Path dir) throws Exception {
        MinecraftServer server = TestHost.start(dir, Dist.DEDICATED_SERVER, 0);
        List<TextComponent> console = new ArrayList<>();
        // The console's answers are collected here; a result of 1 means the command ran.
        assertEquals(1, server.runCommand(new CommandSourceStack(null, 4, console::add), "/100dayboss false"));
        assertEquals("§cBoss生成功能已禁用", console.get(0).getString());
        assertFalse(Config.COMMON.isEnabled());
        // The change is written to the config file under the test's game directory.
        assertTrue(Files.readString(dir.resolve("config/custom_100day_boss.toml")).contains("enabled = false"));

        // Level 0 is refused with 0 and leaves spawning off, while level 2 is enough to turn it
        // back on.
        assertEquals(0, server.runCommand(server.join("Alex", 0).commandSource(), "/100dayboss true"));
        assertFalse(Config.COMMON.isEnabled());
        assertEquals(1, server.runCommand(server.join("Steve", 2).commandSource(), "/100dayboss true"));
        assertTrue(Config.COMMON.isEnabled());
    }
}
