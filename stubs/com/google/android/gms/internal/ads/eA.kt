// Stand-in for a Google Mobile Ads internal task (not served).
package com.google.android.gms.internal.ads

class eA(val a: Any?)
