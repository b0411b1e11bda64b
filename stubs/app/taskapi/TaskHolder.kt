// Stand-in for the Play services Task listener holder (its lock and listener are package-private in the served library).
package app.taskapi

import com.google.android.gms.tasks.OnCompleteListener

class TaskHolder {
    @JvmField val lock = Any()
    @JvmField var listener: OnCompleteListener<Any?>? = null
}
