// Stand-in for Minecraft's AxeItem.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class AxeItem extends Item {
    public AxeItem(int maxDamage, Block... correctFor) {
        super(maxDamage, correctFor);
    }
}
