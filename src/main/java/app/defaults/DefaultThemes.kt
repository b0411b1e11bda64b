/*
 * defaultKeys holds 26 entries, with 'a' giving KeyData("97", "a", "A"). defaultCustomKeys is
 * empty.
 */
package app.defaults

import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data.CustomKey
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data.KeyData

object DefaultThemes {
    // The Latin letters with their ASCII codes, as a font's keysList holds them.
    @JvmField
    val defaultKeys: List<KeyData> = ('a'..'z').map { KeyData(it.code.toString(), it.toString(), it.uppercase()) }

    /**
     * This list is empty and immutable, so there are no default custom keys.
     */
    @JvmField
    val defaultCustomKeys: List<CustomKey> = emptyList()
}
