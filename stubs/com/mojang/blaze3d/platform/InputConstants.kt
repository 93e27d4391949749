// Stand-in for Minecraft's keyboard keys.
package com.mojang.blaze3d.platform

object InputConstants {
    const val PRESS = 1

    // GLFW's key codes of letters and digits are the ASCII codes of 'A'-'Z' and '0'-'9'.
    fun getKey(keyCode: Int, scanCode: Int): Key {
        val char = keyCode.toChar()
        // Only letters and digits get a name here. Minecraft also names other keys, such as space.
        return Key(if (char in 'A'..'Z' || char in '0'..'9') "key.keyboard.${char.lowercaseChar()}" else "key.keyboard.unknown")
    }

    class Key(val name: String)
}
