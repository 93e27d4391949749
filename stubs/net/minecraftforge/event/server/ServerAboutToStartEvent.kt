// Stand-in for Forge's event fired as a server starts.
package net.minecraftforge.event.server

import net.minecraft.server.MinecraftServer

class ServerAboutToStartEvent(val server: MinecraftServer)
