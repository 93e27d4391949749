// Stand-in for Minecraft's namespaced ids, such as "minecraft:stone".
package net.minecraft.resources

data class ResourceLocation(val namespace: String, val path: String) {
    /**
     * No check of characters here. Minecraft throws on invalid ones.
     */
    constructor(id: String) : this(id.substringBefore(':', "minecraft"), id.substringAfter(':'))

    override fun toString() = "$namespace:$path"
}
