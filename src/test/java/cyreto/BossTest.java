/*
 * Starts a server at day time 240000, which is day 10 at 24000 per day, with an operator and a
 * plain player, and ticks it past the countdown and spawn once for both tests. The two tests share
 * that server. The second moves players and adds messages, while the first reads only the first
 * six messages and the boss.
 */
package cyreto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A server loaded on day 10, the first trigger day, runs the countdown and spawns the first boss. */
class BossTest {
    static MinecraftServer server;
    static ServerLevel overworld;
    static ServerPlayer steve;
    static ServerPlayer alex;
    static Entity boss;

    @BeforeAll
    static void spawnTheFirstBoss(@TempDir Path dir) throws Exception {
        server = TestHost.start(dir, Dist.DEDICATED_SERVER, 240000);
        overworld = server.m_129880_(Level.f_46428_);
        steve = server.join("Steve", 4);
        alex = server.join("Alex", 0);
        // 101 ticks take the clock from 240000 to 240101 and are enough for the warning, the four
        // countdown lines and the spawn message.
        TestHost.tick(server, 101);
        boss = TestHost.lastBoss(alex);
    }

    @Test
    void theBossSpawnsGlowingAfterTheCountdownAndTheClockMovesOnADay() {
        assertEquals(List.of("§c警告：BOSS将在5秒后生成！", "§e生成倒计时: 4", "§e生成倒计时: 3", "§e生成倒计时: 2", "§e生成倒计时: 1",
                "§6Boss Zombie 已在维度 minecraft:overworld 生成，坐标：  [点击传送]"), TestHost.texts(alex).subList(0, 6));
        // 240101 is the start plus one per tick; the extra 24000 means spawning moved the
        // overworld's clock on by one day.
        assertEquals(240101 + 24000, overworld.m_46468_());
        assertTrue(((LivingEntity) boss).effects.stream().anyMatch(effect -> effect.effect() == MobEffects.f_19619_));
        // The boss must stand within 100 blocks of 0, 0 on both x and z.
        assertTrue(Math.abs(boss.m_20185_()) <= 100 && Math.abs(boss.m_20189_()) <= 100);
        // Part 2 of message 5, the spawn announcement, carries the link's colour and hover text.
        var link = alex.messages.get(5).parts.get(2).m_7383_();
        assertEquals(ChatFormatting.GREEN, link.color());
        assertEquals(String.format("点击将传送至: %.1f, 65.0, %.1f", boss.m_20185_(), boss.m_20189_()),
                link.hoverEvent().value().getString());
    }

    @Test
    void theLinkTeleportsOnlyToTheModsBossInTheSameDimension() {
        // The same command the link runs, built from the boss's UUID; both players use it below.
        String teleport = "/100dayboss_tp " + boss.m_142081_();
        assertEquals(1, server.runCommand(steve.commandSource(), teleport));
        assertEquals(List.of(boss.m_20185_(), 65.0, boss.m_20189_()), List.of(steve.m_20185_(), steve.m_20186_(), steve.m_20189_()));
        assertEquals(String.format("§a已传送至Boss位置: %.1f, 65.0, %.1f", boss.m_20185_(), boss.m_20189_()), last(steve));

        // A plain zombie in the same dimension is refused like a missing one, so the command
        // accepts only the mod's boss.
        Entity zombie = ForgeRegistries.ENTITIES.getValue(new ResourceLocation("minecraft", "zombie")).m_20615_(overworld);
        overworld.m_7967_(zombie);
        assertEquals(0, server.runCommand(steve.commandSource(), "/100dayboss_tp " + zombie.m_142081_()));
        assertEquals("实体不存在或不在同一维度", last(steve));
        assertEquals(0, server.runCommand(steve.commandSource(), "/100dayboss_tp not-a-uuid"));
        assertEquals("无效的UUID格式", last(steve));
        // Alex moves to the level Level.f_46429_, so the boss is now in another dimension.
        alex.m_8999_(server.m_129880_(Level.f_46429_), 0, 64, 0, 0, 0);
        assertEquals(0, server.runCommand(alex.commandSource(), teleport));
        assertEquals("实体不存在或不在同一维度", last(alex));

        List<TextComponent> console = new ArrayList<>();
        // A source with no entity gets 0 and no message at all, since runCommand adds its own
        // failure text only when no command matched.
        assertEquals(0, server.runCommand(new CommandSourceStack(null, 4, console::add), teleport));
        assertTrue(console.isEmpty());
    }

    private static String last(ServerPlayer player) {
        return player.messages.get(player.messages.size() - 1).getString();
    }
}
