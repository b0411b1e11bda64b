// Stand-in for a Google Mobile Ads internal flag (not served): it reads its default.
package com.google.android.gms.internal.ads

open class Za(default: Any) : kb.Flag(default)
