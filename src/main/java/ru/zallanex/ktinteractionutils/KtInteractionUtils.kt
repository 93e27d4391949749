/*
 * Mod entry point; construction registers the ModNetwork channel before any packet is sent.
 */
package ru.zallanex.ktinteractionutils

import net.minecraftforge.fml.common.Mod

import ru.zallanex.ktinteractionutils.network.ModNetwork

@Mod("ktinteractionutils")
class KtInteractionUtils {
    init {
        ModNetwork.register()
    }
}
