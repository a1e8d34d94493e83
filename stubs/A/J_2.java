// Stand-in for Compose Material's OutlinedTextField; draws the label above an android.widget.EditText in a LinearLayout.
package A;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class J_2 {
	/**
	 * readOnly, placeholder, isError, maxLines and minLines are ignored in this stub, unlike
	 * Compose's OutlinedTextField, which honours them.
	 */
	public static void a(String value, Function1<? super String, Unit> onValueChange, P.o_2 modifier, boolean enabled, boolean readOnly,
			Object textStyle, Function2<D.l_2, Integer, Unit> label, Object placeholder, Object leading, Object trailing, Object prefix,
			Object suffix, Object supporting, boolean isError, Object visual, Object keyboard, Object actions,
			boolean singleLine, int maxLines, int minLines, Object source, Object shape, Object colours,
			D.l_2 composer, int changed, int changed1, int changed2) {
		D.p_2 p = (D.p_2) composer;
		LinearLayout field = new LinearLayout(p.top().getContext());
		field.setOrientation(LinearLayout.VERTICAL);
		p.add(field);
		modifier.applyTo(field);
		p.push(field);
		label.invoke(p, 0);
		p.q(true);
		EditText edit = new EditText(field.getContext());
		edit.setSingleLine(singleLine);
		edit.setText(value);
		edit.setTextColor(0xFFFFFFFF);
		edit.setEnabled(enabled);
		field.addView(edit, -1, -2);
		edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				onValueChange.invoke(s.toString());
			}
		});
	}
}
