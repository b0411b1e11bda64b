// Stand-in for Google Mobile Ads (not served): InterstitialAdLoadCallback (d failed, e loaded).
package B3

abstract class b_2 {
    open fun d(loadAdError: p3.k_2) {}
    open fun e(ad: Any) {}
}
