/*
 * Extension helpers that wrap common fragment and context calls. withActivity quietly skips its
 * block when the fragment has no activity, while loadFragment uses requireActivity and throws in
 * that case.
 */
package app.background

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

// The wallpaper sheet's small helpers: run on the host activity, toast, string, fragment loading.
fun Fragment.withActivity(block: FragmentActivity.() -> Unit) {
    activity?.block()
}

fun Context.showToast(text: String) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

fun Context.string(id: Int): String = getString(id)

fun Fragment.loadFragment(fragment: Fragment, addToBackStack: Boolean, index: Int) {
    // Added with no container and tagged with the index as text, for example index 3 gives tag
    // "3", so it can be found later with findFragmentByTag.
    val transaction = requireActivity().supportFragmentManager.beginTransaction().add(fragment, index.toString())
    if (addToBackStack) transaction.addToBackStack(null)
    // The add happens later on the main thread; committing after the activity has saved its state
    // throws.
    transaction.commit()
}

object ActivityUtil {
    fun startActivityWithTransition(activity: Activity, intent: Intent) {
        activity.startActivity(intent)
        // Must come right after startActivity to set that transition's animations.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}

// The wallpaper tab's landing page, shown again when the wallpaper sheet closes.
class FullScreenHomeFragment : Fragment()
