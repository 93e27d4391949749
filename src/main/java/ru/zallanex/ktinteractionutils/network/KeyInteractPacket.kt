/*
 * Carries a key name and block position from client to server. On the server, the handler looks up
 * configs for the block at that position and, for each config whose key matches, runs a command or
 * simulates a right or left click on the block. The companion's encode and decode must write and
 * read keyName, then pos, in the same order. handle queues the work onto the server thread through
 * enqueueWork.
 */
package ru.zallanex.ktinteractionutils.network

import java.util.function.Supplier

import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.InteractionHand
import net.minecraft.world.phys.BlockHitResult
import net.minecraft.world.phys.Vec3
import net.minecraftforge.network.NetworkEvent
import net.minecraftforge.registries.ForgeRegistries

import ru.zallanex.ktinteractionutils.config.ConfigManager

/**
 * Packet for key interaction.
 * Sent from client to server.
 */
data class KeyInteractPacket(val keyName: String, val pos: BlockPos) {
    companion object {
        fun encode(packet: KeyInteractPacket, buf: FriendlyByteBuf) {
            buf.writeUtf(packet.keyName)
            buf.writeBlockPos(packet.pos)
        }

        /**
         * Reads the fields in the exact order encode wrote them; changing the order on either side
         * alone would misparse the buffer.
         */
        fun decode(buf: FriendlyByteBuf): KeyInteractPacket {
            val keyName = buf.readUtf()
            val pos = buf.readBlockPos()
            return KeyInteractPacket(keyName, pos)
        }

        fun handle(packet: KeyInteractPacket, ctx: Supplier<NetworkEvent.Context>) {
            ctx.get().apply {
                enqueueWork {
                    // Stops without acting when the context carries no sending player.
                    val player = sender ?: return@enqueueWork
                    val level = player.level() as? ServerLevel ?: return@enqueueWork

                    // Security: Check if block is in player's vicinity (8 blocks)
                    val pos = packet.pos
                    // 64.0 is 8 squared and is compared with the squared distance to the block
                    // centre; a block centred 9 blocks away gives 81 and is skipped.
                    if (player.distanceToSqr(Vec3.atCenterOf(pos)) > 64.0) {
                        return@enqueueWork
                    }

                    val state = level.getBlockState(pos)
                    // The block's registry key as a string is the lookup key ConfigManager uses.
                    val blockId = ForgeRegistries.BLOCKS.getKey(state.block).toString()
                    
                    val configs = ConfigManager.getConfigsForBlock(blockId)
                    for (config in configs) {
                        // 1. Command execution
                        if (config.command != "NONE" && config.commandKey.uppercase() == packet.keyName.uppercase()) {
                            // The command runs as the player's source raised to permission level
                            // 4, with any leading slash removed before dispatch.
                            val source = player.createCommandSourceStack().withPermission(4)
                            val cmd = if (config.command.startsWith("/")) config.command.substring(1) else config.command
                            player.server.commands.performPrefixedCommand(source, cmd)
                        }

                        // 2. Tool action (simulate click)
                        if (config.action != "NONE" && config.actionKey.uppercase() == packet.keyName.uppercase()) {
                            // Only "RMB" and "LMB" do anything, and any other action value is
                            // ignored. The right-click hit is placed at the block centre on the
                            // top face.
                            if (config.action == "RMB") {
                                // Trigger block use (RMB)
                                val hitResult = BlockHitResult(
                                    Vec3.atCenterOf(pos),
                                    Direction.UP,
                                    pos,
                                    false
                                )
                                state.use(level, player, InteractionHand.MAIN_HAND, hitResult)
                            } else if (config.action == "LMB") {
                                // Trigger block attack (LMB)
                                state.attack(level, pos, player)
                            }
                        }
                    }
                }
                // This runs outside enqueueWork, so the packet is marked handled at once, before
                // the queued work runs.
                setPacketHandled(true)
            }
        }
    }
}
