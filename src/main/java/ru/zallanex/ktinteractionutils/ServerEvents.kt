/*
 * Server-side Forge hooks. Before the server starts, the bind config is loaded from the world
 * folder. An operator-only reload command is registered under two names. Right or left clicks on a
 * block are cancelled when any loaded bind for that block claims the matching mouse action.
 */
package ru.zallanex.ktinteractionutils

import net.minecraft.commands.Commands
import net.minecraft.network.chat.Component
import net.minecraftforge.event.RegisterCommandsEvent
import net.minecraftforge.event.entity.player.PlayerInteractEvent
import net.minecraftforge.event.server.ServerAboutToStartEvent
import net.minecraftforge.eventbus.api.SubscribeEvent
import net.minecraftforge.fml.common.Mod
import net.minecraftforge.registries.ForgeRegistries

import ru.zallanex.ktinteractionutils.config.ConfigManager

@Mod.EventBusSubscriber(modid = "ktinteractionutils", bus = Mod.EventBusSubscriber.Bus.FORGE)
object ServerEvents {

    @SubscribeEvent
    fun onServerStarting(event: ServerAboutToStartEvent) {
        // This call gives ConfigManager its file path, without which load, and so the reload
        // command, returns false.
        ConfigManager.init(event.server)
    }

    @SubscribeEvent
    fun onRegisterCommands(event: RegisterCommandsEvent) {
        val dispatcher = event.dispatcher

        // Permission level 2 is required. Reload returns 0 when the file cannot be read and 1 on
        // success.
        val rootNode = Commands.literal("kotlin-interaction-utils")
            .requires { it.hasPermission(2) }
            .then(Commands.literal("reload").executes { context ->
                if (!ConfigManager.load()) {
                    context.source.sendFailure(Component.literal("[ktInteractionUtils] Не удалось прочитать конфиг!"))
                    return@executes 0
                }
                // The true flag also broadcasts the success message to other operators.
                context.source.sendSuccess({ Component.literal("§a[ktInteractionUtils] Конфиг успешно перезагружен!") }, true)
                1
            })

        dispatcher.register(rootNode)

        // The alias redirects to a node built from rootNode, so its reload subcommand runs the
        // same code.
        val aliasNode = Commands.literal("kt-interaction-utils")
            .requires { it.hasPermission(2) }
            .redirect(rootNode.build())

        dispatcher.register(aliasNode)
    }

    @SubscribeEvent
    fun onRightClickBlock(event: PlayerInteractEvent.RightClickBlock) {
        if (event.level.isClientSide) return
        // The block's registry key as text, for example "minecraft:red_bed", is compared with each
        // bind's block_id.
        val blockId = "${ForgeRegistries.BLOCKS.getKey(event.level.getBlockState(event.pos).block)}"

        val configs = ConfigManager.getConfigsForBlock(blockId)

        // Cancelling the event stops the normal right-click handling, such as using a bed,
        // whenever the block has a bind with action "RMB".
        if (configs.any { it.action == "RMB" }) {
            event.isCanceled = true
        }
    }

    @SubscribeEvent
    fun onLeftClickBlock(event: PlayerInteractEvent.LeftClickBlock) {
        if (event.level.isClientSide) return
        val blockId = "${ForgeRegistries.BLOCKS.getKey(event.level.getBlockState(event.pos).block)}"

        val configs = ConfigManager.getConfigsForBlock(blockId)

        if (configs.any { it.action == "LMB" }) {
            event.isCanceled = true
        }
    }
}
