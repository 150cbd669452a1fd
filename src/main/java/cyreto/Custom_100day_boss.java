/*
 * Entry point that Forge constructs for the mod: it registers Config.SPEC as the common config
 * file custom_100day_boss.toml, registers the instance on the game event bus, and logs a line when
 * construction finishes.
 */
package cyreto;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(Custom_100day_boss.MODID)
public class Custom_100day_boss {
    public static final String MODID = "custom_100day_boss";
    public static final Logger LOGGER = LogManager.getLogger();

    public Custom_100day_boss() {
        // 注册配置文件，使用COMMON类型
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC, "custom_100day_boss.toml");

        // 注册事件监听器
        MinecraftForge.EVENT_BUS.register(this);

        LOGGER.info("自定义100天Boss模组已加载");
    }
}
