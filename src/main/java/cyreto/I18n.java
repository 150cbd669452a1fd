package cyreto;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLLoader;

public class I18n {
    public static String get(String key, Object... params) {
        if (FMLLoader.getDist() == Dist.CLIENT) {
            // 客户端直接使用Minecraft的翻译系统
            return net.minecraft.client.resources.language.I18n.m_118938_(key, params);
        } else {
            // 服务器端基本映射
            return formatServerSide(key, params);
        }
    }

    /**
     * Server-side fallback text for each known key. Unknown keys come back unchanged, and
     * getDimensionName relies on that to detect a missing translation. The countdown and
     * teleport.success keys need params[0]; the spawned key needs params[0] and params[1].
     */
    private static String formatServerSide(String key, Object... params) {
        switch (key) {
            case "custom_100day_boss.warning":
                return "§c警告：BOSS将在5秒后生成！";
            case "custom_100day_boss.countdown":
                return "§e生成倒计时: " + params[0];
            case "custom_100day_boss.spawned":
                return String.format("§6Boss %s 已在维度 %s 生成，坐标： ", params[0], params[1]);
            case "custom_100day_boss.click_to_teleport":
                return "点击传送";
            case "command.100dayboss.enabled":
                return "§aBoss生成功能已启用";
            case "command.100dayboss.disabled":
                return "§cBoss生成功能已禁用";
            case "teleport.success":
                return String.format("§a已传送至Boss位置: %s", params[0]);
            default:
                return key;
        }
    }
}
