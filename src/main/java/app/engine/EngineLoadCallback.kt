/*
 * Serves as one callback class whose behavior is picked by mode, which the chosen constructor
 * sets, while three untyped fields hold whatever that mode needs. The no-argument form keeps three
 * parallel lists that insertSorted keeps ordered. The CustomizeClass form keeps a
 * ConnectivityManager and a connectivity LiveData. b(result) handles the Af/yf/YI form (mode 2) by
 * swapping a newly loaded yf into the Af under its lock, and the Ei form (mode 4) by writing a
 * request and two strings into a Parcel and sending it. Every field read casts back to the type
 * its mode stored.
 */
package app.engine

import android.content.Context
import android.net.ConnectivityManager
import android.os.Parcel
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.CustomizeClass
import com.google.android.gms.internal.ads.Af
import com.google.android.gms.internal.ads.Ci
import com.google.android.gms.internal.ads.Ei
import com.google.android.gms.internal.ads.Sb
import com.google.android.gms.internal.ads.YI
import com.google.android.gms.internal.ads.Z7
import com.google.android.gms.internal.ads.b8
import com.google.android.gms.internal.ads.dH
import com.google.android.gms.internal.ads.dj
import com.google.android.gms.internal.ads.eJ
import com.google.android.gms.internal.ads.ij
import com.google.android.gms.internal.ads.kf
import com.google.android.gms.internal.ads.sk
import com.google.android.gms.internal.ads.yf
import androidx.lifecycle.MutableLiveData
import adsutil.Collector

class EngineLoadCallback: sk, dH {

    /**
     * Meaning depends on mode: labels in mode 1, the yf in mode 2, the Ei in mode 4 and the
     * ConnectivityManager in mode 0.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val mode: Int

    /**
     * Arguments are stored rotated: first keeps the yf, second the YI and third the Af, which is
     * the layout b reads in mode 2.
     */
    constructor(first: Af, second: yf, third: YI) {
        mode = 2
        this.first = second
        this.second = third
        this.third = first
    }

    constructor(first: Ei, second: String, third: String) {
        mode = 4
        this.first = first
        this.second = second
        this.third = third
    }

    constructor() {
        mode = 1
        // first holds labels, third the primary keys and second the secondary keys; insertSorted
        // keeps all three the same length and aligned by index.
        this.first = ArrayList<Any?>()
        this.second = ArrayList<Any?>()
        this.third = ArrayList<Any?>()
    }

    /**
     * In mode 0, second and third are the same MutableLiveData. Its starting value is the
     * connectivity at construction, or false if the lookup throws.
     */
    constructor(first: CustomizeClass) {
        mode = 0
        // This lookup sits outside the try, so a failure here escapes the constructor, unlike the
        // repeated lookup below.
        this.first = first.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        this.second = MutableLiveData(false)
        this.third = this.second
        try {
            val cm =
                first.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = cm.activeNetworkInfo
            // A null activeNetworkInfo means there is no active network and counts as
            // disconnected.
            val isConnected = networkInfo != null && networkInfo.isConnected
            (this.second as MutableLiveData<Boolean>).value = isConnected
        } catch (e: NullPointerException) {
            (this.second as MutableLiveData<Boolean>).value = false
        } catch (e: Exception) {
            (this.second as MutableLiveData<Boolean>).value = false
        }
    }

    /**
     * Inserts before the first entry with a larger primary, or with an equal primary and a larger
     * secondary, so the lists stay ascending. Example: primaries [1.0, 3.0] and primary 2.0 insert
     * at index 1. A full tie goes after the existing entry, and a key not below any entry is
     * appended at the end.
     */
    fun insertSorted(label: String, primary: Double, secondary: Double) {
        val labels = this.first as MutableList<Any?>
        for (i in 0 until labels.size) {
            val primaries = this.third as List<Double>
            val primaryVal = primaries[i]
            val secondaries = this.second as List<Double>
            val secondaryVal = secondaries[i]

            if (primary < primaryVal || (primaryVal == primary && secondary < secondaryVal)) {
                labels.add(i, label)
                (this.third as MutableList<Double>).add(i, primary)
                (this.second as MutableList<Double>).add(i, secondary)
                // Returning here keeps the append below from adding a second copy.
                return
            }
        }

        (this.first as MutableList<Any?>).add(label)
        (this.third as MutableList<Double>).add(primary)
        (this.second as MutableList<Double>).add(secondary)
    }


    override fun b(result: Any?) {
        when(mode){
            2->{
                result as kf
                Collector.log("loadNewJavascriptEngine (success): Trying to acquire lock")
                val originalThis = this.third as Af
                // All reads and writes of g, f and e happen while holding originalThis.a, so a
                // second load finishing at the same time waits here instead of interleaving the
                // swap.
                synchronized(originalThis.a) {
                    Collector.log("loadNewJavascriptEngine (success): Lock acquired")
                    originalThis.g = 0

                    if (originalThis.f != null) {
                        // Identity check: zzb is called on the previous f only when a different
                        // object replaces it, so delivering the same instance again leaves it
                        // untouched.
                        if (first as yf !== originalThis.f) {
                            Collector.log("New JS engine is loaded, marking previous one as destroyable.")
                            originalThis.f!!.zzb()
                        }
                    }

                    originalThis.f = first as yf
                    // The result of d() is cast to Boolean, so any other type throws. The tracker
                    // is updated and reported only when this flag is true and e is set.
                    if (Sb.d.d() as Boolean) {
                        val callback: eJ? = originalThis.e
                        if (callback != null) {
                            val tracker = second as YI
                            tracker.l(true)
                            callback.b(tracker.h())
                        }
                    }
                }

                Collector.log("loadNewJavascriptEngine (success): Lock released")
            }
            else->{
                // Only a mode 4 instance fits this branch; in modes 0 and 1 this cast throws
                // ClassCastException.
                val source = first as Ei
                val client: Z7 = result as dj
                // The Ei argument must also be a Ci, or this cast throws ClassCastException.
                val ci = source as Ci
                val request = ij(ci.v, ci.w)
                val firstText = second as String
                val secondText = third as String
                val parcel: Parcel = client.V()
                // Parcels are read back in write order, so the request, firstText and secondText
                // must stay in this sequence.
                b8.e(parcel, request)
                parcel.writeString(firstText)
                parcel.writeString(secondText)
                client.e0(parcel, 2)
            }
        }
    }
}
