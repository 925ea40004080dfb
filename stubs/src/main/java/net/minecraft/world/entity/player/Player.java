// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class Player {
    public String lastMessage;
    public boolean crouching;
    public ItemStack mainHand = ItemStack.EMPTY;
    private final CompoundTag persistentData = new CompoundTag();

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public boolean isCrouching() {
        return crouching;
    }

    public ItemStack getMainHandItem() {
        return mainHand;
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        // Only records and prints the text; the game delivers it to the player's screen.
        lastMessage = message.getString();
        System.out.println((actionBar ? "  [action bar] " : "  [chat] ") + lastMessage);
    }
}
