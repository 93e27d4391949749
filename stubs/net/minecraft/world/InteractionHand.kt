// Stand-in for Minecraft's hands.
package net.minecraft.world

/**
 * Minecraft also has OFF_HAND.
 */
enum class InteractionHand { MAIN_HAND }
