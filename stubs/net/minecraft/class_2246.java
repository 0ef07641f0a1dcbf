// Stand-in for Minecraft's Blocks.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = new class_2248();
    public static final class_2248 field_10243 = new class_2248();
    public static final class_2248 field_10161 = new class_2248();
    public static final class_2248 field_10171 = new class_2248();
    public static final class_2248 field_9980 = new class_2248();
    public static final class_2248 field_10034 = new class_2248();
    public static final class_2248 field_10181 = new class_2248();
}
