// Stand-in for Minecraft's Entity.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final UUID uuid = UUID.randomUUID();
    public class_3218 world;
    public class_243 pos;
    public float yaw;
    public float pitch;

    public class_1297(class_3218 world, class_243 pos) {
        this.world = world;
        this.pos = pos;
    }

    public UUID method_5667() {
        return uuid;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public double method_23317() {
        return pos.x();
    }

    public double method_23318() {
        return pos.y();
    }

    public double method_23321() {
        return pos.z();
    }

    /**
     * Moves this same entity and returns it; Minecraft, across dimensions, returns a new copy and
     * removes the original.
     */
    public class_1297 method_5731(class_5454 target) {
        world = target.world();
        pos = target.pos();
        yaw = target.yaw();
        pitch = target.pitch();
        target.postTransition().onTransition(this);
        return this;
    }

    @Override
    public String toString() {
        return world.method_27983() + " " + pos.x() + " " + pos.y() + " " + pos.z();
    }
}
