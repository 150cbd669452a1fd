// The example: does the host's part for the mod with the stand-ins in stubs/. It loads the mod into run/, starts a
// server, joins the named players (the first an operator), ticks 20 times a second and runs each console line as a
// command: "/cmd" as the console, "Name /cmd" as that player; "stop" or the end of input stops it.
// Arguments: the overworld's starting day time, then the players' names.
import java.nio.file.Path;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLLoader;

public class ExampleServer {
    public static void main(String[] args) throws Exception {
        System.setProperty("log4j2.level", "INFO");
        FMLLoader.load(Path.of("run"), Dist.DEDICATED_SERVER);
        MinecraftServer server = new MinecraftServer(Long.parseLong(args[0]));
        for (int i = 1; i < args.length; i++) {
            server.join(args[i], i == 1 ? 4 : 0);
        }
        ServerPlayer.chatListener = (player, message) ->
                System.out.println("[" + player.m_5446_().getString() + "] " + render(message));
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread input = new Thread(() -> {
            Scanner in = new Scanner(System.in);
            while (in.hasNextLine()) {
                lines.add(in.nextLine().trim());
            }
            lines.add("stop");
        });
        input.setDaemon(true);
        input.start();
        while (true) {
            for (String line = lines.poll(); line != null; line = lines.poll()) {
                run(server, line);
            }
            server.tick();
            Thread.sleep(50);
        }
    }

    private static void run(MinecraftServer server, String line) {
        if (line.equals("stop")) {
            System.exit(0);
        } else if (line.startsWith("/")) {
            server.runCommand(server.console(), line);
        } else if (!line.isEmpty()) {
            String name = line.split(" ")[0];
            server.m_6846_().m_11314_().stream().filter(p -> p.m_5446_().getString().equals(name)).findFirst()
                    .ifPresentOrElse(p -> server.runCommand(p.commandSource(), line.substring(name.length()).trim()),
                            () -> System.out.println("No player " + name));
        }
    }

    /** The message's text, with the command that a click on a part runs shown after it in <...>. */
    private static String render(TextComponent message) {
        ClickEvent click = message.m_7383_().clickEvent();
        StringBuilder text = new StringBuilder(message.text);
        if (click != null) {
            text.append(" <").append(click.value()).append('>');
        }
        message.parts.forEach(part -> text.append(render(part)));
        return text.toString();
    }
}
