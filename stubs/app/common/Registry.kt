// Stand-in for a Google Analytics registry check (not served) that app/tasks names.
package app.common

object Registry {
    @JvmStatic
    fun check(key: String?) {
        requireNotNull(key)
    }
}
