// Stand-in for Minecraft's client I18n: translations from the en_us language files of the loaded mods.
package net.minecraft.client.resources.language;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.fml.loading.FMLLoader;

public class I18n {
    private static Map<String, String> translations;

    /** The translation formatted with the params, or the key itself when there is none. */
    @SuppressWarnings("unchecked")
    public static String m_118938_(String key, Object... params) {
        if (translations == null) {
            translations = new HashMap<>();
            for (String modId : FMLLoader.MODS) {
                InputStream in = I18n.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json");
                if (in != null) {
                    translations.putAll(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
                }
            }
        }
        String translation = translations.get(key);
        return translation == null ? key : String.format(translation, params);
    }
}
