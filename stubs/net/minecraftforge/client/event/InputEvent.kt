// Stand-in for Forge's client input events.
package net.minecraftforge.client.event

class InputEvent {
    class Key(val key: Int, val scanCode: Int, val action: Int)
}
