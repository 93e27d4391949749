// Stand-in for Minecraft's server-side player and level.
package net.minecraft.server.level

import net.minecraft.commands.CommandSourceStack
import net.minecraft.server.MinecraftServer
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

class ServerLevel : Level(false)

class ServerPlayer(
    val name: String,
    private val position: Vec3,
    private val permissionLevel: Int,
    private val level: ServerLevel,
    val server: MinecraftServer
) {
    fun level(): Level = level
    fun distanceToSqr(target: Vec3) = position.distanceToSqr(target)
    /**
     * The level here is fixed when the player is made; Minecraft reads it from the server's
     * operator list.
     */
    fun createCommandSourceStack() = CommandSourceStack(name, permissionLevel)
}
