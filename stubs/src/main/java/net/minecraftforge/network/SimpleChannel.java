// Stand-in for Forge's SimpleChannel; it holds one message type.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;
import java.util.function.BiConsumer;
import java.util.function.Function;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;

public class SimpleChannel {
    private MessageBuilder<?> message;

    public <T> MessageBuilder<T> messageBuilder(Class<T> type) {
        return new MessageBuilder<>();
    }

    /**
     * Ignores the target: encodes, decodes and runs the handler right here on this thread, with
     * the host's server player as sender, instead of sending to a server.
     */
    public <T> void send(T message, PacketDistributor target) {
        MessageBuilder<T> builder = (MessageBuilder<T>) this.message;
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        builder.encoder.accept(message, buffer);
        builder.consumer.accept(builder.decoder.apply(buffer),
                new CustomPayloadEvent.Context(Minecraft.getInstance().serverPlayer));
    }

    public class MessageBuilder<T> {
        private BiConsumer<T, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, T> decoder;
        private BiConsumer<T, CustomPayloadEvent.Context> consumer;

        public MessageBuilder<T> encoder(BiConsumer<T, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<T> decoder(Function<FriendlyByteBuf, T> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<T> consumerMainThread(BiConsumer<T, CustomPayloadEvent.Context> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            message = this;
        }
    }
}
