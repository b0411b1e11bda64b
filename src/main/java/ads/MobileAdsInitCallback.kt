/*
 * A single method with no arguments or result; all its effects are side effects.
 */
package ads

/**
 * Starts the ads SDK and loads the splash ad.
 */
interface MobileAdsInitCallback {
    fun initAdsAndLoadSplash()
}
