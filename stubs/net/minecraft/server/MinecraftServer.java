// Stand-in for Minecraft's MinecraftServer: an overworld, a nether and an end, the players, the commands (registered
// through RegisterCommandsEvent at start) and the tick that moves each level's clock and posts its tick events.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    private final Map<ResourceKey, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList players = new PlayerList();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public MinecraftServer(long overworldDayTime) {
        for (ResourceKey key : List.of(Level.f_46428_, Level.f_46429_, Level.f_46430_)) {
            levels.put(key, new ServerLevel(this, key));
        }
        m_129880_(Level.f_46428_).m_8615_(overworldDayTime);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public ServerLevel m_129880_(ResourceKey key) {
        return levels.get(key);
    }

    public PlayerList m_6846_() {
        return players;
    }

    /** Joins a player standing on the overworld's ground at 0, 0. */
    public ServerPlayer join(String name, int permissionLevel) {
        ServerLevel overworld = m_129880_(Level.f_46428_);
        ServerPlayer player = new ServerPlayer(name, overworld, permissionLevel);
        player.m_6034_(0.5, overworld.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 0, 0), 0.5);
        players.m_11314_().add(player);
        return player;
    }

    public CommandSourceStack console() {
        return new CommandSourceStack(null, 4, message -> System.out.println(message.getString()));
    }

    /** Runs a typed command line ("/" optional) as the source; an unknown one gets a failure and 0. */
    public int runCommand(CommandSourceStack source, String line) {
        Integer result = dispatcher.execute(line.startsWith("/") ? line.substring(1) : line, source);
        if (result == null) {
            source.m_81352_(new TextComponent("Unknown or incomplete command: " + line));
            return 0;
        }
        return result;
    }

    public void tick() {
        for (ServerLevel level : levels.values()) {
            level.m_8615_(level.m_46468_() + 1);
            MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(TickEvent.Phase.START, level));
            MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(TickEvent.Phase.END, level));
        }
    }
}
