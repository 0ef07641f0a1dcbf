/*
 * Drives the mod end to end through Main: each test types lines into Main.act or calls the
 * callbacks directly, then checks where the player and the pig end up and which blocks the pocket
 * world holds. JUnit makes a new instance for each test, so every test gets its own server,
 * worlds, player and pig. The mod's entrypoints, however, run only once per JVM, because Main
 * caches the loaded mod in a static field. output captures printed text, assertAt checks world
 * identity and exact position, and assertRoom samples the blocks of the built room.
 */
package org.te.untitled2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.server.Main;

import org.te.untitled2.dimension.ModDimensions;

class Untitled2Test {
    final Main game = new Main();
    final class_3218 overworld = game.server.method_3847(class_1937.field_25179);
    final class_3218 pocket = game.server.method_3847(ModDimensions.POCKET_KEY);

    /**
     * Declared to throw because the field initializers call Main(), which throws checked
     * exceptions.
     */
    Untitled2Test() throws Exception {
    }

    /**
     * Swaps in an autoflushing UTF-8 stream so that everything printed during action is kept, then
     * returns it as text.
     */
    static String output(Executable action) throws Throwable {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
        try {
            action.execute();
        } finally {
            // Runs even when action throws, and also undoes the System.setOut that Main.main
            // performs on top of the capturing stream.
            System.setOut(out);
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }

    /**
     * Compares the world by identity and the position by record equality, so the coordinates must
     * match exactly, with no tolerance.
     */
    static void assertAt(class_1297 entity, class_3218 world, double x, double y, double z) {
        assertSame(world, entity.world);
        assertEquals(new class_243(x, y, z), entity.pos);
    }

    /**
     * A position that was never set reads as field_10124, because the world returns that block's
     * default state for unknown positions.
     */
    boolean pocketHas(int x, int y, int z, class_2248 block) {
        return pocket.method_8320(new class_2338(x, y, z)).method_27852(block);
    }

    /**
     * Seven sample positions with five block kinds; the pocket must hold every one of them.
     */
    void assertRoom() {
        assertTrue(pocketHas(0, 64, 0, class_2246.field_10161));
        assertTrue(pocketHas(3, 66, -1, class_2246.field_10161));
        assertTrue(pocketHas(-1, 69, 2, class_2246.field_10161));
        assertTrue(pocketHas(0, 68, 0, class_2246.field_10171));
        assertTrue(pocketHas(-2, 65, -2, class_2246.field_9980));
        assertTrue(pocketHas(2, 65, -2, class_2246.field_10034));
        assertTrue(pocketHas(-2, 65, 2, class_2246.field_10181));
    }

    @Test
    void datagenRunMakesOnePack() throws Throwable {
        assertTrue(output(() -> Main.main(new String[] {"datagen"})).contains("packs created: 1"));
    }

    @Test
    void pocketEnterBuildsTheRoomAndMovesThePlayerIn() {
        game.act("/pocket enter");
        assertAt(game.player, pocket, 0.5, 65, 0.5);
        assertRoom();
        // A second enter must leave this block in place, so entering again does not clear what is
        // inside the room.
        pocket.method_8501(new class_2338(1, 65, 1), class_2246.field_10034.method_9564());
        game.act("/pocket enter");
        assertTrue(pocketHas(1, 65, 1, class_2246.field_10034));
    }

    @Test
    void pocketLeaveMovesThePlayerToTheOverworld() {
        game.act("/pocket enter");
        game.act("/pocket leave");
        assertAt(game.player, overworld, 0.5, 100, 0.5);
    }

    @Test
    void bundleInTheAirGoesInAndBackToTheSpotAndRotation() {
        game.player.yaw = 30;
        game.player.pitch = -10;
        game.act("use");
        assertAt(game.player, pocket, 0.5, 65, 0.5);
        // The rotation is changed inside the pocket so that the check below proves the rotation
        // comes from the value saved at the first use (30, -10), not from the current one.
        game.player.yaw = 90;
        game.player.pitch = 45;
        game.act("use");
        assertAt(game.player, overworld, 8.5, 70, 8.5);
        assertEquals(30, game.player.yaw);
        assertEquals(-10, game.player.pitch);
    }

    @Test
    void bundleOnThePigCapturesItThenReleasesItAtTheRememberedSpot() {
        game.act("use pig");
        assertAt(game.pig, pocket, 0.5, 65, 0.5);
        // act also fires the item callback after the entity one, yet the player must still be in
        // the overworld.
        assertAt(game.player, overworld, 8.5, 70, 8.5);
        game.act("use");
        game.act("use pig");
        assertAt(game.pig, overworld, 8.5, 70, 8.5);
        // The pig returns at the player's position from the capture, not at its own start of 10.5,
        // and the item callback fired after it leaves the player in the pocket.
        assertSame(pocket, game.player.world);
    }

    @Test
    void pocketEnterFailsFromTheConsoleAndWithoutThePocket() throws Throwable {
        // A console source has a null player; the command returns 0 and the room is not built.
        assertEquals(0, game.server.dispatcher.execute("pocket enter", new class_2168(game.server, null)));
        assertTrue(pocketHas(0, 64, 0, class_2246.field_10124));

        // load() is cached, so no entrypoint runs again, but the new server fires command
        // registration again, so its dispatcher still knows the pocket commands.
        Main withoutPocket = new Main(List.of(class_1937.field_25179));
        String out = output(() -> assertEquals(0, withoutPocket.server.dispatcher.execute("pocket enter", new class_2168(withoutPocket.server, withoutPocket.player))));
        assertTrue(out.contains("Измерение не найдено!"));
        // The pig's world stands for this server's overworld, since the test's own overworld field
        // belongs to the other Main.
        assertAt(withoutPocket.player, withoutPocket.pig.world, 8.5, 70, 8.5);
    }

    @Test
    void bundleInsideThePocketWithNothingRememberedGoesToTheOverworld() {
        game.act("/pocket enter");
        game.act("use");
        // With nothing remembered, the item sends the player to y 64, not to the y 100 used by
        // /pocket leave.
        assertAt(game.player, overworld, 0.5, 64, 0.5);
    }

    @Test
    void pigInsideThePocketWithNothingRememberedStays() throws Throwable {
        game.act("/pocket enter");
        // Setting the field moves the pig without teleporting it, so it keeps 10.5, 70, 8.5, and
        // act now fires the callbacks because both share a world.
        game.pig.world = pocket;
        assertTrue(output(() -> game.act("use pig")).contains("Некуда вернуть моба!"));
        assertAt(game.pig, pocket, 10.5, 70, 8.5);
    }

    @Test
    void bundleBuildsTheRoomOnlyOverAirOrVoidAir() {
        pocket.method_8501(new class_2338(0, 64, 0), class_2246.field_10034.method_9564());
        // An occupied floor position stops the build: the player still goes in, but (0, 68, 0)
        // stays field_10124.
        game.act("use");
        assertTrue(pocketHas(0, 64, 0, class_2246.field_10034));
        assertTrue(pocketHas(0, 68, 0, class_2246.field_10124));

        game.act("use");
        // field_10243 counts as free like field_10124, so the third use, which follows the trip
        // back out, builds the room.
        pocket.method_8501(new class_2338(0, 64, 0), class_2246.field_10243.method_9564());
        game.act("use");
        assertRoom();
    }

    @Test
    void rightClicksPassForAnotherItemOrAnEntityNotLiving() {
        class_1268 hand = class_1268.field_5808;
        // A plain class_1297 rather than a class_1309; the callback must return field_5811, the
        // result the invokers give when no listener answers otherwise.
        class_1297 notLiving = new class_1297(overworld, new class_243(9.5, 70, 8.5));
        assertEquals(class_1269.field_5811, UseEntityCallback.EVENT.invoker().interact(game.player, overworld, hand, notLiving, null));
        // After the swap the main hand holds an item stack with a null item, so every later call
        // on field_5808 must pass and nothing moves.
        game.act("swap");
        assertEquals(class_1269.field_5811, UseEntityCallback.EVENT.invoker().interact(game.player, overworld, hand, game.pig, null));
        assertEquals(class_1269.field_5811, UseItemCallback.EVENT.invoker().interact(game.player, overworld, hand));
        assertAt(notLiving, overworld, 9.5, 70, 8.5);
        assertAt(game.pig, overworld, 10.5, 70, 8.5);
        assertAt(game.player, overworld, 8.5, 70, 8.5);
    }
}
