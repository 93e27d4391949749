// Stand-in for Forge's networking: a packet's context, and the registry of channels.
package net.minecraftforge.network

import net.minecraft.resources.ResourceLocation
import net.minecraft.server.level.ServerPlayer
import net.minecraftforge.network.simple.SimpleChannel

class NetworkEvent {
    class Context(val sender: ServerPlayer?) {
        val work = ArrayList<() -> Unit>()

        /**
         * Work is only stored here; Forge schedules it on the main thread.
         */
        fun enqueueWork(task: () -> Unit) = work.add(task)
        fun setPacketHandled(handled: Boolean) {}
    }
}

object NetworkRegistry {
    fun newSimpleChannel(name: ResourceLocation, version: () -> String, client: (String) -> Boolean, server: (String) -> Boolean) =
        SimpleChannel()
}
