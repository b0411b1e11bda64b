package listeners

interface ThemeSelectionListener {
    fun onThemeSelected(position: Int, position1: Int)
}
