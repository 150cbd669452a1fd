// Stand-in for Minecraft's ServerPlayer: a named player with a permission level, rotations and the chat messages it
// received (each also handed to chatListener).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BiConsumer;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.entity.LivingEntity;

public class ServerPlayer extends LivingEntity {
    public static BiConsumer<ServerPlayer, TextComponent> chatListener = (player, message) -> { };
    public final List<TextComponent> messages = new ArrayList<>();
    private final int permissionLevel;
    private float yRot;
    private float xRot;

    public ServerPlayer(String name, ServerLevel level, int permissionLevel) {
        super(name, level);
        this.permissionLevel = permissionLevel;
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    /** Teleports the player into a level. */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        this.level = level;
        m_6034_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void m_6352_(TextComponent message, UUID sender) {
        messages.add(message);
        chatListener.accept(this, message);
    }

    /** The source of the commands this player types. */
    public CommandSourceStack commandSource() {
        return new CommandSourceStack(this, permissionLevel, message -> m_6352_(message, m_142081_()));
    }
}
