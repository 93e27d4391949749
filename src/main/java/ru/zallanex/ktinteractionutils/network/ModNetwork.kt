/*
 * Creates the mod's network channel and registers KeyInteractPacket on it, wiring the companion's
 * encode, decode and handle as the message functions.
 */
package ru.zallanex.ktinteractionutils.network

import net.minecraft.resources.ResourceLocation
import net.minecraftforge.network.NetworkRegistry
import net.minecraftforge.network.simple.SimpleChannel

object ModNetwork {
    private const val PROTOCOL_VERSION = "1"
    /**
     * Both sides accept only the exact version string, so a peer with a different PROTOCOL_VERSION
     * is rejected.
     */
    val CHANNEL: SimpleChannel = NetworkRegistry.newSimpleChannel(
        ResourceLocation("ktinteractionutils", "main"),
        { PROTOCOL_VERSION },
        { it == PROTOCOL_VERSION },
        { it == PROTOCOL_VERSION }
    )

    fun register() {
        // Message ids count up from 0, so each message type gets a distinct id.
        var id = 0
        CHANNEL.registerMessage(
            id++,
            KeyInteractPacket::class.java,
            KeyInteractPacket.Companion::encode,
            KeyInteractPacket.Companion::decode,
            KeyInteractPacket.Companion::handle
        )
    }
}
