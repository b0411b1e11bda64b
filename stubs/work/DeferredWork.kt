// Stand-in for a Google Mobile Ads internal deferred job (not served).
package work

open class DeferredWork {
    open fun perform() {}
}
