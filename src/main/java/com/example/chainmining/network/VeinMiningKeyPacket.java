/*
 * Carries the vein-mine key state from client to server as one boolean; decode reads what encode
 * wrote, and handle stores it in the sending player's persistent data until the next packet
 * overwrites it.
 */
package com.example.chainmining.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;

public class VeinMiningKeyPacket {
    private final boolean pressed;

    public VeinMiningKeyPacket(boolean pressed) {
        this.pressed = pressed;
    }

    public static void encode(VeinMiningKeyPacket packet, FriendlyByteBuf buffer) {
        buffer.writeBoolean(packet.pressed);
    }

    public static VeinMiningKeyPacket decode(FriendlyByteBuf buffer) {
        return new VeinMiningKeyPacket(buffer.readBoolean());
    }

    public static void handle(VeinMiningKeyPacket packet, CustomPayloadEvent.Context context) {
        context.getSender().getPersistentData().putBoolean("veinMiningKeyPressed", packet.pressed);
    }
}
