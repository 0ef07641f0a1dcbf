/*
 * Holds the pocket world key, built from MOD_ID and "pocket"; register() is empty, so server
 * lookups by this key can return null, and each one is checked.
 */
package org.te.untitled2.dimension;

import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

import org.te.untitled2.Untitled2;

public class ModDimensions {
    
    public static final class_5321<class_1937> POCKET_KEY = class_5321.method_29179(
        class_7924.field_41223,
        class_2960.method_60655(Untitled2.MOD_ID, "pocket")
    );

    public static void register() {
    }
}
