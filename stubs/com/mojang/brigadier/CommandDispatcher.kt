// Stand-in for Brigadier, Minecraft's command library: literal words, a builder being its own node.
package com.mojang.brigadier

class CommandContext<S>(val source: S, val input: String)

class LiteralArgumentBuilder<S>(val literal: String) {
    val children = HashMap<String, LiteralArgumentBuilder<S>>()
    var requirement: (S) -> Boolean = { true }
    var command: ((CommandContext<S>) -> Int)? = null
    var target: LiteralArgumentBuilder<S>? = null

    fun requires(requirement: (S) -> Boolean) = apply { this.requirement = requirement }
    fun then(child: LiteralArgumentBuilder<S>) = apply { children[child.literal] = child }
    fun executes(command: (CommandContext<S>) -> Int) = apply { this.command = command }
    fun redirect(target: LiteralArgumentBuilder<S>) = apply { this.target = target }
    fun build() = this
}

class CommandSyntaxException(message: String) : Exception(message)

class CommandDispatcher<S> {
    private val root = LiteralArgumentBuilder<S>("")

    fun register(command: LiteralArgumentBuilder<S>) = root.then(command)

    // Follows the input's words from the root, past children the source may not use, and runs the
    // command of the last node reached; the words left over are the command's own.
    fun execute(input: String, source: S): Int {
        var node = root
        for (word in input.split(' ')) {
            // Unmatched words end the walk and the last node runs. Real Brigadier rejects such
            // input.
            node = (node.target ?: node).children[word]?.takeIf { it.requirement(source) } ?: break
        }
        val command = node.command ?: throw CommandSyntaxException("Unknown or incomplete command: $input")
        return command(CommandContext(source, input))
    }
}
