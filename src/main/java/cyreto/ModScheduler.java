/*
 * Decides when a boss countdown starts by watching the overworld time at the end of each server
 * tick. It remembers the last time it saw and the last day that fired. When a new day number is a
 * multiple of the configured interval, it sets the shared cooldown to 100, and SpawnHandler then
 * counts that down to the actual spawn.
 */
package cyreto;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

// 调度器类
@Mod.EventBusSubscriber(modid = Custom_100day_boss.MODID)
public class ModScheduler {
    private static final Logger LOGGER = LogManager.getLogger(Custom_100day_boss.MODID);
    /**
     * Ticks left before the spawn; set here, then decremented and reset by SpawnHandler.
     */
    public static int cooldown = 0;
    public static int currentOrderIndex = 0;
    private static long lastProcessedTime = -1;
    private static long lastTriggeredDay = -1;
    public static boolean firstTick = true;

    @SubscribeEvent
    public static void onWorldTick(TickEvent.WorldTickEvent event) {
        // 只在服务端主世界的游戏刻结束时处理
        if (event.phase != TickEvent.Phase.END || event.world.m_5776_()) {
            return;
        }

        if (event.world.m_46472_() != Level.f_46428_) {
            return;
        }

        ServerLevel world = (ServerLevel) event.world;

        // 首先检查Boss功能是否启用
        if (!Config.COMMON.isEnabled()) {
            cooldown = 0;
            return;
        }

        long currentTime = world.m_46468_();
        long intervalDays = Config.COMMON.getSafeInterval();

        // 首次tick处理
        if (firstTick) {
            firstTick = false;
            lastProcessedTime = currentTime;
            // Marking the previous day as already triggered lets a world loaded exactly on, say,
            // day 10 with interval 10 still fire on the next tick that advances time.
            lastTriggeredDay = (currentTime / 24000) - 1;
            return;
        }

        // 检查时间是否前进
        if (currentTime == lastProcessedTime || intervalDays <= 0) {
            return;
        }
        lastProcessedTime = currentTime;

        // 计算当前游戏天数
        long currentDay = currentTime / 24000;

        if (currentDay <= 0) {
            return;
        }

        // 当天数是间隔天数的倍数且不是上次触发的天时，触发生成
        if (currentDay % intervalDays == 0 && currentDay != lastTriggeredDay) {
            lastTriggeredDay = currentDay;
            cooldown = 100;
            Custom_100day_boss.LOGGER.info("触发BOSS生成倒计时! 天数: {}, 顺序索引: {}", currentDay, currentOrderIndex);
        }
    }
}
