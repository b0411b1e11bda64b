// Stand-in for a Google Mobile Ads internal state machine (not served).
package util

open class StatefulTask {
    var state = 0

    open fun advance() {}
}
