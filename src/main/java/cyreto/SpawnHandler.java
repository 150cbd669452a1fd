/*
 * Runs the boss countdown, the spawn itself and the two chat commands. On each overworld tick end
 * it counts ModScheduler.cooldown down from 100, broadcasting a warning and a per-second
 * countdown. On the last step it picks an entity from the configured list by spawn period, places
 * it near a random online player, pushes overworld time forward one day and sends everyone a
 * clickable message. Clicking runs /100dayboss_tp with the entity's UUID, which succeeds only for
 * UUIDs recorded in spawnedBossIds at spawn time; /100dayboss true or false flips and saves the
 * enabled flag.
 */
package cyreto;

import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

// 生成处理器类
@Mod.EventBusSubscriber(modid = Custom_100day_boss.MODID)
public class SpawnHandler {
    private static final Logger LOGGER = LogManager.getLogger(Custom_100day_boss.MODID);
    /**
     * Shared by player choice and position sampling; it is created without a seed, so picks differ
     * from run to run.
     */
    private static final Random random = new Random();
    // 由本模组生成的Boss实体UUID，传送命令只接受这些实体
    private static final Set<UUID> spawnedBossIds = new HashSet<>();

    // 翻译键
    private static final String KEY_WARNING = "custom_100day_boss.warning";
    /**
     * These keys are resolved through I18n.get, which on the server maps each of them to fixed
     * text and returns any unknown key unchanged.
     */
    private static final String KEY_COUNTDOWN = "custom_100day_boss.countdown";
    private static final String KEY_SPAWNED = "custom_100day_boss.spawned";
    private static final String KEY_CLICK_TO_TELEPORT = "custom_100day_boss.click_to_teleport";
    private static final String KEY_TOGGLE_ENABLED = "command.100dayboss.enabled";
    private static final String KEY_TOGGLE_DISABLED = "command.100dayboss.disabled";
    /**
     * Unlike the others, this key has no mod prefix; its server text takes the coordinate string
     * as its one parameter.
     */
    private static final String KEY_TELEPORT_SUCCESS = "teleport.success";

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // 主命令：/100dayboss [true/false]
        event.getDispatcher().register(
                Commands.m_82127_("100dayboss")
                        .requires(source -> source.m_6761_(2)) // OP等级2及以上
                        .then(Commands.m_82127_("true")
                                .executes(context -> {
                                    // setEnabled both sets and saves the flag; the tick handlers
                                    // read it on every tick.
                                    Config.COMMON.setEnabled(true);
                                    CommandSourceStack source = context.getSource();
                                    source.m_81354_(
                                            new TextComponent(I18n.get(KEY_TOGGLE_ENABLED)),
                                            true
                                    );
                                    // Returning 1 reports one successful execution to the
                                    // dispatcher.
                                    return 1;
                                })
                        )
                        .then(Commands.m_82127_("false")
                                .executes(context -> {
                                    // Once this is saved, the next world tick event reaching
                                    // onWorldTick zeroes any pending countdown, so a boss already
                                    // counting down is cancelled.
                                    Config.COMMON.setEnabled(false);
                                    CommandSourceStack source = context.getSource();
                                    source.m_81354_(
                                            new TextComponent(I18n.get(KEY_TOGGLE_DISABLED)),
                                            true
                                    );
                                    return 1;
                                })
                        )
        );

