// Stand-in for Forge's block click events, which a handler may cancel.
package net.minecraftforge.event.entity.player

import net.minecraft.core.BlockPos
import net.minecraft.world.level.Level

open class PlayerInteractEvent(val level: Level, val pos: BlockPos) {
    var isCanceled = false

    class RightClickBlock(level: Level, pos: BlockPos) : PlayerInteractEvent(level, pos)
    class LeftClickBlock(level: Level, pos: BlockPos) : PlayerInteractEvent(level, pos)
}
