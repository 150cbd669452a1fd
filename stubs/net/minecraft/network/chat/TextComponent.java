// Stand-in for Minecraft's TextComponent: a chat text with a style and appended parts.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a text, a style and appended parts; getString joins the text with each part's getString,
 * in order.
 */
public class TextComponent {
    public final String text;
    public final List<TextComponent> parts = new ArrayList<>();
    private Style style = Style.EMPTY;

    public TextComponent(String text) {
        this.text = text;
    }

    public Style m_7383_() {
        return style;
    }

    public TextComponent m_6270_(Style style) {
        this.style = style;
        return this;
    }

    public TextComponent m_7220_(TextComponent part) {
        parts.add(part);
        return this;
    }

    public TextComponent m_130946_(String part) {
        return m_7220_(new TextComponent(part));
    }

    public String getString() {
        StringBuilder all = new StringBuilder(text);
        parts.forEach(part -> all.append(part.getString()));
        return all.toString();
    }
}
