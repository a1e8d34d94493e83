// Stand-in for androidx.core's NotificationCompat.MessagingStyle.Message; L0.g_2 turns it into the android.app one.
package L0;

import androidx.core.app.Person;

public class m_2 {
	final CharSequence text;
	final long timestamp;
	final Person sender;

	public m_2(CharSequence text, long timestamp, Person sender) {
		this.text = text;
		this.timestamp = timestamp;
		this.sender = sender;
	}
}
