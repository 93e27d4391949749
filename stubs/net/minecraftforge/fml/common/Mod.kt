// Stand-in for Forge's mod annotations.
package net.minecraftforge.fml.common

import net.minecraftforge.api.distmarker.Dist

annotation class Mod(val value: String) {
    annotation class EventBusSubscriber(val value: Array<Dist> = [], val modid: String = "", val bus: Bus = Bus.FORGE) {
        /**
         * Only FORGE here; Forge also has MOD.
         */
        enum class Bus { FORGE }
    }
}
