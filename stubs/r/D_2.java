// Stand-in for Compose's RowScope; an empty marker handed to button content.
package r;

public final class D_2 {
}
