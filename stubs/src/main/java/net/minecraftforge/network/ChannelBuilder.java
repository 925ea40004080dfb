// Stand-in for Forge's ChannelBuilder.
package net.minecraftforge.network;

import java.util.function.BiPredicate;
import net.minecraft.resources.ResourceLocation;

public class ChannelBuilder {
    /**
     * The name and the version settings are ignored here; Forge checks them between peers.
     */
    public static ChannelBuilder named(ResourceLocation name) {
        return new ChannelBuilder();
    }

    public ChannelBuilder optional() {
        return this;
    }

    public ChannelBuilder networkProtocolVersion(int version) {
        return this;
    }

    public ChannelBuilder clientAcceptedVersions(BiPredicate<?, ?> test) {
        return this;
    }

    public ChannelBuilder serverAcceptedVersions(BiPredicate<?, ?> test) {
        return this;
    }

    public SimpleChannel simpleChannel() {
        return new SimpleChannel();
    }
}
