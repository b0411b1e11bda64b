/*
 * Describes a font and its keys; the no-argument constructor uses DefaultThemes.defaultKeys with
 * empty names.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data

import app.defaults.DefaultThemes

data class FontsData(val id: Int, val fontFileName :String, val fontTitle : String, val keysList: List<KeyData>) {
    constructor() : this(0,"","", DefaultThemes.defaultKeys)
}
