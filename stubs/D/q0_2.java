// Stand-in for Compose's CompositionLocalMap; nothing reads it, views need no locals.
package D;

public final class q0_2 {
}
