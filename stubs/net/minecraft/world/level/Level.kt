// Stand-in for Minecraft's level: the blocks that the host puts in it, air elsewhere.
package net.minecraft.world.level

import net.minecraft.core.BlockPos
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockState

open class Level(val isClientSide: Boolean) {
    val blocks = HashMap<BlockPos, BlockState>()

    fun getBlockState(pos: BlockPos) = blocks[pos] ?: BlockState(Block(ResourceLocation("minecraft:air")))
}
