// The example host: does Forge's and the game's part, on the stand-ins.
package example;

import com.example.chainmining.ChainMining;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import org.lwjgl.glfw.GLFW;

public class ExampleHost {
    public static final ServerPlayer SERVER_PLAYER = new ServerPlayer();
    public static final Block LOG = block("oak_log");
    public static final Block ORE = block("coal_ore");
    public static final Block STONE = block("stone");
    public static final Item AXE = new AxeItem(250, LOG);
    public static final Item PICKAXE = new Item(250, ORE, STONE);

    public static void main(String[] args) {
        System.out.println("Key mappings: " + start());
        Level level = new Level();
        for (int i = 0; i < 25; i++) {
            level.setBlock(new BlockPos(i / 5, -1, i % 5), STONE.defaultBlockState());
            level.setBlock(new BlockPos(i / 5, i % 5, 0), (i < 5 ? LOG : ORE).defaultBlockState());
        }
        hold(AXE);
        press(GLFW.GLFW_KEY_V, true);
        breakBlock(level, new BlockPos(0, 0, 0));
        press(GLFW.GLFW_KEY_M, true);
        hold(PICKAXE);
        breakBlock(level, new BlockPos(2, -1, 2));
        press(GLFW.GLFW_KEY_V, false);
    }

    // Forge's part. Returns the key mappings that the mod registered.
    public static List<String> start() {
        ModLoadingContext.get().load(ChainMining.class);
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.post(new FMLCommonSetupEvent());
        RegisterKeyMappingsEvent keys = modBus.post(new RegisterKeyMappingsEvent(new ArrayList<>()));
        Minecraft.getInstance().player = new LocalPlayer();
        Minecraft.getInstance().serverPlayer = SERVER_PLAYER;
        return keys.mappings().stream().map(key -> key.name + " " + (char) key.key).toList();
    }

    public static Block block(String path) {
        Block block = new Block();
        ForgeRegistries.BLOCKS.put(block, ResourceLocation.tryBuild("minecraft", path));
        return block;
    }

    public static ItemStack hold(Item item) {
        ItemStack stack = new ItemStack(item);
        SERVER_PLAYER.mainHand = stack;
        return stack;
    }

    public static void press(int key, boolean down) {
        System.out.println((down ? "Press " : "Release ") + (char) key);
        KeyMapping.setKeyDown(key, down);
        // Posts one bare key event per change; the game's key event carries the key and the
        // action.
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key());
        System.out.println("  server flag: " + SERVER_PLAYER.getPersistentData().getBoolean("veinMiningKeyPressed"));
    }

    // Breaks a block as the server does, dropping the state read first. Returns how many went.
    public static int breakBlock(Level level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        System.out.println("Break " + ForgeRegistries.BLOCKS.getKey(state.getBlock()) + " at " + pos);
        int drops = level.drops.size();
        // Unlike the game's server, the block is removed and counted whatever listeners did, and
        // this break puts no damage on the held tool.
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, SERVER_PLAYER));
        level.remove(pos);
        level.drops.add(state);
        drops = level.drops.size() - drops;
        System.out.println("  " + drops + " blocks gone, tool damage " + SERVER_PLAYER.getMainHandItem().getDamageValue());
        return drops;
    }
}
