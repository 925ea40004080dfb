// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Level extends HashMap<BlockPos, BlockState> {
    private static final BlockState AIR = new Block().defaultBlockState();
    public final List<BlockState> drops = new ArrayList<>();

    public BlockState getBlockState(BlockPos pos) {
        return getOrDefault(pos, AIR);
    }

    public void setBlock(BlockPos pos, BlockState state) {
        put(pos, state);
    }

    /**
     * Keeps broken states in a list instead of spawning item entities.
     */
    public void destroyBlock(BlockPos pos, boolean drop, Player entity) {
        BlockState state = remove(pos);
        if (state != null && drop) {
            drops.add(state);
        }
    }
}
