/*
 * Keeps the list of binds read from a JSON file in the world's config folder. init fixes the file
 * path and loads it. load can run again later to replace the list. When the file is missing, load
 * writes two default binds; when the file is present, it parses the file. Lookups filter the
 * current list by block id.
 */
package ru.zallanex.ktinteractionutils.config

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import java.io.File

import net.minecraft.server.MinecraftServer
import net.minecraft.world.level.storage.LevelResource

object ConfigManager {
    private val gson = GsonBuilder().setPrettyPrinting().create()
    private var configFile: File? = null

    var binds: List<BindConfig> = emptyList()
        private set

    fun init(server: MinecraftServer) {
        val worldConfigDir = server.getWorldPath(LevelResource.ROOT).resolve("config").toFile()
        if (!worldConfigDir.exists()) worldConfigDir.mkdirs()

        configFile = File(worldConfigDir, "kt-interaction-utils.json")
        load()
    }

    // Returns false when the file could not be read.
    fun load(): Boolean {
        // Before init, no path is set, so load returns false and leaves binds unchanged.
        val file = configFile ?: return false

        if (!file.exists()) {
            val defaultConfig = listOf(
                BindConfig("minecraft:stone", "/say Привет, я нажал на камень!", "NONE", "F", "NONE"),
                BindConfig("minecraft:red_bed", "NONE", "RMB", "NONE", "F")
            )
            binds = defaultConfig
            file.writeText(gson.toJson(defaultConfig))
        } else {
            try {
                val listType = object : TypeToken<List<BindConfig>>() {}.type
                // An empty file parses to null, which becomes an empty list.
                binds = gson.fromJson(file.readText(), listType) ?: emptyList()
            } catch (e: Exception) {
                // A parse failure clears all binds, so no block claims clicks until a good reload.
                binds = emptyList()
                e.printStackTrace()
                return false
            }
        }
        return true
    }

    /**
     * Exact string match; every bind with that id is returned, duplicates included.
     */
    fun getConfigsForBlock(blockId: String): List<BindConfig> = binds.filter { it.blockId == blockId }
}
