// Stand-in for Forge's packet channel: a packet sent to the server is encoded, decoded and handled at once.
package net.minecraftforge.network.simple

import java.util.function.Supplier

import net.minecraft.client.Minecraft
import net.minecraft.network.FriendlyByteBuf
import net.minecraftforge.network.NetworkEvent

class SimpleChannel {
    private val messages = HashMap<Class<*>, (Any) -> Unit>()

    /**
     * The index is ignored, and enqueued work runs right after the handler instead of on Forge's
     * main thread.
     */
    fun <M : Any> registerMessage(index: Int, type: Class<M>, encoder: (M, FriendlyByteBuf) -> Unit,
                                  decoder: (FriendlyByteBuf) -> M, handler: (M, Supplier<NetworkEvent.Context>) -> Unit) {
        messages[type] = { message ->
            val buf = FriendlyByteBuf().also { encoder(type.cast(message), it) }
            val context = NetworkEvent.Context(Minecraft.getInstance().player)
            handler(decoder(FriendlyByteBuf(buf.array())), Supplier { context })
            context.work.forEach { it() }
        }
    }

    fun sendToServer(message: Any) = messages[message.javaClass]?.invoke(message) ?: error("Unregistered message: $message")
}
