// Stand-in for Minecraft's command system.
package net.minecraft.commands

import com.mojang.brigadier.CommandDispatcher
import com.mojang.brigadier.CommandSyntaxException
import com.mojang.brigadier.LiteralArgumentBuilder
import net.minecraft.network.chat.Component

data class CommandSourceStack(val textName: String, private val permission: Int) {
    fun hasPermission(level: Int) = permission >= level
    fun withPermission(level: Int) = copy(permission = level)
    fun sendSuccess(message: () -> Component, broadcast: Boolean) = println(message().string)
    fun sendFailure(message: Component) = println(message.string)
}

class Commands {
    val dispatcher = CommandDispatcher<CommandSourceStack>()

    init {
        // Vanilla "say <message>", for level 2: the source's name and the rest of the input.
        dispatcher.register(literal("say").requires { it.hasPermission(2) }
            .executes { println("[${it.source.textName}] ${it.input.substringAfter(' ', "")}"); 1 })
    }

    /**
     * Unlike Minecraft, this stub keeps a leading slash and prints syntax errors instead of
     * sending them to the source.
     */
    fun performPrefixedCommand(source: CommandSourceStack, command: String): Int = try {
        dispatcher.execute(command, source)
    } catch (e: CommandSyntaxException) {
        println(e.message)
        0
    }

    companion object {
        fun literal(name: String) = LiteralArgumentBuilder<CommandSourceStack>(name)
    }
}
