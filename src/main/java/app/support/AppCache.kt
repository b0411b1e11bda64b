/*
 * Holds process-wide app state in one object: parsed remote lists for themes, fonts, wallpapers
 * and custom keys, their base URLs, and keyboard sizing and screen flags read by several screens.
 * Each parse function runs Gson and, on any exception, logs and returns an empty list, leaving
 * assignment to themes, wallpapers or customKeys to the caller. loadFonts instead refills
 * fontsList in place. Nothing here is synchronized, so all fields are plain shared mutable state.
 */
package app.support

import android.graphics.Bitmap
import android.util.Log
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.TypingTestKeyboardActivity
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data.CustomKey
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data.CustomKeys
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data.FontsData
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data.KeyData
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data.Theme
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data.Themes
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data.WallpapersData
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data.WallpapersResponse
import com.google.gson.Gson

object AppCache {

    var themes: List<Theme> = mutableListOf()

    // Character codes of the letters A to Z
    val letterCodes = listOf(
        65,
        66,
        67,
        68,
        69,
        70,
        71,
        72,
        73,
        74,
        75,
        76,
        77,
        78,
        79,
        80,
        81,
        82,
        83,
        84,
        85,
        86,
        87,
        88,
        89,
        90
    )


    val fontsList = ArrayList<FontsData>()
    /**
     * Rebuilds fontsList from scratch, so calling it twice does not duplicate entries.
     */
    fun loadFonts(json: String) {
        fontsList.clear()
        // Letters are listed in QWERTY row order, each with the decimal code of its lowercase
        // letter, such as 113 for q.
        val englishLetters = listOf(
            KeyData("113", "q", "Q"),
            KeyData("119", "w", "W"),
            KeyData("101", "e", "E"),
            KeyData("114", "r", "R"),
            KeyData("116", "t", "T"),
            KeyData("121", "y", "Y"),
            KeyData("117", "u", "U"),
            KeyData("105", "i", "I"),
            KeyData("111", "o", "O"),
            KeyData("112", "p", "P"),
            KeyData("97", "a", "A"),
            KeyData("115", "s", "S"),
            KeyData("100", "d", "D"),
            KeyData("102", "f", "F"),
            KeyData("103", "g", "G"),
            KeyData("104", "h", "H"),
            KeyData("106", "j", "J"),
            KeyData("107", "k", "K"),
            KeyData("108", "l", "L"),
            KeyData("122", "z", "Z"),
            KeyData("120", "x", "X"),
            KeyData("99", "c", "C"),
            KeyData("118", "v", "V"),
            KeyData("98", "b", "B"),
            KeyData("110", "n", "N"),
            KeyData("109", "m", "M")
        )
        try {
            // The built-in Normal entry is added before parsing, so it always sits at index 0 and
            // survives when the JSON fails to parse; parsed fonts follow it in array order.
            fontsList.add(FontsData(0, "Normal", "Normal", englishLetters))
            val fontResponse = Gson().fromJson(json, Array<FontsData>::class.java)
            // fromJson can return null, in which case toMutableList throws and the catch leaves
            // only the Normal entry.
            fontsList.addAll(fontResponse.toMutableList())


        } catch (e: Exception) {

            e.printStackTrace()
        }
    }

    // Parse themes
    fun parseThemes(json: String): List<Theme> {
        return try {
            // A null result from Gson makes the themes access throw, which the catch turns into an
            // empty list like any other parse error.
            val themeList = Gson().fromJson(json, Themes::class.java)
            Log.e("checkingmytheme", themeList.themes.toString())
            themeList.themes
        } catch (e: Exception) {
            Log.e("checkingmytheme", e.message.toString())
            e.printStackTrace()
            emptyList()
        }
    }


    var keyboardUrl = "https://cdn.example/keyboard/"

    var wallpapersUrl = "https://cdn.example/wallpapers/"
    var wallpapers: List<WallpapersData> = mutableListOf()

    // Parse wallpapers
    fun parseWallpapers(json: String): List<WallpapersData> {
        // Same contract as parseThemes: any exception, including one from a null Gson result,
        // yields an empty list.
        return try {
            val wallpaperList = Gson().fromJson(json, WallpapersResponse::class.java)
            wallpaperList.wallpapers
        } catch (e: Exception) {
            Log.e("checkingmytheme", "Error parsing wallpapers: ${e.message}")
            e.printStackTrace()
            emptyList()
        }
    }


    var customKeysUrl = "https://cdn.example/customkeys/"
    var customKeys: List<CustomKey> = mutableListOf()

    // Parse custom keys
    fun parseCustomKeys(json: String): List<CustomKey> {
        // Same contract as parseThemes: any exception, including one from a null Gson result,
        // yields an empty list.
        return try {
            val customkeys = Gson().fromJson(json, CustomKeys::class.java)
            customkeys.customkeys
        } catch (e: Exception) {
            Log.e("checkingmytheme", "Error parsing wallpapers: ${e.message}")
            e.printStackTrace()
            emptyList()
        }
    }


    var isKeyboardReady = false
    var keyboardReady: Boolean
        @JvmName("keyboardReadyValue") get() = isKeyboardReady
        @JvmName("keyboardReadyValue") set(value) { isKeyboardReady = value }
    var iswallpaperScreenPosition = 0
    var keyHeight = 0
    var keyWidth = 0

    var backgroundBitmap: Bitmap? = null
    var isEnabled = true
    var isLoading = false
    var isActivityVisible = false


    var typingActivity: TypingTestKeyboardActivity? = null
}
