// Stand-in for Minecraft's HoverEvent: what hovering over a chat text shows.
package net.minecraft.network.chat;

public record HoverEvent(Action action, TextComponent value) {
    public enum Action {
        /** Shows a text. */
        f_130831_
    }
}
