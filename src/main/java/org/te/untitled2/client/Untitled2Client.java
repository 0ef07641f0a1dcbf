/*
 * Client-only entry point whose initializer is empty, so the client side adds no setup.
 */
package org.te.untitled2.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class Untitled2Client implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
    }
}
