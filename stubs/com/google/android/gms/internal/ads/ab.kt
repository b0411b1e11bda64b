// Stand-in for a Google Mobile Ads internal numeric flag (not served).
package com.google.android.gms.internal.ads

class ab(default: Any) : Za(default)
