// Stand-in for a Google Mobile Ads internal timer task (not served): nothing to report.
package com.google.android.gms.internal.ads

import java.util.Timer
import java.util.TimerTask

class DJ(val manager: FJ, val info: lf, val timer: Timer) : TimerTask() {
    override fun run() {
        timer.cancel()
    }
}
