// Stand-in for Minecraft's KeyMapping.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

/**
 * Each key press adds one click in setKeyDown here, while Minecraft counts clicks in a separate
 * click call.
 */
public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();
    public final String name;
    public final int key;
    private boolean down;
    private int clicks;

    public KeyMapping(String name, int key, String category) {
        this.name = name;
        this.key = key;
        ALL.add(this);
    }

    // The host's keyboard; a press counts one click.
    public static void setKeyDown(int key, boolean down) {
        for (KeyMapping mapping : ALL) {
            if (mapping.key == key) {
                mapping.clicks += down ? 1 : 0;
                mapping.down = down;
            }
        }
    }

    public boolean isDown() {
        return down;
    }

    public boolean consumeClick() {
        return clicks > 0 && clicks-- > 0;
    }
}
