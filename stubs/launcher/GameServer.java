// Stand-in for the game server (the server side of the "cabinet" channel). It reads an answers
// file, one answer a line: "ACTION {nbt}" answers that request, "JOIN {nbt}" is sent when the
// player joins; "%UUID%" stands for the player's UUID. It prints each request it receives and
// answers it with the lines for its action, in order.
package launcher;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.internal.FMLProxyPacket;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class GameServer {
    public final Map<String, List<String>> answers = new HashMap<>();
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final UUID player;

    public GameServer(Path answersFile, UUID player) throws IOException {
        this.player = player;
        for (String line : Files.readAllLines(answersFile, StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#"))
                continue;
            int space = line.indexOf(' ');
            answers.computeIfAbsent(line.substring(0, space), k -> new ArrayList<>()).add(line.substring(space + 1).trim());
        }
    }

    // a test's own answers for an action, in place of the file's
    public void answer(String action, String... nbt) {
        List<String> list = new ArrayList<>();
        Collections.addAll(list, nbt);
        answers.put(action, list);
    }

    public void join() {
        reply("JOIN");
    }

    // a packet the client sent on the channel
    public void receive(FMLProxyPacket packet) {
        ByteBuf buf = packet.payload();
        StringBuilder request = new StringBuilder(ByteBufUtils.readUTF8String(buf));
        String action = request.toString();
        while (buf.isReadable())
            request.append(' ').append(ByteBufUtils.readUTF8String(buf));
        requests.add(request.toString());
        System.out.println("[server] request " + request);
        reply(action);
    }

    private void reply(String action) {
        for (String nbt : answers.getOrDefault(action, Collections.emptyList()))
            send(nbt);
    }

    // an answer the server sends the client on the channel
    public void send(String nbt) {
        ByteBuf buf = Unpooled.buffer();
        ByteBufUtils.writeUTF8String(buf, nbt.replace("%UUID%", player.toString()));
        NetworkRegistry.INSTANCE.receive(new FMLProxyPacket(buf, "cabinet"));
    }

}
