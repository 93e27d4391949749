// Stand-in for Minecraft's block positions and directions.
package net.minecraft.core

data class BlockPos(val x: Int, val y: Int, val z: Int)

/**
 * Only UP here. Minecraft has six directions.
 */
enum class Direction { UP }
