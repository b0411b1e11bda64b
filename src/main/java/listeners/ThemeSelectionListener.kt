/*
 * Receives a picked theme's id and the type of its tab.
 */
package listeners

interface ThemeSelectionListener {
    fun onThemeSelected(themeId: Int, themeType: Int)
}
