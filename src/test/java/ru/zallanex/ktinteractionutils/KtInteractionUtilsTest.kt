/*
 * Drives the mod through Host: each test makes a new temporary world, optionally with a JSON
 * config of binds, then presses keys, sends packets, clicks blocks or runs commands. The results
 * are judged by the text they print, since say and the stub block actions only print. printed
 * swaps System.out for a buffer around one action, and ConfigManager.binds is also checked
 * directly. Each new Host takes over the shared client, so packets sent through the stub channel
 * act for the latest host's player.
 */
package ru.zallanex.ktinteractionutils

import com.google.gson.Gson

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlin.io.path.createDirectories
import kotlin.io.path.createTempDirectory
import kotlin.io.path.readText
import kotlin.io.path.writeText
import kotlin.test.Test
import kotlin.test.assertEquals

import net.minecraft.commands.Commands
import net.minecraft.core.BlockPos
import net.minecraft.world.level.Level
import net.minecraft.world.level.storage.LevelResource
import net.minecraftforge.event.entity.player.PlayerInteractEvent

import Host
import ru.zallanex.ktinteractionutils.config.BindConfig
import ru.zallanex.ktinteractionutils.config.ConfigManager
import ru.zallanex.ktinteractionutils.network.KeyInteractPacket
import ru.zallanex.ktinteractionutils.network.ModNetwork

/**
 * The stone is 49.25 away from the player, squared, and farStone is 64.25 away, so only the stone
 * lies within 8 blocks (64 squared).
 */
val stone = BlockPos(7, 64, 0)
val farStone = BlockPos(8, 64, 0)
val bed = BlockPos(0, 64, 1)

// A started host on a new world holding the given config, with two stones and a red bed.
fun host(config: String? = null, permissionLevel: Int = 4) = createTempDirectory().let { world ->
    config?.let { world.resolve("config").createDirectories().resolve("kt-interaction-utils.json").writeText(it) }
    // The config is written before Host is built, so it is on disk before the server start event
    // fires. A null config writes no file.
    Host(world, permissionLevel).apply {
        for (pos in listOf(stone, farStone)) place(pos, "minecraft:stone")
        place(bed, "minecraft:red_bed")
    }
}

/**
 * Resolves to the same file that host() writes, since ROOT is "." inside the world folder.
 */
fun Host.configFile() = server.getWorldPath(LevelResource.ROOT).resolve("config/kt-interaction-utils.json")

fun printed(action: () -> Unit): String {
    val out = System.out
    // Auto-flush and UTF-8 make sure all output, Cyrillic included, is in bytes before they are
    // read.
    val bytes = ByteArrayOutputStream().also { System.setOut(PrintStream(it, true, "UTF-8")) }
    // The finally block restores stdout even when the action or an assertion inside it throws.
    try { action() } finally { System.setOut(out) }
    return bytes.toString("UTF-8")
}

/**
 * The stub channel handles the packet before sendToServer returns, so its output is captured.
 */
fun send(key: String, pos: BlockPos) = printed { ModNetwork.CHANNEL.sendToServer(KeyInteractPacket(key, pos)) }

class KtInteractionUtilsTest {
    @Test
    fun `a new world gets the default config, whose stone bind runs from 8 blocks at most`() {
        val host = host()
        // The bind list in memory must equal what was written to the new world's file.
        assertEquals(ConfigManager.binds, Gson().fromJson(host.configFile().readText(), Array<BindConfig>::class.java).toList())
        assertEquals("[Player] Привет, я нажал на камень!\n", send("F", stone))
        assertEquals("", send("F", farStone))
    }

