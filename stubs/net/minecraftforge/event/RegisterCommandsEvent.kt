// Stand-in for Forge's event that asks mods for their commands.
package net.minecraftforge.event

import com.mojang.brigadier.CommandDispatcher
import net.minecraft.commands.CommandSourceStack

class RegisterCommandsEvent(val dispatcher: CommandDispatcher<CommandSourceStack>)
