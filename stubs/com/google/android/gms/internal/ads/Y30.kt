// Stand-in for a Google Mobile Ads internal signal slot (not served).
package com.google.android.gms.internal.ads

import java.util.concurrent.atomic.AtomicReference

class Y30(@JvmField val a: AtomicReference<Any?>)
