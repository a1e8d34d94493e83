// Stand-in for Compose's Composer interface; D.p_2 does the drawing into Android views.
package D;

public interface l_2 {
}
