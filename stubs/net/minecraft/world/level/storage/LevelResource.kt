// Stand-in for Minecraft's paths inside a world folder.
package net.minecraft.world.level.storage

class LevelResource(val id: String) {
    companion object {
        val ROOT = LevelResource(".")
    }
}
