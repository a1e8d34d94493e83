// Stand-in for Compose Material's OutlinedTextFieldDefaults; an empty marker.
package r;

public final class x_2 {
}
