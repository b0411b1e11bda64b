// Stand-in for the consent SDK's internal error (User Messaging Platform, not served).
package com.google.android.gms.internal.consent_sdk

import consent.FormError

class zzg(private val code: Int, message: String) : Exception(message) {
    fun a() = FormError(code, message ?: "")
}
