// Stand-in for Forge's registries.
package net.minecraftforge.registries;

import java.util.HashMap;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class ForgeRegistries {
    public static final Registry<Block> BLOCKS = new Registry<>();

    public static class Registry<T> extends HashMap<T, ResourceLocation> {
        public ResourceLocation getKey(T value) {
            return get(value);
        }
    }
}
