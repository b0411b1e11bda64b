/*
 * Wraps a list of Theme values in one holder object.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data

data class Themes(val themes: List<Theme>)
