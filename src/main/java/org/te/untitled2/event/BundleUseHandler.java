/*
 * Lets a player holding item class_1802.field_54312 move themselves and class_1309 entities into
 * and out of the pocket world. Using the item outside the pocket records the player's world,
 * position and rotation in savedPositions and sends them to the pocket room; using it inside sends
 * them back to that record. Clicking an entity with the item moves the entity the same way, using
 * the player's record as its exit. The entity callback sets a flag in justClickedMob that makes
 * the next item callback for that player do nothing.
 */
package org.te.untitled2.event;

import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_5454;
import net.minecraft.server.MinecraftServer;

import org.te.untitled2.dimension.ModDimensions;

public class BundleUseHandler {
    
    /**
     * Keyed by player UUID and held only in memory; no entry is ever removed, so each return
     * reuses the latest one.
     */
    private static final HashMap<UUID, SavedPosition> savedPositions = new HashMap<>();
    // Players whose last bundle click hit a mob; the item use that follows is skipped
    private static final HashSet<UUID> justClickedMob = new HashSet<>();

    public static void register() {
        // Returns field_5811 when method_8608 is true, the hand lacks the item or the target isn't
        // a class_1309; past those checks it returns field_5812 even if nothing was moved.
        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            if (world.method_8608()) return class_1269.field_5811;
            
            class_1799 stack = player.method_5998(hand);
            
            if (!stack.method_31574(class_1802.field_54312)) return class_1269.field_5811;
            if (!(entity instanceof class_1309)) return class_1269.field_5811;
            
            MinecraftServer server = world.method_8503();
            
            // Set before any outcome is known, so the following item callback is skipped whether
            // or not the mob moved; if no item use follows, the flag waits for the next one.
            justClickedMob.add(player.method_5667());
            
            if (world.method_27983() == ModDimensions.POCKET_KEY) {
                // Looked up by the player's UUID, so a mob is released where the player last
                // entered the pocket from, keeping the mob's own rotation.
                SavedPosition saved = savedPositions.get(player.method_5667());
                if (saved != null) {
                    class_3218 targetWorld = server.method_3847(saved.dimension);
                    if (targetWorld != null) {
                        class_5454 target = new class_5454(targetWorld, new class_243(saved.x, saved.y, saved.z), class_243.field_1353, entity.method_36454(), entity.method_36455(), class_5454.field_52245);
                        entity.method_5731(target);
                        player.method_7353(class_2561.method_43470("§aМоб выпущен!"), true);
                    }
                } else {
                    player.method_7353(class_2561.method_43470("§cНекуда вернуть моба!"), true);
                }
            } else {
                class_3218 pocket = server.method_3847(ModDimensions.POCKET_KEY);
                if (pocket != null) {
                    // Same built-yet test as the command: the room is made only while the floor
                    // center is field_10124 or field_10243.
                    if (pocket.method_8320(new class_2338(0, 64, 0)).method_27852(class_2246.field_10124) || pocket.method_8320(new class_2338(0, 64, 0)).method_27852(class_2246.field_10243)) {
                        buildRoom(pocket, new class_2338(0, 64, 0));
                    }
                    // Mobs arrive at the same point as players, (0.5, 65, 0.5), the room's center.
                    class_5454 target = new class_5454(pocket, new class_243(0.5, 65, 0.5), class_243.field_1353, entity.method_36454(), entity.method_36455(), class_5454.field_52245);
                    entity.method_5731(target);
                    player.method_7353(class_2561.method_43470("§6Моб захвачен!"), true);
                }
            }
            
            return class_1269.field_5812;
        });

        UseItemCallback.EVENT.register((player, world, hand) -> {
            if (world.method_8608()) return class_1269.field_5811;
            
            class_1799 stack = player.method_5998(hand);
            
            if (!stack.method_31574(class_1802.field_54312)) return class_1269.field_5811;
            
            // The cast assumes every player reaching this point is a class_3222.
            class_3222 serverPlayer = (class_3222) player;
            
            // remove both tests and clears the flag, so a mob click skips only the next item use.
            if (justClickedMob.remove(serverPlayer.method_5667())) {
                return class_1269.field_5811;
            }
            
            MinecraftServer server = world.method_8503();
            
            if (world.method_27983() == ModDimensions.POCKET_KEY) {
                SavedPosition saved = savedPositions.get(serverPlayer.method_5667());
                if (saved != null) {
                    class_3218 targetWorld = server.method_3847(saved.dimension);
                    if (targetWorld != null) {
                        // Players get their saved rotation back, unlike mobs and the fallback
                        // below.
                        class_5454 target = new class_5454(targetWorld, new class_243(saved.x, saved.y, saved.z), class_243.field_1353, saved.yaw, saved.pitch, class_5454.field_52245);
                        serverPlayer.method_61275(target);
                        serverPlayer.method_7353(class_2561.method_43470("§aВы вернулись!"), true);
                    }
                } else {
                    // With no record, for example after entering through /pocket enter, the player
                    // goes to (0.5, 64, 0.5) in the class_1937.field_25179 world instead.
                    class_3218 overworld = server.method_3847(class_1937.field_25179);
                    if (overworld != null) {
                        class_243 pos = new class_243(0.5, 64, 0.5);
                        class_5454 target = new class_5454(overworld, pos, class_243.field_1353, serverPlayer.method_36454(), serverPlayer.method_36455(), class_5454.field_52245);
                        serverPlayer.method_61275(target);
                        serverPlayer.method_7353(class_2561.method_43470("§aВы вернулись!"), true);
                    }
                }
            } else {
                // Saved before the teleport, and a new record replaces the old, so the exit
                // matches the last entry; this branch runs only outside the pocket, so a pocket
                // position is never recorded.
                savedPositions.put(serverPlayer.method_5667(), new SavedPosition(
                    world.method_27983(),
                    serverPlayer.method_23317(),
                    serverPlayer.method_23318(),
                    serverPlayer.method_23321(),
                    serverPlayer.method_36454(),
                    serverPlayer.method_36455()
                ));
                
                // If the pocket world is missing, the position is still saved but the player stays
                // put.
                class_3218 pocket = server.method_3847(ModDimensions.POCKET_KEY);
                if (pocket != null) {
                    if (pocket.method_8320(new class_2338(0, 64, 0)).method_27852(class_2246.field_10124) || pocket.method_8320(new class_2338(0, 64, 0)).method_27852(class_2246.field_10243)) {
                        buildRoom(pocket, new class_2338(0, 64, 0));
                    }
                    
                    class_243 pos = new class_243(0.5, 65, 0.5);
                    class_5454 target = new class_5454(pocket, pos, class_243.field_1353, serverPlayer.method_36454(), serverPlayer.method_36455(), class_5454.field_52245);
                    serverPlayer.method_61275(target);
                    serverPlayer.method_7353(class_2561.method_43470("§6Добро пожаловать!"), true);
                }
            }
            
            return class_1269.field_5812;
        });
    }
    
    /**
     * Same room as TeleportCommand.buildRoom, block for block; the two copies must change together
     * for the room to match whichever path builds it first.
     */
    private static void buildRoom(class_3218 world, class_2338 center) {
        int x = center.method_10263();
        int y = center.method_10264();
        int z = center.method_10260();
        
        for (int i = -3; i <= 3; i++) {
            for (int j = -3; j <= 3; j++) {
                world.method_8501(new class_2338(x + i, y, z + j), class_2246.field_10161.method_9564());
            }
        }
        
        for (int i = 1; i <= 4; i++) {
            for (int j = -3; j <= 3; j++) {
                world.method_8501(new class_2338(x + j, y + i, z - 3), class_2246.field_10161.method_9564());
                world.method_8501(new class_2338(x + j, y + i, z + 3), class_2246.field_10161.method_9564());
                world.method_8501(new class_2338(x - 3, y + i, z + j), class_2246.field_10161.method_9564());
                world.method_8501(new class_2338(x + 3, y + i, z + j), class_2246.field_10161.method_9564());
            }
        }
        
        for (int i = -3; i <= 3; i++) {
            for (int j = -3; j <= 3; j++) {
                world.method_8501(new class_2338(x + i, y + 5, z + j), class_2246.field_10161.method_9564());
            }
        }
        
        for (int i = -2; i <= 2; i++) {
            for (int j = 1; j <= 4; j++) {
                for (int k = -2; k <= 2; k++) {
                    world.method_8501(new class_2338(x + i, y + j, z + k), class_2246.field_10124.method_9564());
                }
            }
        }
        
        world.method_8501(new class_2338(x, y + 4, z), class_2246.field_10171.method_9564());
        world.method_8501(new class_2338(x - 2, y + 1, z - 2), class_2246.field_9980.method_9564());
        world.method_8501(new class_2338(x + 2, y + 1, z - 2), class_2246.field_10034.method_9564());
        world.method_8501(new class_2338(x - 2, y + 1, z + 2), class_2246.field_10181.method_9564());
    }
    
    /**
     * Where a player last used the item outside the pocket: world key, coordinates and rotation,
     * all fixed at creation.
     */
    private static class SavedPosition {
        final class_5321<class_1937> dimension;
        final double x, y, z;
        final float yaw, pitch;
        
        SavedPosition(class_5321<class_1937> dimension, double x, double y, double z, float yaw, float pitch) {
            this.dimension = dimension;
            this.x = x;
            this.y = y;
            this.z = z;
            this.yaw = yaw;
            this.pitch = pitch;
        }
    }
}
