/*
 * Sets up the mod's single network channel, chainmining:main, and registers VeinMiningKeyPacket on
 * it so the client can report the vein-mine key state to the server.
 */
package com.example.chainmining.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.SimpleChannel;

public class NetworkHandler {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both accept predicates return true for every status and version, so the channel version
     * never causes a peer to be rejected.
     */
    public static final SimpleChannel INSTANCE = ChannelBuilder.named(ResourceLocation.tryBuild("chainmining", "main"))
            .optional()
            .networkProtocolVersion(1)
            .clientAcceptedVersions((status, version) -> true)
            .serverAcceptedVersions((status, version) -> true)
            .simpleChannel();

    /**
     * Must run before any send; the handler is invoked on the main thread, where game state can be
     * changed.
     */
    public static void init() {
        INSTANCE.messageBuilder(VeinMiningKeyPacket.class)
               .encoder(VeinMiningKeyPacket::encode)
               .decoder(VeinMiningKeyPacket::decode)
               .consumerMainThread(VeinMiningKeyPacket::handle)
               .add();
    }

    public static void sendToServer(VeinMiningKeyPacket packet) {
        INSTANCE.send(packet, PacketDistributor.SERVER.noArg());
    }
}
