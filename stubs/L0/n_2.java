// Stand-in for androidx.core's NotificationCompat.MessagingStyle; L0.g_2 turns it into android.app.Notification.MessagingStyle.
package L0;

import androidx.core.app.Person;
import java.util.ArrayList;

public class n_2 {
	public ArrayList<m_2> b = new ArrayList<>();
	public ArrayList<m_2> c = new ArrayList<>();
	public Person d;
	public CharSequence e;
	public Boolean f;
}
