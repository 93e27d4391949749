// Stand-in for Minecraft's network buffer, writing and reading real bytes.
package net.minecraft.network

import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream

import net.minecraft.core.BlockPos

class FriendlyByteBuf(received: ByteArray = ByteArray(0)) {
    private val bytes = ByteArrayOutputStream()
    private val output = DataOutputStream(bytes)
    private val input = DataInputStream(received.inputStream())

    fun writeUtf(text: String) = output.writeUTF(text)
    fun readUtf(): String = input.readUTF()
    /**
     * Minecraft packs a position into one long; this stub writes three ints.
     */
    fun writeBlockPos(pos: BlockPos) = listOf(pos.x, pos.y, pos.z).forEach(output::writeInt)
    fun readBlockPos() = BlockPos(input.readInt(), input.readInt(), input.readInt())
    fun array(): ByteArray = bytes.toByteArray()
}
