// Stand-in for Minecraft's positions and crosshair targets.
package net.minecraft.world.phys

import net.minecraft.core.BlockPos
import net.minecraft.core.Direction

data class Vec3(val x: Double, val y: Double, val z: Double) {
    fun distanceToSqr(other: Vec3) = (x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z)

    companion object {
        fun atCenterOf(pos: BlockPos) = Vec3(pos.x + 0.5, pos.y + 0.5, pos.z + 0.5)
    }
}

open class HitResult(val type: Type) {
    enum class Type { BLOCK }
}

/**
 * Location, direction and inside are dropped here; Minecraft's BlockHitResult keeps them.
 */
class BlockHitResult(location: Vec3, direction: Direction, val blockPos: BlockPos, inside: Boolean) : HitResult(Type.BLOCK)
