// Stand-in for Minecraft's PlayerEntity: overlay shows a message on the action bar.
package net.minecraft;

public class class_1657 extends class_1309 {
    public class_1657(class_3218 world, class_243 pos) {
        super(world, pos);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println((overlay ? "[action bar] " : "[chat] ") + message.string());
    }
}
