// Stand-in for the ExoPlayer that Google Mobile Ads carries (not served): nothing is loaded.
package com.google.android.gms.internal.ads

class PZ {
    fun n(): Long = 0L

    fun m(): Long = 0L
}
