// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft;

public class class_3222 extends class_1657 {
    public class_3222(class_3218 world, class_243 pos) {
        super(world, pos);
    }

    public class_3222 method_61275(class_5454 target) {
        method_5731(target);
        return this;
    }

    public void method_64398(class_2561 message) {
        method_7353(message, false);
    }
}
