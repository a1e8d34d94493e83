// Stand-in for androidx.activity's ActivityResultCallback: receives an activity result or permission answer.
package e;

public interface c_2 {
	void a(Object result);
}
