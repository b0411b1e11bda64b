package app.callbacks

import android.app.Activity

/** Carries the activity a posted task works on. */
class ActivityHolder(val activity: Activity)
