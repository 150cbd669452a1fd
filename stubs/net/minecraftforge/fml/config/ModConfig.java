// Stand-in for Forge's ModConfig: a registered config and its TOML file under <game dir>/config/, corrected against
// its spec when opened and watched for changes.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;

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

    /**
     * Loads (or creates) the file, corrects and saves it, posts Loading; then a watch polls the file and, once a change
     * has settled for one poll, reloads it and posts Reloading.
     */
    public void open(Path configDir) throws IOException {
        Path file = configDir.resolve(fileName);
        Files.createDirectories(configDir);
        CommentedFileConfig data = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build();
        data.load();
        spec.correct(data);
        data.save();
        FMLLoader.MOD_BUS.post(new ModConfigEvent.Loading(this));
        Thread watch = new Thread(() -> {
            FileTime seen = modified(file);
            boolean changing = false;
            while (true) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    return;
                }
                FileTime now = modified(file);
                if (!now.equals(seen)) {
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
        }, "config watch " + fileName);
        watch.setDaemon(true);
        watch.start();
    }

    private static FileTime modified(Path file) {
        try {
            return Files.getLastModifiedTime(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
