// Stand-in for Minecraft's server, made for one world folder.
package net.minecraft.server

import java.nio.file.Path

import net.minecraft.commands.Commands
import net.minecraft.world.level.storage.LevelResource

class MinecraftServer(private val worldFolder: Path) {
    val commands = Commands()

    fun getWorldPath(resource: LevelResource): Path = worldFolder.resolve(resource.id)
}
