/*
 * Defines the mod's common settings as a Forge config spec and exposes them through one shared
 * CommonConfig instance. The static block runs the builder once, keeping the populated
 * CommonConfig and the finished spec side by side, and the mod constructor registers that spec so
 * Forge can load the file. Other classes read the values through the getSafe and isEnabled
 * accessors, which substitute the spec defaults when a value or list is missing. The command path
 * writes back through setEnabled, and the two event handlers only log when Forge loads or reloads
 * the file.
 */
package cyreto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

import org.apache.commons.lang3.tuple.Pair;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

// 配置类（使用Forge自带的ConfigSpec）
@Mod.EventBusSubscriber(modid = Custom_100day_boss.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {
    private static final Logger LOGGER = LogManager.getLogger();

    public static class CommonConfig {
        public final ForgeConfigSpec.ConfigValue<List<String>> bossEntities;
        public final ForgeConfigSpec.IntValue daysInterval;
        public final ForgeConfigSpec.BooleanValue enabled;

        public CommonConfig(ForgeConfigSpec.Builder builder) {
            // Every value defined until the pop below is grouped under the boss_spawn section of
            // the file.
            builder.comment("每隔指定天数生成BOSS的配置")
                    .translation("config.custom_100day_boss.title")
                    .push("boss_spawn");

            enabled = builder
                    .comment("是否启用Boss生成功能")
                    .translation("config.custom_100day_boss.enabled")
                    .define("enabled", true);

            // List order drives the rotation: SpawnHandler takes entry (period - 1) modulo the
            // list size, so with these ten names and a 10-day interval, day 10 spawns the zombie,
            // day 20 the creeper, and day 110 wraps back to the zombie.
            bossEntities = builder
                    .comment("实体注册名列表（例如: \"minecraft:zombie\", \"minecraft:creeper\"）。将按照列表顺序轮流生成",
                            "默认值: [minecraft:zombie, minecraft:creeper, minecraft:drowned, minecraft:husk, minecraft:skeleton, " +
                                    "minecraft:piglin, minecraft:spider, minecraft:slime, minecraft:ravager, minecraft:wither]")
                    .translation("config.custom_100day_boss.entities")
                    .define("entities",
                            new ArrayList<>(Arrays.asList(
                                    "minecraft:zombie",
                                    "minecraft:creeper",
                                    "minecraft:drowned",
                                    "minecraft:husk",
                                    "minecraft:skeleton",
                                    "minecraft:piglin",
                                    "minecraft:spider",
                                    "minecraft:slime",
                                    "minecraft:ravager",
                                    "minecraft:wither"
                            )));

            // Forge keeps this within 5 to 100; ModScheduler starts a countdown on each day number
            // that is an exact multiple of it.
            daysInterval = builder
                    .comment("每次Boss生成之间的天数（最小值:5, 最大值:100, 默认值:10）")
                    .translation("config.custom_100day_boss.interval")
                    .defineInRange("days_interval", 10, 5, 100);

            builder.pop();
        }

        /**
         * Falls back to a fresh copy of the same ten default names when the stored list is null or
         * empty, so callers always get a non-empty list; otherwise it returns whatever the config
         * value holds.
         */
        public List<String> getSafeEntities() {
            List<String> entities = bossEntities.get();
            if (entities == null || entities.isEmpty()) {
                return new ArrayList<>(Arrays.asList(
                        "minecraft:zombie",
                        "minecraft:creeper",
                        "minecraft:drowned",
                        "minecraft:husk",
                        "minecraft:skeleton",
                        "minecraft:piglin",
                        "minecraft:spider",
                        "minecraft:slime",
                        "minecraft:ravager",
                        "minecraft:wither"
                ));
            }
            return entities;
        }

        public int getSafeInterval() {
            Integer value = daysInterval.get();
            // A null reading becomes the same 10-day default declared in the spec.
            return value != null ? value : 10;
        }

        public boolean isEnabled() {
            Boolean value = enabled.get();
            // A missing value counts as enabled, matching the spec default.
            return value != null ? value : true;
        }

        public void setEnabled(boolean value) {
            enabled.set(value);
            // Saving right after the set writes the toggle to the config file, so a change made
            // with /100dayboss is kept in the file rather than only in memory.
            SPEC.save();
        }
    }

    public static final CommonConfig COMMON;
    public static final ForgeConfigSpec SPEC;

    static {
        // Building the spec constructs CommonConfig against the builder, so the value handles in
        // COMMON are the ones bound to SPEC; both finals are set here, before any accessor or
        // setEnabled can run.
        Pair<CommonConfig, ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder()
                .configure(CommonConfig::new);
        COMMON = specPair.getLeft();
        SPEC = specPair.getRight();
    }

    @SubscribeEvent
    public static void onLoad(final ModConfigEvent.Loading configEvent) {
        // Runs on the mod event bus when Forge first reads the registered file; it only logs the
        // file name.
        LOGGER.info("Loaded {} config file", configEvent.getConfig().getFileName());
    }

    @SubscribeEvent
    public static void onReload(final ModConfigEvent.Reloading configEvent) {
        LOGGER.info("{} config just got changed on the file system!", configEvent.getConfig().getFileName());
    }
}
