/*
 * Lets callers override a one-argument onResourceReady. The two-argument Glide callback forwards
 * to it and drops the transition, and clearing releases nothing.
 */
package app.target

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

// A Glide target that hands the loaded resource to onResourceReady and keeps nothing on clear.
abstract class DrawableTarget<T : Any> : CustomTarget<T>() {
    abstract fun onResourceReady(resource: T)

    override fun onResourceReady(resource: T, transition: Transition<in T>?) = onResourceReady(resource)

    override fun onLoadCleared(placeholder: Drawable?) {}
}
