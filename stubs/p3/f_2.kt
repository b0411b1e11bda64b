// Stand-in for Google Mobile Ads (not served): AdRequest, built from its Builder a_2.
package p3

class f_2(val builder: a_2) {
    class a_2
}
