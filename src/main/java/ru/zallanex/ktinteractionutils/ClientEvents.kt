/*
 * On the client, turns a key press into a KeyInteractPacket sent to the server through
 * ModNetwork's channel. The press must be a fresh press, not a repeat or release, with no screen
 * open and the crosshair on a block. The packet carries the key's short uppercase name and that
 * block's position.
 */
package ru.zallanex.ktinteractionutils

import com.mojang.blaze3d.platform.InputConstants

import net.minecraft.client.Minecraft
import net.minecraft.world.phys.BlockHitResult
import net.minecraft.world.phys.HitResult
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.client.event.InputEvent
import net.minecraftforge.eventbus.api.SubscribeEvent
import net.minecraftforge.fml.common.Mod

import ru.zallanex.ktinteractionutils.network.KeyInteractPacket
import ru.zallanex.ktinteractionutils.network.ModNetwork

@Mod.EventBusSubscriber(value = [Dist.CLIENT], modid = "ktinteractionutils", bus = Mod.EventBusSubscriber.Bus.FORGE)
object ClientEvents {

    @SubscribeEvent
    fun onKeyInput(event: InputEvent.Key) {
        if (event.action != InputConstants.PRESS) return

        val mc = Minecraft.getInstance()

        // Any open screen, such as chat or an inventory, makes key presses there ignored, so
        // typing never triggers binds.
        if (mc.screen != null) return

        val hitResult = mc.hitResult

        if (hitResult?.type == HitResult.Type.BLOCK) {
            val pos = (hitResult as BlockHitResult).blockPos

            // e.g. "key.keyboard.f" -> "F"
            val keyName = try {
                // Takes the text after the last dot of the key's name, uppercased, so it can match
                // the key fields of BindConfig; any exception drops the press.
                InputConstants.getKey(event.key, event.scanCode).name
                    .substringAfterLast(".").uppercase()
            } catch (e: Exception) { "UNKNOWN" }

            if (keyName != "UNKNOWN") {
                ModNetwork.CHANNEL.sendToServer(KeyInteractPacket(keyName, pos))
            }
        }
    }
}
