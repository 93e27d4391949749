// The project's start, as the host: loads the mod, starts a server and fires its events, then reads
// lines of what the player or the world does.
import java.nio.file.Path

import net.minecraft.client.Minecraft
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerLevel
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.phys.BlockHitResult
import net.minecraft.world.phys.Vec3
import net.minecraftforge.client.event.InputEvent
import net.minecraftforge.event.RegisterCommandsEvent
import net.minecraftforge.event.entity.player.PlayerInteractEvent
import net.minecraftforge.event.server.ServerAboutToStartEvent

import ru.zallanex.ktinteractionutils.ClientEvents
import ru.zallanex.ktinteractionutils.KtInteractionUtils
import ru.zallanex.ktinteractionutils.ServerEvents

/**
 * Host holds one stub server, level, player and client; permissionLevel goes only to the player's
 * command source and so sets what its commands may run.
 */
class Host(worldFolder: Path, permissionLevel: Int) {
    val server = MinecraftServer(worldFolder)
    val level = ServerLevel()
    /**
     * The player stands at the centre of block (0, 64, 0) in x and z, so distances to a block
     * centre come out even: (7, 64, 0) is 49 + 0.25 = 49.25 away, squared.
     */
    val player = ServerPlayer("Player", Vec3(0.5, 64.0, 0.5), permissionLevel, level, server)
    /**
     * getInstance returns one shared Minecraft, so every Host made in the same process writes over
     * the previous Host's player, screen and target.
     */
    val client: Minecraft = Minecraft.getInstance()

    init {
        KtInteractionUtils()
        // Screen and target are cleared so that a state left by an earlier Host does not carry
        // over into this one.
        client.apply { player = this@Host.player; screen = null; hitResult = null }
        ServerEvents.onServerStarting(ServerAboutToStartEvent(server))
        ServerEvents.onRegisterCommands(RegisterCommandsEvent(server.commands.dispatcher))
    }

    /**
     * Replaces whatever state was at pos; an id without a colon gets the minecraft namespace from
     * ResourceLocation.
     */
    fun place(pos: BlockPos, id: String) = level.blocks.set(pos, BlockState(Block(ResourceLocation(id))))
    /**
     * Null clears the crosshair target; otherwise it is a block hit at the block's centre on its
     * top face.
     */
    fun look(pos: BlockPos?) { client.hitResult = pos?.let { BlockHitResult(Vec3.atCenterOf(it), Direction.UP, it, false) } }
    /**
     * Action 1 is a press and 0 a release; the scan code is always 0.
     */
    fun press(keyCode: Int, action: Int = 1) = ClientEvents.onKeyInput(InputEvent.Key(keyCode, 0, action))

    // Whether the vanilla click was cancelled.
    fun rightClick(pos: BlockPos) = PlayerInteractEvent.RightClickBlock(level, pos).also(ServerEvents::onRightClickBlock).isCanceled
    fun leftClick(pos: BlockPos) = PlayerInteractEvent.LeftClickBlock(level, pos).also(ServerEvents::onLeftClickBlock).isCanceled

    /**
     * Returns the command's result, or 0 after printing the message when the dispatcher finds no
     * command.
     */
    fun command(command: String) = server.commands.performPrefixedCommand(player.createCommandSourceStack(), command)
}

fun main(args: Array<String>) {
    // Without arguments the world is run/world and the permission level is 4; a second argument
    // that is not a number throws.
    val host = Host(Path.of(args.getOrElse(0) { "run/world" }), args.getOrNull(1)?.toInt() ?: 4)
    // Reads standard input line by line until it ends.
    generateSequence(::readLine).forEach { line ->
        val words = line.trim().split(" ")
        // Lazy, so look, screen and key never parse coordinates; a missing or non-numeric
        // coordinate throws only when a position is used.
        val pos by lazy { BlockPos(words[1].toInt(), words[2].toInt(), words[3].toInt()) }
        // A first word that is not listed is ignored unless the line starts with "/". A key word
        // longer than one character becomes -1.
        when (words[0]) {
            "block" -> host.place(pos, words[4])
            "look" -> host.look(if (words.size > 1) pos else null)
            "screen" -> host.client.screen = if (host.client.screen == null) "screen" else null
            // GLFW's code of a letter or digit key is its upper-case ASCII code.
            "key" -> host.press(words[1].singleOrNull()?.uppercaseChar()?.code ?: -1)
            "rmb" -> println("cancelled: ${host.rightClick(pos)}")
            "lmb" -> println("cancelled: ${host.leftClick(pos)}")
            else -> if (line.startsWith("/")) host.command(line.substring(1))
        }
    }
}
