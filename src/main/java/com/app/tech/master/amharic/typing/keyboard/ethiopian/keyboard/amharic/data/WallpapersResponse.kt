/*
 * Wraps a list of WallpapersData entries in one holder object.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data

data class WallpapersResponse(
    val wallpapers: List<WallpapersData>
    )
