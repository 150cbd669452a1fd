// Stand-in for Forge's mod loader (FML): sets the side, constructs each @Mod class whose id META-INF/mods.toml lists,
// registers every @Mod.EventBusSubscriber class on its bus, then opens the registered configs.
package net.minecraftforge.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

public class FMLLoader {
    /**
     * One bus serves every mod, whereas Forge gives each mod its own mod event bus.
     */
    public static final EventBus MOD_BUS = new EventBus();
    public static final List<String> MODS = new ArrayList<>();
    private static Dist dist;

    public static Dist getDist() {
        return dist;
    }

    /** Loads the mods found beside META-INF/mods.toml (a classes folder) into the game directory. */
    public static void load(Path gameDir, Dist side) throws Exception {
        dist = side;
        URL modsToml = FMLLoader.class.getResource("/META-INF/mods.toml");
        List<String> ids = new ArrayList<>();
        for (Config mod : TomlFormat.instance().createParser().parse(modsToml).<List<Config>>get("mods")) {
            ids.add(mod.get("modId"));
        }
        Path root = Path.of(modsToml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class")).sorted()::iterator) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, FMLLoader.class.getClassLoader()));
            }
        }
        ModLoadingContext.get().configs.clear();
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null) {
                if (!ids.contains(mod.value())) {
                    throw new IllegalStateException("Mod " + mod.value() + " is not in mods.toml");
                }
                type.getConstructor().newInstance();
                MODS.add(mod.value());
            }
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // The modid is ignored, so a class joins the bus whatever mod it names, while Forge
            // registers it only for the matching mod.
            if (subscriber != null) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUS : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        for (ModConfig config : ModLoadingContext.get().configs) {
            config.open(gameDir.resolve("config"));
        }
    }
}
