// Stand-in for Minecraft's server: worlds by key and a command dispatcher.
package net.minecraft.server;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_3218;
import net.minecraft.class_5321;

public class MinecraftServer {
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final Map<class_5321<class_1937>, class_3218> worlds = new HashMap<>();

    public MinecraftServer(List<class_5321<class_1937>> keys) {
        for (class_5321<class_1937> key : keys) {
            worlds.put(key, new class_3218(this, key));
        }
        // Passes null registry access and environment, where Fabric passes real values to the
        // listeners.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }
}
