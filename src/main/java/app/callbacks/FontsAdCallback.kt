package app.callbacks

// The home screen's fonts button opens FontClass after the ad through ProxyCallback.
typealias FontsAdCallback = ProxyCallback
