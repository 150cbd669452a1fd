// Stand-in for Minecraft's CommandSourceStack: who runs a command (a player, or null for the console), with which
// permission level, and where the answers go.
package net.minecraft.commands;

import java.util.function.Consumer;

import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.entity.Entity;

public record CommandSourceStack(Entity m_81373_, int permissionLevel, Consumer<TextComponent> output) {
    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public void m_81354_(TextComponent message, boolean broadcastToOps) {
        output.accept(message);
    }

    public void m_81352_(TextComponent message) {
        output.accept(message);
    }
}
