package ru.zallanex.ktinteractionutils.config

import com.google.gson.annotations.SerializedName

/**
 * Fields left out of the JSON read as "NONE", which marks the bind as not using that
 * trigger.
 */
data class BindConfig(
    @SerializedName("block_id") val blockId: String = "NONE",
    val command: String = "NONE",
    val action: String = "NONE",
    @SerializedName("command-key") val commandKey: String = "NONE",
    @SerializedName("action-key") val actionKey: String = "NONE"
)
