// Stand-in for an ExoPlayer listener event (carried by Google Mobile Ads, not served) that ads/tasks names.
package player

class ListenerEvent(val kind: Int, val event: Any?)
