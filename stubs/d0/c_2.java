// Stand-in for Compose's Key(nativeKeyCode); the Android key code moves to the high 32 bits, as Compose keeps it.
package d0;

public final class c_2 {
	public static long c(int nativeKeyCode) {
		return ((long) nativeKeyCode) << 32;
	}
}
