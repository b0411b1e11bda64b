/*
 * Pairs a theme id with a preview drawable that may be null.
 */
package model

import android.graphics.drawable.Drawable

class ThemeItem(val drawable: Drawable?, val id: Int)
