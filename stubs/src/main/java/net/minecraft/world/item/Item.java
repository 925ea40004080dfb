// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.Set;
import net.minecraft.world.level.block.Block;

public class Item {
    final int maxDamage;
    final Set<Block> correctFor;

    public Item(int maxDamage, Block... correctFor) {
        this.maxDamage = maxDamage;
        // Repeated or null blocks throw here.
        this.correctFor = Set.of(correctFor);
    }
}
