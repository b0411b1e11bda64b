// Stand-ins for Google Mobile Ads' BaseAdView and ad-loader holder (not served): no ad is loaded.
package app.tasks

import android.content.Context
import android.widget.FrameLayout
import app.runnable.AdViewDelegate
import app.runnable.RemoteAdLoader

open class BaseAdView(context: Context) : FrameLayout(context) {
    @JvmField val delegate = AdViewDelegate()
}

class AdLoaderHolder(@JvmField val context: Context, @JvmField val adLoader: RemoteAdLoader)
