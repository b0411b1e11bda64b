// Stand-in for Google Mobile Ads (not served): AdError.
package p3

open class b_2(val code: Int, val message: String)
