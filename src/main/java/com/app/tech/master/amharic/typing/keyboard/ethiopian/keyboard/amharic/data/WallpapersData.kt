/*
 * Holds one wallpaper entry whose id, is_premium and is_url are all strings.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data

data class WallpapersData(
    val id: String,
    val is_premium: String,
    val is_url: String
)
