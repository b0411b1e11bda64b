// Stand-in for Google Mobile Ads' internal video preload cache (not served): no player is ever attached.
package com.google.android.gms.internal.ads;

public class Dl {
    public String z;
    public long D;
    public boolean A;
    public boolean B;
    public long E;
    public final Player y = new Player();
    public final nl C = new nl();

    public void a() {
    }

    public void l(String url, String id, String errorType, String message) {
    }

    public static String t(String url) {
        return String.valueOf(url == null ? 0 : url.hashCode());
    }

    public static String u(String errorType, Exception e) {
        return errorType + "/" + e.getClass().getCanonicalName() + ":" + e.getMessage();
    }

    public static class Player {
        public PZ D;
        public Info P;
        public int H;

        public int s() {
            return 0;
        }

        public int o() {
            return 0;
        }

        public static class Info {
            public boolean o;
        }
    }
}
