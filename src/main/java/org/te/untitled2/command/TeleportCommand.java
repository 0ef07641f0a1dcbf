/*
 * Adds a /pocket command whose enter and leave subcommands move the calling player into the pocket
 * world or out to the world keyed by class_1937.field_25179. enter makes sure a 7x7x6 room exists
 * around (0, 64, 0), then puts the player on its floor; leave sends the player to one fixed point.
 * Each handler returns 1 after a teleport and 0 when the source has no player, the world can't be
 * found, or anything throws.
 */
package org.te.untitled2.command;

import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5454;

import org.te.untitled2.dimension.ModDimensions;

public class TeleportCommand {
    
    public static void register() {
        // The tree is built inside the callback, so it goes into whatever dispatcher the event
        // hands over, with both subcommands under the one pocket literal.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            dispatcher.register(
                class_2170.method_9247("pocket")
                    .then(
                        class_2170.method_9247("enter")
                            .executes(TeleportCommand::enter)
                    )
                    .then(
                        class_2170.method_9247("leave")
                            .executes(TeleportCommand::leave)
                    )
            );
        });
    }

    private static int enter(CommandContext<class_2168> context) {
        try {
            class_2168 source = context.getSource();
            class_3222 player = source.method_44023();
            // A source that yields no player gets 0 without any message.
            if (player == null) return 0;

            class_3218 world = source.method_9211().method_3847(ModDimensions.POCKET_KEY);
            
            // No world is registered under POCKET_KEY, so the player is told and the command
            // reports failure.
            if (world == null) {
                player.method_64398(class_2561.method_43470("§cИзмерение не найдено!"));
                return 0;
            }

            // Строим комнату
            if (world.method_8320(new class_2338(0, 64, 0)).method_27852(class_2246.field_10124) || world.method_8320(new class_2338(0, 64, 0)).method_27852(class_2246.field_10243)) {
                // Once the room exists the floor center is field_10161, so this acts as a
                // built-yet test: the room is made only while that block is field_10124 or
                // field_10243, and later visits leave it alone.
                buildRoom(world, new class_2338(0, 64, 0));
            }

            // Телепорт в центр комнаты
            class_5454 target = new class_5454(world, new class_243(0.5, 65, 0.5), class_243.field_1353, player.method_36454(), player.method_36455(), class_5454.field_52245);
            // (0.5, 65, 0.5) is the middle of the block just above the floor center, inside the
            // air space; the player's current rotation is kept.
            player.method_61275(target);

            player.method_64398(class_2561.method_43470("§6Добро пожаловать в карманное измерение!"));
            return 1;
        } catch (Exception e) {
            // Any exception becomes a silent failure result of 0.
            return 0;
        }
    }

private static int leave(CommandContext<class_2168> context) {
    try {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();
        if (player == null) return 0;

        class_3218 world = source.method_9211().method_3847(class_1937.field_25179);
        if (world == null) return 0;

        // Телепорт в обычный мир
        class_243 pos = new class_243(0.5, 100, 0.5);
        // Always the same spot, wherever the player came from; the positions saved by
        // BundleUseHandler aren't consulted, and nothing is checked at y 100.
        class_5454 target = new class_5454(world, pos, class_243.field_1353, player.method_36454(), player.method_36455(), class_5454.field_52245);
        player.method_61275(target);

        player.method_64398(class_2561.method_43470("§aВы вернулись!"));
        return 1;
    } catch (Exception e) {
        return 0;
    }
}
    /**
     * Builds a field_10161 shell around center: a 7x7 floor at y, four walls from y+1 to y+4, a
     * 7x7 ceiling at y+5, then clears the 5x4x5 inside with field_10124. The lamp and corner
     * blocks are placed after the air pass, which would otherwise erase them; every block is set
     * unconditionally, so a second call resets the room.
     */
    private static void buildRoom(class_3218 world, class_2338 center) {
        int x = center.method_10263();
        int y = center.method_10264();
        int z = center.method_10260();
        
        // Пол
        for (int i = -3; i <= 3; i++) {
            for (int j = -3; j <= 3; j++) {
                world.method_8501(new class_2338(x + i, y, z + j), class_2246.field_10161.method_9564());
            }
        }
        
        // Стены
        for (int i = 1; i <= 4; i++) {
            for (int j = -3; j <= 3; j++) {
                world.method_8501(new class_2338(x + j, y + i, z - 3), class_2246.field_10161.method_9564());
                world.method_8501(new class_2338(x + j, y + i, z + 3), class_2246.field_10161.method_9564());
                world.method_8501(new class_2338(x - 3, y + i, z + j), class_2246.field_10161.method_9564());
                world.method_8501(new class_2338(x + 3, y + i, z + j), class_2246.field_10161.method_9564());
            }
        }
        
        // Потолок
        for (int i = -3; i <= 3; i++) {
            for (int j = -3; j <= 3; j++) {
                world.method_8501(new class_2338(x + i, y + 5, z + j), class_2246.field_10161.method_9564());
            }
        }
        
        // Воздух внутри
        for (int i = -2; i <= 2; i++) {
            // For center (0, 64, 0) this clears x and z from -2 to 2 and y 65 to 68, 100 blocks;
            // the lamp then replaces the one at (0, 68, 0), three blocks above the arrival spot.
            for (int j = 1; j <= 4; j++) {
                for (int k = -2; k <= 2; k++) {
                    world.method_8501(new class_2338(x + i, y + j, z + k), class_2246.field_10124.method_9564());
                }
            }
        }
        
        // Светильник
        world.method_8501(new class_2338(x, y + 4, z), class_2246.field_10171.method_9564());
        
        // Украшения
        world.method_8501(new class_2338(x - 2, y + 1, z - 2), class_2246.field_9980.method_9564());
        world.method_8501(new class_2338(x + 2, y + 1, z - 2), class_2246.field_10034.method_9564());
        world.method_8501(new class_2338(x - 2, y + 1, z + 2), class_2246.field_10181.method_9564());
    }
}
