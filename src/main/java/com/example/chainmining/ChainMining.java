/*
 * Extends block breaking so that, while a player holds the vein-mine key, one broken block takes
 * similar blocks with it on the server. The client side registers two key bindings, toggles the
 * 3x3/5x5 flag from one of them, and sends each change in the other key's held state to the server
 * through NetworkHandler. On the server side, onBlockBreak reads a persistent player flag, checks
 * the tool and classifies the block by substrings of its registry name. It then gathers targets
 * either as a cube around the start or by flood fill, and hands them to mineBlocks, which destroys
 * them with drops and wears the tool one point per block. Block limits and durability rules come
 * from ChainMiningConfig.
 */
package com.example.chainmining;

import com.example.chainmining.config.ChainMiningConfig;
import com.example.chainmining.network.NetworkHandler;
import com.example.chainmining.network.VeinMiningKeyPacket;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import org.lwjgl.glfw.GLFW;

@Mod("chainmining")
public class ChainMining {
    public static final String MODID = "chainmining";
    private static boolean veinMiningEnabled = true;
    private static KeyMapping veinMineKey;
    private static KeyMapping modeSwitchKey;
    /**
     * Read by getAreaBlocks to pick the cube radius; in the shown code only the client key handler
     * flips it.
     */
    private static boolean is5x5Mode = false;
    /**
     * Last held state sent to the server, so a packet goes out only when the key is pressed or
     * released, not on every key event.
     */
    private static boolean wasVeinMineKeyDown = false;

