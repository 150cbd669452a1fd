// Stand-in for Minecraft's Style: a chat text's click event, hover event and colour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(ClickEvent clickEvent, HoverEvent hoverEvent, ChatFormatting color) {
    public static final Style EMPTY = new Style(null, null, null);

    public Style m_131142_(ClickEvent click) {
        return new Style(click, hoverEvent, color);
    }

    public Style m_131144_(HoverEvent hover) {
        return new Style(clickEvent, hover, color);
    }

    public Style m_131140_(ChatFormatting formatting) {
        return new Style(clickEvent, hoverEvent, formatting);
    }
}
