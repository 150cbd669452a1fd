// Stand-in for Forge's ModConfig: a registered config and its TOML file under <game dir>/config/, corrected against
// its spec when opened and watched for changes.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.loading.FMLLoader;

public class ModConfig {
    public enum Type {
        COMMON
    }

    private final ForgeConfigSpec spec;
    private final String fileName;

    public ModConfig(ForgeConfigSpec spec, String fileName) {
        this.spec = spec;
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    /** Loads, corrects and saves the file, posts Loading, then reloads it whenever a change to it has settled. */
    public void open(Path configDir) throws IOException {
        Path file = configDir.resolve(fileName);
        Files.createDirectories(configDir);
        CommentedFileConfig data = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build();
        data.load();
        spec.correct(data);
        data.save();
        FMLLoader.MOD_BUS.post(new ModConfigEvent.Loading(this));
        byte[] saved = Files.readAllBytes(file);
        Thread watch = new Thread(() -> {
            try {
                byte[] seen = saved;
                boolean changing = false;
                while (true) {
                    Thread.sleep(500);
                    byte[] now = Files.readAllBytes(file);
                    if (!Arrays.equals(now, seen)) {
                        seen = now;
                        changing = true;
                    } else if (changing) {
                        changing = false;
                        data.load();
                        if (spec.correct(data)) {
                            data.save();
                        }
                        FMLLoader.MOD_BUS.post(new ModConfigEvent.Reloading(this));
                    }
                }
            } catch (IOException | InterruptedException e) {
                // the file is gone or the game stops: the watch ends
            }
        }, "config watch " + fileName);
        watch.setDaemon(true);
        watch.start();
    }
}
