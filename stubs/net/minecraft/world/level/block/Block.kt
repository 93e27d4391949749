// Stand-in for Minecraft's blocks, known by their id.
package net.minecraft.world.level.block

import net.minecraft.resources.ResourceLocation

class Block(val id: ResourceLocation)
