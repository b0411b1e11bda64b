// Stand-in for Google Mobile Ads (not served): AdListener (e loaded, b failed to load).
package p3

abstract class d_2 {
    open fun e() {}
    open fun b(adError: k_2) {}
}
