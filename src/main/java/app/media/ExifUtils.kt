/*
 * Static helpers callable from Java: camera code-to-index mappings, string concatenation
 * shortcuts, a SharedPreferences reader, an image setter and a match-type name lookup. The mapping
 * functions throw NullPointerException for any input outside their listed cases.
 */
package app.media

import android.content.SharedPreferences
import android.hardware.camera2.CaptureResult
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.IntroSideScreen

object ExifUtils {
    @JvmStatic
    fun newTagBuilder(tagName: String?, tagValue: String?): StringBuilder {
        val builder = StringBuilder()
        builder.append(tagName).append(tagValue)
        return builder
    }

    @JvmStatic
    fun mapWhiteBalance(whiteBalance: Int): Int = when (whiteBalance) {
        1 -> 0
        2 -> 1
        3 -> 2
        4 -> 4
        else -> throw NullPointerException()
    }

    @JvmStatic
    fun captureResult(): CaptureResult? = null

    @JvmStatic
    fun mapOrientation(orientation: Int): Int = when (orientation) {
        1 -> 1
        2 -> 2
        else -> throw NullPointerException()
    }

    @JvmStatic
    fun mapResolution(resolution: Int): Long = when (resolution) {
        1 -> 0L
        2 -> 1L
        3 -> 2L
        4 -> 3L
        5 -> 4L
        else -> throw NullPointerException()
    }

    @JvmStatic
    fun getBooleanPref(preferences: SharedPreferences?, key: String?, def: Boolean): Boolean? = preferences!!.getBoolean(key, def)

    @JvmStatic
    fun appendInt(prefix: String, value: Int): String = StringBuilder(prefix).append(value).toString()

    @JvmStatic
    fun appendFragment(prefix: String, fragment: Fragment?, suffix: String?): String = StringBuilder(prefix).append(fragment).append(suffix).toString()

    @JvmStatic
    fun concatAll(a: String, b: String?, c: String?, d: String?, e: String?): String = StringBuilder(a).append(b).append(c).append(d).append(e).toString()

    @JvmStatic
    fun fail(value: Any?, a: Int, b: Int, c: Int) {
        // Throws on every call; the arguments are never read.
        throw NullPointerException()
    }

    @JvmStatic
    fun setDrawable(activity: IntroSideScreen, resId: Int, view: AppCompatImageView) {
        view.setImageDrawable(activity.resources.getDrawable(resId))
    }

    @JvmStatic
    fun matchTypeName(matchType: Int): String = when (matchType) {
        1 -> "UNKNOWN_MATCH_TYPE"
        2 -> "REGEXP"
        3 -> "BEGINS_WITH"
        4 -> "ENDS_WITH"
        5 -> "PARTIAL"
        6 -> "EXACT"
        7 -> "IN_LIST"
        else -> throw NullPointerException()
    }
}
