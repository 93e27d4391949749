// Stand-in for Forge's registries: a block's id is the one it was made with.
package net.minecraftforge.registries

import net.minecraft.world.level.block.Block

object ForgeRegistries {
    object BLOCKS {
        fun getKey(block: Block) = block.id
    }
}
