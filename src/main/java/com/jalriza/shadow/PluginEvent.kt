package com.jalriza.shadow

/**
 * Progress of downloading, loading and entering the plugin, posted on the EventBus: [type] names the
 * step (DOWNLOAD_PLUGIN, LOAD_PLUGIN_SUCCESS, START_ACTIVITY_FAIL ...), [cost] the time it took in
 * milliseconds and [msg] the collected log.
 */
data class PluginEvent @JvmOverloads constructor(
    val tag: String,
    val routePath: String = "",
    val type: String,
    val cost: Long = 0,
    val msg: String = ""
) {
    constructor(tag: String, routePath: String, type: String, msg: String) : this(tag, routePath, type, 0, msg)
}