    public ChainMining() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ChainMiningConfig.SPEC);

        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setup);
        // A dedicated server strips registerKeyBindings.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            FMLJavaModLoadingContext.get().getModEventBus().addListener(this::registerKeyBindings);
        }
        MinecraftForge.EVENT_BUS.register(this);

        // Registers the packet on the channel; sendToServer in onKeyInput relies on this having
        // run.
        NetworkHandler.init();
    }

    private void setup(final FMLCommonSetupEvent event) {
    }

    @OnlyIn(Dist.CLIENT)
    private void registerKeyBindings(final RegisterKeyMappingsEvent event) {
        // V and M are only the default keys; players can rebind both in the controls screen.
        veinMineKey = new KeyMapping("key.chainmining.veinmine", 
            GLFW.GLFW_KEY_V, "key.categories.chainmining");
        modeSwitchKey = new KeyMapping("key.chainmining.modeswitch", 
            GLFW.GLFW_KEY_M, "key.categories.chainmining");
        event.register(veinMineKey);
        event.register(modeSwitchKey);
    }

    @SubscribeEvent
    @OnlyIn(Dist.CLIENT)
    public void onKeyInput(InputEvent.Key event) {
        // consumeClick takes one queued press per call, so each press flips the mode once.
        if (modeSwitchKey.consumeClick()) {
            is5x5Mode = !is5x5Mode;
            LocalPlayer player = Minecraft.getInstance().player;
            if (player != null) {
                player.displayClientMessage(Component.literal("Switched to " + (is5x5Mode ? "5x5" : "3x3") + " mode"), false);
            }
        }

        // Update vein mining state
        if (veinMineKey.isDown() != wasVeinMineKeyDown) {
            wasVeinMineKeyDown = veinMineKey.isDown();
            NetworkHandler.sendToServer(new VeinMiningKeyPacket(wasVeinMineKeyDown));
        }
    }

    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        Level level = (Level) event.getLevel();
        BlockPos pos = event.getPos();
        BlockState state = event.getState();
        Block block = state.getBlock();

        // Vein mining runs only when this player's persistent data holds veinMiningKeyPressed as
        // true; an absent key reads as false.
        boolean isVeinMiningActive = player.getPersistentData().getBoolean("veinMiningKeyPressed");
        // Crouching skips vein mining, leaving only the normal single-block break.
        if (isVeinMiningActive && !player.isCrouching()) {
            ItemStack tool = player.getMainHandItem();
            // An empty hand or low durability returns before anything is gathered, and the event
            // is not canceled, so the original block still breaks.
            if (!checkToolDurability(tool, player)) {
                return;
            }

            boolean isWood = isWoodBlock(block);
            boolean isOre = isOre(block);
            boolean isBasicBlock = isBasicBlock(block);

            // A name can match several groups: minecraft:redstone_ore contains both "ore" and
            // "stone", so isBasicBlock is true and the cube area is used rather than the flood
            // fill.
            if (isWood || isOre || isBasicBlock) {
                // isWood alone decides the tool rule, even when the block also matched the ore or
                // basic patterns.
                if (canMineBlock(player, state, isWood)) {
                    Set<BlockPos> toMine = isBasicBlock ? 
                        getAreaBlocks(level, pos, block) :
                        getConnectedBlocks(level, pos, block);
                    // The normal break takes the start block; mineBlocks counts it.
                    toMine.remove(pos);
                    mineBlocks(level, toMine, player);
                } else {
                    player.displayClientMessage(Component.literal("Need " + 
                        (isWood ? "an axe" : "appropriate tool") + " for mining!"), true);
                }
            }
        }
    }

    /**
     * Returns false, after telling the player why, when nothing is held, or when durability checks
     * are on and remaining uses are at or below the threshold; for example, max 250, damage 242
     * and threshold 10 give 8 remaining, so vein mining stops.
     */
    private boolean checkToolDurability(ItemStack tool, Player player) {
        if (tool.isEmpty()) {
            player.displayClientMessage(Component.literal("No tool equipped!"), true);
            return false;
        }

        if (!ChainMiningConfig.RESPECT_TOOL_DURABILITY.get()) {
            return true;
        }

        int remainingDurability = tool.getMaxDamage() - tool.getDamageValue();
        if (remainingDurability <= ChainMiningConfig.TOOL_DURABILITY_THRESHOLD.get()) {
            player.displayClientMessage(Component.literal("§c⚠ Warning: Tool has low durability! Vein mining stopped."), true);
            return false;
        }

        return true;
    }

    /**
     * Scans every position of a cube centred on startPos (27 for radius 1, 125 for radius 2) and
     * keeps those holding exactly targetBlock, the start included; no block limit applies here
     * because mineBlocks enforces it.
     */
    private Set<BlockPos> getAreaBlocks(Level level, BlockPos startPos, Block targetBlock) {
        Set<BlockPos> toMine = new HashSet<>();
        int radius = is5x5Mode ? 2 : 1; // 5x5 = radius 2, 3x3 = radius 1

        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos pos = startPos.offset(x, y, z);
                    if (level.getBlockState(pos).getBlock() == targetBlock) {
                        toMine.add(pos);
                    }
                }
            }
        }
        return toMine;
    }

    /**
     * Flood fill over all 26 neighbours, diagonals included, collecting positions whose block
     * equals targetBlock. Because the queue is a HashSet, the visiting order is arbitrary and a
     * position is queued at most once at a time, while visited prevents revisits.
     */
    private Set<BlockPos> getConnectedBlocks(Level level, BlockPos startPos, Block targetBlock) {
        Set<BlockPos> toMine = new HashSet<>();
        Set<BlockPos> visited = new HashSet<>();
        Set<BlockPos> queue = new HashSet<>();
        queue.add(startPos);

        // The size is checked before each step, so up to MAX_BLOCKS_PER_OPERATION + 1 positions,
        // the start included, can be gathered; with a limit of 64 that is at most 65, then 64 once
        // the caller removes the start.
        while (!queue.isEmpty() && toMine.size() <= ChainMiningConfig.MAX_BLOCKS_PER_OPERATION.get()) {
            BlockPos pos = queue.iterator().next();
            queue.remove(pos);

            if (visited.contains(pos))
                continue;
            visited.add(pos);

            // Only matching blocks enqueue their neighbours, so the fill never crosses other
            // blocks.
            if (level.getBlockState(pos).getBlock() == targetBlock) {
                toMine.add(pos);

                // Check adjacent blocks
                for (int x = -1; x <= 1; x++) {
                    for (int y = -1; y <= 1; y++) {
                        for (int z = -1; z <= 1; z++) {
                            if (x == 0 && y == 0 && z == 0)
                                continue;

                            BlockPos newPos = pos.offset(x, y, z);
                            if (!visited.contains(newPos) &&
                                    level.getBlockState(newPos).getBlock() == targetBlock) {
                                queue.add(newPos);
                            }
                        }
                    }
                }
            }
        }
        return toMine;
    }

    private void mineBlocks(Level level, Set<BlockPos> toMine, Player player) {
        ItemStack tool = player.getMainHandItem();
        // Starts at 1 to count the block the player broke: with a limit of 64, the loop breaks
        // after 63 extra blocks are destroyed, giving 64 in total.
        int blocksMined = 1;

        for (BlockPos pos : toMine) {
            if (blocksMined >= ChainMiningConfig.MAX_BLOCKS_PER_OPERATION.get()) {
                player.displayClientMessage(Component.literal("§e⚠ Reached block limit!"), true);
                break;
            }

            // Durability is rechecked before every block, so the run stops as soon as wear reaches
            // the threshold instead of relying on the single check made up front.
            if (ChainMiningConfig.RESPECT_TOOL_DURABILITY.get()) {
                int currentDurability = tool.getMaxDamage() - tool.getDamageValue();
                if (currentDurability <= ChainMiningConfig.TOOL_DURABILITY_THRESHOLD.get()) {
                    player.displayClientMessage(Component.literal("§c⚠ Tool durability too low! Stopping mining operation."), true);
                    return;
                }
            }

            // The true flag makes each destroyed block drop its items, attributed to the player.
            level.destroyBlock(pos, true, player);
            // Adds exactly one point of damage per destroyed block by writing the damage value
            // directly.
            tool.setDamageValue(tool.getDamageValue() + 1);
            blocksMined++;
        }
    }

    /**
     * Wood needs any AxeItem in the main hand; other blocks use the held item's own
     * correct-tool-for-drops rule for that state.
     */
    private boolean canMineBlock(Player player, BlockState state, boolean isWood) {
        ItemStack mainHand = player.getMainHandItem();

        if (isWood) {
            return mainHand.getItem() instanceof AxeItem;
        }

        // For ores and basic blocks, check if the tool is appropriate
        return mainHand.isCorrectToolForDrops(state);
    }

    private boolean isWoodBlock(Block block) {
        // Matches on the full namespace:path key, so the namespace text can match as well; for
        // example, minecraft:oak_log contains "log".
        String blockName = ForgeRegistries.BLOCKS.getKey(block).toString();
        return blockName.contains("log") || blockName.contains("wood") ||
                blockName.contains("stem") || blockName.contains("hyphae");
    }

    private boolean isOre(Block block) {
        String blockName = ForgeRegistries.BLOCKS.getKey(block).toString();

        // Check for vanilla and common modded ore patterns
        return blockName.contains("ore") ||
                blockName.contains("raw_ore") ||
                isCustomOre(blockName);
    }

    /**
     * Matches on words alone, so any block whose key contains one of them counts, for example
     * minecraft:gold_block.
     */
    private boolean isCustomOre(String blockName) {
        return blockName.contains("copper") ||
                blockName.contains("tin") ||
                blockName.contains("aluminum") ||
                blockName.contains("silver") ||
                blockName.contains("uranium") ||
                blockName.contains("iron") ||
                blockName.contains("gold") ||
                blockName.contains("diamond") ||
                blockName.contains("emerald") ||
                blockName.contains("lapis") ||
                blockName.contains("redstone") ||
                blockName.contains("quartz") ||
                blockName.contains("ancient_debris");
    }

    /**
     * Blocks matching here are gathered as a cube rather than by connection.
     */
    private boolean isBasicBlock(Block block) {
        String blockName = ForgeRegistries.BLOCKS.getKey(block).toString();
        return blockName.contains("dirt") ||
                blockName.contains("grass") ||
                blockName.contains("sand") ||
                blockName.contains("gravel") ||
                blockName.contains("stone") ||
                blockName.contains("deepslate") ||
                blockName.contains("netherrack") ||
                blockName.contains("end_stone");
    }

    /**
     * Writes the common config's current values back through its spec.
     */
    public static void saveConfig() {
        ChainMiningConfig.SPEC.save();
    }
}
