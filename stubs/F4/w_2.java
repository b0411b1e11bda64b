// Stand-in for Material's ViewUtils under the shrunk name ui/bottomsheet uses; its insets-listener interface without members, as the code implements none.
package F4;

public final class w_2 {
    public interface a_2 {
    }
}