        // 内部传送命令：/100dayboss_tp <uuid>
        event.getDispatcher().register(
                Commands.m_82127_("100dayboss_tp")
                        .then(Commands.m_82129_("uuid", StringArgumentType.string())
                                .executes(context -> {
                                    // StringArgumentType.string() accepts one unquoted word or a
                                    // quoted string; an unquoted word may contain hyphens, so the
                                    // UUID text written into the click command parses as is.
                                    String uuidStr = StringArgumentType.getString(context, "uuid");
                                    CommandSourceStack source = context.getSource();

                                    // Only players can be teleported; any other source falls
                                    // through to the final return 0 without a message.
                                    if (source.m_81373_() instanceof ServerPlayer) {
                                        ServerPlayer player = (ServerPlayer) source.m_81373_();
                                        try {
                                            UUID entityUUID = UUID.fromString(uuidStr);
                                            // The lookup happens only for UUIDs recorded by
                                            // spawnBoss, so any other UUID gets the same not-found
                                            // reply. The search runs in the level obtained from
                                            // the player, so a boss in another level is reported
                                            // as missing.
                                            Entity entity = spawnedBossIds.contains(entityUUID)
                                                    ? player.m_183503_().m_8791_(entityUUID)
                                                    : null;
                                            if (entity != null) {
                                                teleportPlayerToEntity(player, entity);
                                                return 1;
                                            } else {
                                                source.m_81352_(
                                                        new TextComponent("实体不存在或不在同一维度")
                                                );
                                                return 0;
                                            }
                                        } catch (IllegalArgumentException e) {
                                            source.m_81352_(
                                                    new TextComponent("无效的UUID格式")
                                            );
                                            return 0;
                                        }
                                    }
                                    return 0;
                                })
                        )
        );
    }

    @SubscribeEvent
    public static void onWorldTick(TickEvent.WorldTickEvent event) {
        // 首先检查Boss功能是否启用
        if (!Config.COMMON.isEnabled()) {
            ModScheduler.cooldown = 0;
            return;
        }

        // 只处理服务端主世界
        if (event.world == null) return;

        if (event.phase != TickEvent.Phase.END || event.world.m_5776_()) {
            return;
        }

        if (event.world.m_46472_() != Level.f_46428_) {
            return;
        }

        ServerLevel world = (ServerLevel) event.world;

        // Zero means no countdown is pending; ModScheduler raises the value to 100 when a day
        // fires.
        if (ModScheduler.cooldown <= 0) {
            return;
        }

        // Post-decrement: countdown holds the value from before this tick, so the 100 processed
        // ticks see 100 down to 1 and cooldown ends at 0.
        int countdown = ModScheduler.cooldown--;

        // 检查是否是秒的边界（当countdown是20的倍数时）
        boolean isSecondMark = (countdown % 20 == 0);

        // 调试日志：记录每一秒及最后几刻的倒计时
        if (isSecondMark || countdown <= 10) {
            LOGGER.debug("[调试] 倒计时: {}", countdown);
        }

        // 预警机制：倒计时刚开始时 (20*5 = 100 ticks)
        if (countdown == 100) {
            // Countdown 100 takes this branch instead of the per-second one, so the five-second
            // mark shows the warning, and the countdown lines appear only at 80, 60, 40 and 20 as
            // 4, 3, 2 and 1.
            broadcastToAllPlayers(world.m_142572_(), I18n.get(KEY_WARNING));
        }
        // 每秒广播一次倒计时（当处于秒边界时）
        else if (isSecondMark) {
            // Whole seconds at 20 ticks each; for example, countdown 60 gives 3.
            int secondsLeft = countdown / 20;
            // 只在最后5秒广播倒计时，避免刷屏
            if (secondsLeft <= 5 && secondsLeft > 0) {
                broadcastToAllPlayers(world.m_142572_(), I18n.get(KEY_COUNTDOWN, secondsLeft));
            }
        }

        // 触发事件：生成 Boss
        if (countdown == 1) {
            // The spawn happens on the hundredth processed tick, about five seconds after the
            // warning.
            spawnBoss(world.m_142572_());
        }
    }

    /**
     * Builds and announces one boss. Every early return leaves nothing spawned and the overworld
     * time unchanged. The cooldown is already spent and ModScheduler has recorded the day, so a
     * skipped spawn is not retried before the next multiple of the interval.
     */
    private static void spawnBoss(MinecraftServer server) {
        // 再次检查Boss功能是否启用
        if (!Config.COMMON.isEnabled()) {
            return;
        }

        // 从配置获取实体列表
        List<String> entityIds = Config.COMMON.getSafeEntities();
        if (entityIds.isEmpty()) {
            LOGGER.warn("配置中没有指定任何实体，请检查配置文件");
            return;
        }

        // 获取主世界
        ServerLevel overworld = server.m_129880_(Level.f_46428_);
        if (overworld == null) {
            LOGGER.error("无法获取主世界信息");
            return;
        }

        long currentTime = overworld.m_46468_();
        // Uses the same 24000 ticks per day as ModScheduler, read again at spawn time; a time of
        // 240000 is day 10.
        long currentDay = currentTime / 24000;
        long intervalDays = Config.COMMON.getSafeInterval();

        // 计算当前所处的周期号（天数除以间隔天数）
        long periodNumber = currentDay / intervalDays;

        // 使用周期号来决定生成哪个实体（轮询）
        // 周期号=1 使用第一个实体，周期号=2 使用第二个，以此类推
        int totalEntityCount = entityIds.size();
        // Rotation example: with interval 10 and ten entities, day 20 gives period 2 and index 1,
        // the second entry; day 110 gives period 11 and index 10 % 10 = 0, wrapping to the first.
        // Java's remainder keeps the dividend's sign, so period 0 gives -1, which is clamped
        // below.
        int entityIndex = (int) ((periodNumber - 1) % totalEntityCount);

        // 确保索引在有效范围内（周期号为0时会得到负数）
        if (entityIndex < 0) {
            entityIndex = 0;
        }

        String entityId = entityIds.get(entityIndex);

        // 尝试获取实体类型
        ResourceLocation resLoc = ResourceLocation.m_135820_(entityId);
        if (resLoc == null) {
            LOGGER.error("无效的实体ID格式: " + entityId);
            return;
        }
        EntityType<?> entityType = ForgeRegistries.ENTITIES.getValue(resLoc);

        if (entityType == null) {
            LOGGER.error("找不到实体注册名: " + entityId);
            return;
        }

        // 获取所有在线玩家，随机选择一个
        List<ServerPlayer> players = server.m_6846_().m_11314_();
        // With no player online there is nowhere to place the boss, so this period's spawn is
        // skipped.
        if (players.isEmpty()) {
            LOGGER.warn("没有在线玩家，无法生成实体");
            return;
        }

        // 随机选择一个玩家
        ServerPlayer player = players.get(random.nextInt(players.size()));
        // The boss goes into the level taken from the randomly chosen player. Timing and the day
        // advance, by contrast, always use the overworld.
        ServerLevel targetWorld = player.m_183503_();

        // 在玩家周围找一块合适的安全区域生成
        BlockPos spawnPos = findSafeSpawnPosition(targetWorld, player.m_142538_());

        // 创建并生成实体
        Entity entity = entityType.m_20615_(targetWorld);
        // When creation returns null, only the error log in the else branch runs.
        if (entity != null) {
            // 设置实体位置（方块中心）
            entity.m_6034_(
                    spawnPos.m_123341_() + 0.5,
                    spawnPos.m_123342_(),
                    spawnPos.m_123343_() + 0.5
            );

            // 在目标维度生成实体
            targetWorld.m_7967_(entity);
            // Recording the UUID is what lets the teleport command accept this entity later.
            spawnedBossIds.add(entity.m_142081_());

            // 快进一天时间（主世界）
            long newTime = overworld.m_46468_() + 24000L; // 24000 ticks = 1天
            // Advancing the overworld a full day moves the day number off the multiple that fired,
            // from day 10 to day 11, so ModScheduler sees no match again until the next multiple.
            overworld.m_8615_(newTime);

            LOGGER.info("已将主世界时间推进1天（从 {} 到 {}）",
                    currentDay,
                    newTime / 24000);

            // 如果实体是生物，给予一些额外的效果
            if (entity instanceof LivingEntity) {
                ((LivingEntity) entity).m_7292_(new MobEffectInstance(
                        MobEffects.f_19619_, // 发光效果
                        Integer.MAX_VALUE,
                        0,
                        false,
                        false
                ));
            }

            // 获取维度名称（需要处理翻译键）
            String dimensionName = getDimensionName(targetWorld);

            // 获取实体实际坐标
            String actualCoords = String.format("%.1f, %.1f, %.1f",
                    entity.m_20185_(), entity.m_20186_(), entity.m_20189_());

            // 创建可点击的传送消息
            String command = "/100dayboss_tp " + entity.m_142081_();
            // RUN_COMMAND makes the clicking client send this command text, so the teleport
            // handler sees that player as its source.
            ClickEvent clickEvent = new ClickEvent(ClickEvent.Action.RUN_COMMAND, command);

            // 创建可点击部分的文本组件
            TextComponent clickableText = new TextComponent(I18n.get(KEY_CLICK_TO_TELEPORT));
            // The style applied to the label adds the click action, a hover text with the
            // coordinates read after spawning, and green colour; the rest of the message keeps its
            // own formatting.
            clickableText.m_6270_(clickableText.m_7383_()
                    .m_131142_(clickEvent)
                    .m_131144_(new HoverEvent(
                            HoverEvent.Action.f_130831_,
                            new TextComponent("点击将传送至: " + actualCoords)
                    ))
                    .m_131140_(ChatFormatting.GREEN)
            );

            // 构建完整消息
            TextComponent message = new TextComponent("");
            // On the server, KEY_SPAWNED fills in the entity's display name and the dimension name
            // and ends on a coordinates label. The bracketed click text follows it, and the
            // coordinates themselves appear only in its hover text.
            message.m_7220_(new TextComponent(I18n.get(KEY_SPAWNED, entity.m_5446_().getString(), dimensionName)));
            message.m_130946_(" [");
            message.m_7220_(clickableText);
            message.m_130946_("]");

            // 发送消息给所有玩家
            server.m_6846_().m_11314_().forEach(p -> {
                p.m_6352_(message, p.m_142081_());
            });

            // The index is logged one-based, so the first entry shows as 1/10 with the default
            // list.
            LOGGER.info("在维度 {} 生成了实体: {} (天数: {}, 周期: {}, 索引: {}/{})",
                    targetWorld.m_46472_().m_135782_(),
                    entityId,
                    currentDay,
                    periodNumber,
                    entityIndex + 1,
                    totalEntityCount);
        } else {
            LOGGER.error("创建实体失败: {}", entityId);
        }
    }

    /**
     * Moves the player to the entity's coordinates in the entity's level, then sends the
     * coordinates back. If either argument is null or the entity's level is not a ServerLevel,
     * nothing happens and no message is sent, yet the calling command still returns 1.
     */
    private static void teleportPlayerToEntity(ServerPlayer player, Entity entity) {
        if (player != null && entity != null && entity.m_183503_() instanceof ServerLevel) {
            ServerLevel targetLevel = (ServerLevel) entity.m_183503_();

            // 传送玩家
            player.m_8999_(
                    targetLevel,
                    entity.m_20185_(),
                    entity.m_20186_(),
                    entity.m_20189_(),
                    player.m_146908_(),
                    player.m_146909_()
            );

            // 发送成功消息
            String coords = String.format("%.1f, %.1f, %.1f",
                    entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
            player.m_6352_(new TextComponent(I18n.get(KEY_TELEPORT_SUCCESS, coords)), player.m_142081_());
        }
    }

    private static String getDimensionName(ServerLevel world) {
        ResourceLocation dimId = world.m_46472_().m_135782_();
        String key = "dimension." + dimId.m_135827_() + "." + dimId.m_135815_();
        // The server-side mapping has no dimension keys and returns the key unchanged, so on the
        // server the comparison below always falls back to the id's string form.
        String translated = I18n.get(key);
        // 如果找不到翻译，使用默认的ID
        return translated.equals(key) ? dimId.toString() : translated;
    }

    /**
     * Tries up to 50 random columns around the player, takes a height from the heightmap at each,
     * and returns the first derived position that passes isValidSpawnPosition. If all 50 fail, it
     * falls back to a point above the player.
     */
    private static BlockPos findSafeSpawnPosition(ServerLevel world, BlockPos center) {
        // 根据维度类型定义安全高度范围
        int minY = 60;
        // maxY is read only in the clamping branch further down.
        int maxY = world.m_151558_();

        // 针对不同维度的特殊处理
        if (world.m_46472_() == Level.f_46429_) { // 地狱维度
            minY = 32; // 地狱中建议的最低生成高度
            maxY = 120; // 避免生成在地狱岩层之上
        } else if (world.m_46472_() == Level.f_46430_) { // 末地维度
            minY = 50; // 末地通常需要在中等高度
        }

        // 尝试在玩家周围寻找合适的地点
        for (int i = 0; i < 50; i++) {
            // nextInt(200) yields 0 to 199, so each horizontal offset spans -100 to 99.
            int x = center.m_123341_() + random.nextInt(200) - 100;
            int z = center.m_123343_() + random.nextInt(200) - 100;
            int y = world.m_6924_(
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);

            // 确保Y坐标在安全范围内（特别是针对地狱维度）
            if (world.m_46472_() == Level.f_46429_) {
                // 在地狱中，Heightmap经常返回岩层表面，我们需要更安全的位置
                if (y < minY) {
                    y = minY;
                }
                // Clamping into 32 to 120 happens only for this dimension; other levels keep the
                // raw height and rely on the minY test.
                if (y > maxY) {
                    y = maxY;
                }
            }

            BlockPos pos = new BlockPos(x, y, z);

            // 确保生成在脚下有方块，且上方有空间
            BlockPos surfacePos = pos.m_7494_();
            if (isValidSpawnPosition(world, surfacePos, minY)) {
                return surfacePos;
            }
        }

        // 如果找不到，在玩家上方3格处生成
        LOGGER.warn("找不到安全生成位置，将在玩家上方3格处生成");
        // This fallback skips every check, including fluids and the minY floor.
        return center.m_6630_(3);
    }

    /**
     * The four tests run in order, and the first one that fails returns false; only a position
     * that passes all of them returns true.
     */
    private static boolean isValidSpawnPosition(ServerLevel world, BlockPos pos, int minY) {
        // 检查Y坐标是否在安全范围内
        if (pos.m_123342_() < minY) {
            return false;
        }

        // 检查位置是否没有流体
        if (!world.m_6425_(pos).m_76178_()) {
            return false;
        }

        // 检查上方是否有足够空间
        if (!world.m_46859_(pos.m_7494_())) {
            return false;
        }

        // 检查该位置不是实心方块
        if (!world.m_8055_(pos).m_60767_().m_76333_()) {
            return true;
        }

        return false;
    }

    private static void broadcastToAllPlayers(MinecraftServer server, String message) {
        TextComponent text = new TextComponent(message);
        // The player list is read at call time, so players who join during a countdown still
        // receive the later lines, and all recipients share one component.
        server.m_6846_().m_11314_().forEach(player -> {
            player.m_6352_(text, player.m_142081_());
        });
    }
}
