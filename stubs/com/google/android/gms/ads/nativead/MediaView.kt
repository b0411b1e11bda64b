// Stand-in for Google Mobile Ads (not served): MediaView, the frame a native ad's media goes in.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class MediaView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    interface MediaContent

    private var content: MediaContent? = null

    /**
     * Only stores the content here; the SDK's MediaView displays it.
     */
    fun setMediaContent(content: MediaContent) {
        this.content = content
    }
}
