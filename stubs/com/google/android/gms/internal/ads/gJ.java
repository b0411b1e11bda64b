// Stand-in for Google Mobile Ads' internal CUI session record (not served): each setter stores its field.
package com.google.android.gms.internal.ads;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public final class gJ {
    public final Map<String, Object> fields = new LinkedHashMap<>();

    public static DV D() { return new DV(new gJ()); }
    public static void E(gJ r, String v) { r.fields.put("E", v); }
    public static void F(gJ r, String v) { r.fields.put("F", v); }
    public static void G(gJ r, String v) { r.fields.put("G", v); }
    public static void H(gJ r, String v) { r.fields.put("H", v); }
    public static void I(gJ r, String v) { r.fields.put("I", v); }
    public static void J(gJ r, String v) { r.fields.put("J", v); }
    public static void K(gJ r, int v) { r.fields.put("K", v); }
    public static void L(gJ r, boolean v) { r.fields.put("L", v); }
    public static void M(gJ r, long v) { r.fields.put("M", v); }
    public static void N(gJ r, long v) { r.fields.put("N", v); }
    public static void O(gJ r, String v) { r.fields.put("O", v); }
    public static void P(gJ r, String v) { r.fields.put("P", v); }
    public static void Q(gJ r, String v) { r.fields.put("Q", v); }
    public static void R(gJ r, int v) { r.fields.put("R", v); }
    public static void S(gJ r, Collection<?> v) { r.fields.put("S", v); }
    public static void T(gJ r, int v) { r.fields.put("T", v); }
    public static void U(gJ r, long v) { r.fields.put("U", v); }
    public static void V(gJ r, String v) { r.fields.put("V", v); }
    public static void W(gJ r, String v) { r.fields.put("W", v); }
    public static void X(gJ r, int v) { r.fields.put("X", v); }
    public static void Y(gJ r) { r.fields.put("Y", true); }
    public static void Z(gJ r, int v) { r.fields.put("Z", v); }
    public static void a0(gJ r, int v) { r.fields.put("a0", v); }
}
