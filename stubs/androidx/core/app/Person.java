// Stand-in for androidx.core's Person; NotificationCompat.Builder turns it into an android.app.Person.
package androidx.core.app;

import android.graphics.drawable.Icon;

public class Person {
	public CharSequence a;
	public Icon b;
	public String c;
	public String d;
	public boolean e;
	public boolean f;
}
