// Stand-in for Google Mobile Ads (not served): AdSize; h is the 320x50 banner.
package p3

class g_2(val width: Int, val height: Int) {
    @JvmField var d = false
    @JvmField var e = 0

    companion object {
        @JvmField val h = g_2(320, 50)
    }
}
