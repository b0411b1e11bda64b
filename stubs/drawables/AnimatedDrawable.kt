// Stand-in for a library animated drawable that app/callbacks invalidates.
package drawables

abstract class AnimatedDrawable : android.graphics.drawable.Drawable()
