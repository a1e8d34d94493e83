// Stand-in for Compose's Arrangement constants; r.f_2 carries them.
package r;

public final class i_2 {
	public static final a_2 a = new a_2();
	public static final f_2 b = new f_2(0, false);
	public static final f_2 d = new f_2(0, true);
}
