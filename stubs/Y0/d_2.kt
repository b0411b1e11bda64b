// Stand-in for Google Mobile Ads (not served): FullScreenContentCallback (b dismissed, c failed to show, d impression, e showed).
package Y0

abstract class d_2 {
    open fun b() {}
    open fun c(adError: p3.b_2) {}
    open fun d() {}
    open fun e() {}
}
