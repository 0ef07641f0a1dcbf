// Stand-in for Minecraft's RegistryKey: the same registry and id give the same key.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5321<T> {
    private static final Map<String, class_5321<?>> KEYS = new HashMap<>();
    private final class_2960 value;

    private class_5321(class_2960 value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> class_5321<T> method_29179(class_5321<?> registry, class_2960 value) {
        return (class_5321<T>) KEYS.computeIfAbsent(registry + "/" + value, name -> new class_5321<>(value));
    }

    /**
     * Gives only the id; the game's key text also names its registry.
     */
    @Override
    public String toString() {
        return value.toString();
    }
}
