/*
 * Loads the mod before building the server, whose constructor posts RegisterCommandsEvent, so the
 * mod's commands get registered.
 */
package cyreto;

import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLLoader;

/** Does the host's part for the tests: loads the mod into a game directory, starts a server and ticks it. */
class TestHost {
    static MinecraftServer start(Path gameDir, Dist side, long overworldDayTime) throws Exception {
        FMLLoader.load(gameDir, side);
        return new MinecraftServer(overworldDayTime);
    }

    /**
     * Each tick adds one to every level's day time.
     */
    static void tick(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }

    static List<String> texts(ServerPlayer player) {
        return player.messages.stream().map(TextComponent::getString).toList();
    }

    /**
     * Reads the UUID from the click command on part 2 of the player's last message and looks it up
     * in the player's current level; it gives null if the boss is elsewhere.
     */
    static Entity lastBoss(ServerPlayer player) {
        String command = player.messages.get(player.messages.size() - 1).parts.get(2).m_7383_().clickEvent().value();
        return player.m_183503_().m_8791_(UUID.fromString(command.substring("/100dayboss_tp ".length())));
    }
}
