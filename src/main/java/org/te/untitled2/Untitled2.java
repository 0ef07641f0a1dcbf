/*
 * Entry point for the mod's common code: onInitialize calls the register methods of the dimension
 * holder, the pocket command and the bundle-use handler, in that order.
 */
package org.te.untitled2;

import net.fabricmc.api.ModInitializer;

import org.te.untitled2.command.TeleportCommand;
import org.te.untitled2.dimension.ModDimensions;
import org.te.untitled2.event.BundleUseHandler;

public class Untitled2 implements ModInitializer {
    public static final String MOD_ID = "untitled2";

    @Override
    public void onInitialize() {
        ModDimensions.register();
        TeleportCommand.register();
        BundleUseHandler.register();
    }
}
