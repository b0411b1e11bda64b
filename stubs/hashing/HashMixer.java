// Stand-in for Guava's package-private Hashing.smearedHash that collect/ names.
package hashing;

public final class HashMixer {
    public static int smearedHash(Object o) {
        int h = o == null ? 0 : o.hashCode();
        return 0x1b873593 * Integer.rotateLeft(h * 0xcc9e2d51, 15);
    }
}
