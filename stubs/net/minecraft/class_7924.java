// Stand-in for Minecraft's RegistryKeys.
package net.minecraft;

public class class_7924 {
    public static final class_5321<Object> field_41223 = class_5321.method_29179(null, class_2960.method_60655("minecraft", "dimension"));
}
