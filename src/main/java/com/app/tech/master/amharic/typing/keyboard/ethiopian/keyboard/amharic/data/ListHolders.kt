/*
 * Holds a wallpaper list that starts empty; the service is only a constructor parameter and is not
 * kept as a property.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data

import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service.TechAmharicKeyboardService

class ListHolders(techAmharicKeyboardService: TechAmharicKeyboardService) {
    var wallpapers: List<WallpapersData> = ArrayList()
}
