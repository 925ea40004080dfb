// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.HashMap;

/**
 * Holds only Boolean values, unlike Minecraft's mixed tags.
 */
public class CompoundTag extends HashMap<String, Boolean> {
    public boolean getBoolean(String key) {
        return getOrDefault(key, false);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }
}
