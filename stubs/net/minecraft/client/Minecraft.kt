// Stand-in for Minecraft's client; client and server share one process here.
package net.minecraft.client

import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.phys.HitResult

class Minecraft {
    var screen: Any? = null
    var hitResult: HitResult? = null
    /**
     * Holds a server player here, whereas Minecraft's client holds a LocalPlayer.
     */
    var player: ServerPlayer? = null

    companion object {
        private val instance = Minecraft()
        fun getInstance() = instance
    }
}
