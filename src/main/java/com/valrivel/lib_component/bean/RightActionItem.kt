package com.valrivel.lib_component.bean

/**
 * One action icon at the right of the home header: the event type it sends, its text, icon url,
 * link url and the badge number shown on it.
 */
data class RightActionItem(
    val type: String,
    val text: String,
    val icon: String,
    val url: String?,
    val badgeNumber: Int
)
