// Stand-in for the game started by Fabric Loader: loads the mod, makes its server and plays one player from standard input.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class Main {
    private static JsonObject mod;

    public final MinecraftServer server;
    public final class_3222 player;
    public final class_1309 pig;

    public Main() throws Exception {
        this(dimensions());
    }

    public Main(List<class_5321<class_1937>> worlds) throws Exception {
        load();
        server = new MinecraftServer(worlds);
        class_3218 overworld = server.method_3847(class_1937.field_25179);
        player = new class_3222(overworld, new class_243(8.5, 70, 8.5));
        player.mainHand = new class_1799(class_1802.field_54312);
        pig = new class_1309(overworld, new class_243(10.5, 70, 8.5));
    }

    /**
     * Runs client entrypoints unconditionally; Fabric Loader runs them only in a client
     * environment.
     */
    private static synchronized JsonObject load() throws Exception {
        if (mod == null) {
            mod = JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Object main : entrypoints("main")) {
                ((ModInitializer) main).onInitialize();
            }
            for (Object client : entrypoints("client")) {
                ((ClientModInitializer) client).onInitializeClient();
            }
        }
        return mod;
    }

    private static List<Object> entrypoints(String kind) throws Exception {
        List<Object> entrypoints = new ArrayList<>();
        for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(kind)) {
            entrypoints.add(Class.forName(name.getAsString()).getConstructor().newInstance());
        }
        return entrypoints;
    }

    /**
     * Builds the overworld plus one key for each JSON file in this mod's data folder; Minecraft
     * also creates the nether and the end.
     */
    private static List<class_5321<class_1937>> dimensions() throws Exception {
        String id = load().get("id").getAsString();
        List<class_5321<class_1937>> worlds = new ArrayList<>(List.of(class_1937.field_25179));
        try (Stream<Path> files = Files.list(Path.of(Main.class.getResource("/data/" + id + "/dimension").toURI()))) {
            files.forEach(file -> worlds.add(class_5321.method_29179(class_7924.field_41223,
                class_2960.method_60655(id, file.getFileName().toString().replace(".json", "")))));
        }
        return worlds;
    }

    public void act(String line) {
        class_1268 hand = class_1268.field_5808;
        if (line.startsWith("/")) {
            try {
                server.dispatcher.execute(line.substring(1), new class_2168(server, player));
            } catch (IllegalArgumentException e) {
                System.out.println(e.getMessage());
            }
        } else if (line.equals("use")) {
            UseItemCallback.EVENT.invoker().interact(player, player.world, hand);
        } else if (line.equals("use pig") && pig.world == player.world) {
            UseEntityCallback.EVENT.invoker().interact(player, player.world, hand, pig, null);
            UseItemCallback.EVENT.invoker().interact(player, player.world, hand);
        } else if (line.equals("swap")) {
            class_1799 main = player.mainHand;
            player.mainHand = player.offHand;
            player.offHand = main;
        }
    }

    /**
     * Either runs the data generators for "datagen" or plays lines from standard input;
     * Minecraft's Main instead starts a dedicated server.
     */
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(System.out, true, StandardCharsets.UTF_8));
        if (args.length > 0 && args[0].equals("datagen")) {
            load();
            FabricDataGenerator generator = new FabricDataGenerator();
            for (Object datagen : entrypoints("fabric-datagen")) {
                ((DataGeneratorEntrypoint) datagen).onInitializeDataGenerator(generator);
            }
            System.out.println("packs created: " + generator.packs);
            return;
        }
        Main game = new Main();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            game.act(line.trim());
            System.out.println("player: " + game.player + ", pig: " + game.pig);
        }
    }
}