    @Test
    fun `a pressed key is sent, but not a release, a key with a screen open, on no block or unnamed`() {
        val host = host("""[{"block_id": "minecraft:stone", "command": "say F", "command-key": "F"},
            {"block_id": "minecraft:stone", "command": "say ?", "command-key": "UNKNOWN"}]""")
        host.look(stone)
        // 'F'.code is 70, the key code of F.
        assertEquals("[Player] F\n", printed { host.press('F'.code) })
        assertEquals("", printed {
            host.press('F'.code, action = 0)
            // 290 is neither a letter nor a digit, so the stub names it key.keyboard.unknown; the
            // UNKNOWN bind must still not fire.
            host.press(290)
            host.client.screen = "chat"
            host.press('F'.code)
            host.client.screen = null
            host.look(null)
            host.press('F'.code)
        })
    }

    @Test
    fun `a key runs every matching command and action, ignoring case`() {
        host("""[{"block_id": "minecraft:red_bed", "command": "say both", "command-key": "g", "action": "LMB", "action-key": "g"},
            {"block_id": "minecraft:red_bed", "action": "RMB", "action-key": "G"}]""")
        // "g" and "G" both match, and the output comes in bind order: the first bind's command,
        // then its action, then the second bind's action.
        assertEquals("[Player] both\nPlayer attacked minecraft:red_bed at $bed\nPlayer used minecraft:red_bed at $bed with MAIN_HAND\n", send("G", bed))
    }

    @Test
    fun `commands lose their slash and run at level 4, and left-out fields read NONE`() {
        // The player has level 0, yet the command below, which needs level 4, is expected to run.
        val host = host("""[{"block_id": "minecraft:stone", "command": "/op-only", "command-key": "F"}]""", 0)
        assertEquals(BindConfig("minecraft:stone", "/op-only", "NONE", "F", "NONE"), ConfigManager.binds.single())
        host.server.commands.dispatcher.register(Commands.literal("op-only").requires { it.hasPermission(4) }.executes { println("ran"); 1 })
        assertEquals("ran\n", send("F", stone))
    }

    @Test
    fun `both reload commands reread the config, from level 2`() {
        val host = host()
        for (name in listOf("kotlin-interaction-utils", "kt-interaction-utils")) {
            host.configFile().writeText("""[{"block_id": "$name"}]""")
            assertEquals("§a[ktInteractionUtils] Конфиг успешно перезагружен!\n", printed { host.command("$name reload") })
            assertEquals(name, ConfigManager.binds.single().blockId)
        }
        // At level 1 both reloads are refused, so the binds stay those of the new world's default
        // config, which the assertion expects to be two.
        host(permissionLevel = 1).apply { configFile().writeText("[]") }.run { command("kotlin-interaction-utils reload"); command("kt-interaction-utils reload") }
        assertEquals(2, ConfigManager.binds.size)
    }

    @Test
    fun `bound clicks are cancelled on the server only`() {
        val host = host("""[{"block_id": "minecraft:red_bed", "action": "RMB"}, {"block_id": "minecraft:stone", "action": "LMB"}]""")
        // Only the action type that a bind names is cancelled: RMB on the bed and LMB on the
        // stone.
        assertEquals(listOf(true, false, false, true), listOf(host.rightClick(bed), host.leftClick(bed), host.rightClick(stone), host.leftClick(stone)))
        // A client-side level with the same blocks, to show that clicks on the client are left
        // alone.
        val client = Level(true).apply { blocks += host.level.blocks }
        assertEquals(false, PlayerInteractEvent.RightClickBlock(client, bed).also(ServerEvents::onRightClickBlock).isCanceled)
        assertEquals(false, PlayerInteractEvent.LeftClickBlock(client, stone).also(ServerEvents::onLeftClickBlock).isCanceled)
    }

    @Test
    fun `an empty file or unreadable JSON leaves no binds`() {
        // An empty string is written as a file, unlike the default argument, which writes no file.
        host("")
        assertEquals(emptyList(), ConfigManager.binds)
        host().configFile().writeText("[{")
        ConfigManager.load()
        assertEquals(emptyList(), ConfigManager.binds)
    }
}
