// Stand-in for Minecraft's block states, which say what was done to their block.
package net.minecraft.world.level.block.state

import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.InteractionHand
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.phys.BlockHitResult

class BlockState(val block: Block) {
    /**
     * These print instead of acting on the world, unlike Minecraft's use and attack.
     */
    fun use(level: Level, player: ServerPlayer, hand: InteractionHand, hit: BlockHitResult) =
        println("${player.name} used ${block.id} at ${hit.blockPos} with $hand")

    fun attack(level: Level, pos: BlockPos, player: ServerPlayer) = println("${player.name} attacked ${block.id} at $pos")
}
