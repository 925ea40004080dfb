/*
 * Drives the mod through ExampleHost: the class loads it once, and each test gets a fresh Level
 * and starts with the vein-mine key held. Each test then places blocks, picks the held tool and
 * breaks the bottom of a column at the origin. Checks are on how many blocks went, the tool's
 * damage and the last message to the shared server player.
 */
package com.example.chainmining;

import static example.ExampleHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.chainmining.config.ChainMiningConfig;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ChainMiningTest {
    private static final List<String> KEYS = start();
    private final Level level = new Level();

    /**
     * Resets what tests change: durability checks back on, and V released then pressed, so the
     * server flag is true even after veinMineKey released it.
     */
    @BeforeEach
    void pressVeinMineKey() {
        ChainMiningConfig.RESPECT_TOOL_DURABILITY.set(true);
        press(GLFW.GLFW_KEY_V, false);
        press(GLFW.GLFW_KEY_V, true);
    }

    @Test
    void keyMappingsOnVAndM() {
        assertEquals(List.of("key.chainmining.veinmine V", "key.chainmining.modeswitch M"), KEYS);
    }

    @Test
    void veinMineKey() {
        assertTrue(SERVER_PLAYER.getPersistentData().getBoolean("veinMiningKeyPressed"));
        press(GLFW.GLFW_KEY_V, false);
        assertFalse(SERVER_PLAYER.getPersistentData().getBoolean("veinMiningKeyPressed"));
    }

    @Test
    void modeSwitch() {
        hold(PICKAXE);
        press(GLFW.GLFW_KEY_M, true);
        assertEquals("Switched to 5x5 mode", Minecraft.getInstance().player.lastMessage);
        // The column is three blocks high: 5x5 mode takes all 3 and 3x3 mode takes 2, so only the
        // wider area reaches the top one.
        assertEquals(3, mine(STONE, 3));
        press(GLFW.GLFW_KEY_M, true);
        assertEquals("Switched to 3x3 mode", Minecraft.getInstance().player.lastMessage);
        assertEquals(2, mine(STONE, 3));
    }

    @Test
    void logVein() {
        level.setBlock(new BlockPos(1, 4, 1), LOG.defaultBlockState());
        level.setBlock(new BlockPos(2, 0, 0), LOG.defaultBlockState());
        hold(PICKAXE);
        assertEquals(1, mine(LOG, 4));
        assertEquals("Need an axe for mining!", SERVER_PLAYER.lastMessage);
        ItemStack axe = hold(AXE);
        // (1,4,1) touches the top log (0,3,0) only diagonally, and (2,0,0) has a gap from the
        // column, so 5 is the four column logs plus the diagonal one.
        assertEquals(5, mine(LOG, 4));
        assertEquals(4, axe.getDamageValue());
    }

    @Test
    void oreVein() {
        hold(AXE);
        assertEquals(1, mine(ORE, 3));
        assertEquals("Need appropriate tool for mining!", SERVER_PLAYER.lastMessage);
        hold(PICKAXE);
        assertEquals(3, mine(ORE, 3));
    }

    @Test
    void area() {
        level.setBlock(new BlockPos(1, 1, 1), STONE.defaultBlockState());
        level.setBlock(new BlockPos(-1, 0, 0), ORE.defaultBlockState());
        hold(PICKAXE);
        // 3 is the two column stones the 3x3 area reaches plus (1,1,1); the ore at (-1,0,0) sits
        // next to the broken block but is not stone, so it stays.
        assertEquals(3, mine(STONE, 3));
    }

    @Test
    void crouchingAndEmptyHand() {
        hold(AXE);
        SERVER_PLAYER.crouching = true;
        assertEquals(1, mine(LOG, 3));
        SERVER_PLAYER.crouching = false;
        hold(null);
        assertEquals(1, mine(LOG, 3));
        assertEquals("No tool equipped!", SERVER_PLAYER.lastMessage);
    }

    @Test
    void durabilityThreshold() {
        ItemStack axe = hold(AXE);
        // 250 maximum minus 240 damage leaves 10, the default threshold, so only the host's own
        // break goes.
        axe.setDamageValue(240);
        assertEquals(1, mine(LOG, 10));
        assertEquals("§c⚠ Warning: Tool has low durability! Vein mining stopped.", SERVER_PLAYER.lastMessage);
        // From 235 the mod breaks five logs, one damage each, and stops once damage reaches 240.
        axe.setDamageValue(235);
        mine(LOG, 10);
        assertEquals(240, axe.getDamageValue());
        assertEquals("§c⚠ Tool durability too low! Stopping mining operation.", SERVER_PLAYER.lastMessage);
        ChainMiningConfig.RESPECT_TOOL_DURABILITY.set(false);
        assertEquals(10, mine(LOG, 10));
    }

    @Test
    void configFile() {
        // Writes 3 to the file and keeps 64 only in memory; registering again reloads the file, so
        // mining sees 3.
        ChainMiningConfig.MAX_BLOCKS_PER_OPERATION.set(3);
        ChainMining.saveConfig();
        ChainMiningConfig.MAX_BLOCKS_PER_OPERATION.set(64);
        // Forge reads the saved file again.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ChainMiningConfig.SPEC);
        hold(AXE);
        int gone = mine(LOG, 5);
        // Restored and saved before the asserts, so a failing assert cannot leave 3 in the file
        // for other tests.
        ChainMiningConfig.MAX_BLOCKS_PER_OPERATION.set(64);
        ChainMining.saveConfig();
        assertEquals(3, gone);
        assertEquals("§e⚠ Reached block limit!", SERVER_PLAYER.lastMessage);
    }

    // Breaks the bottom of a column; returns how many blocks went.
    private int mine(Block block, int height) {
        for (int y = 0; y < height; y++) {
            level.setBlock(new BlockPos(0, y, 0), block.defaultBlockState());
        }
        return breakBlock(level, new BlockPos(0, 0, 0));
    }
}
