package app.image.theme

import androidx.fragment.app.B_2
import androidx.fragment.app.G_2
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.ThemeScreen

class ThemePagerAdapter(fm: B_2) : G_2(fm) {
    var screen: ThemeScreen? = null
    /**
     * Always returns 3, whatever screen holds.
     */
    override fun c(): Int {
        return 3
    }
}
