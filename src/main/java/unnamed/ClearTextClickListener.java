/*
 * Click handler that empties the wrapped edit text whenever the attached view is tapped; it also
 * has a helper that returns an empty string.
 */
package unnamed;

import android.view.View;

import com.sollalia.common.widget.MyEditText;

public final class ClearTextClickListener implements View.OnClickListener {

	private MyEditText editText;

	public ClearTextClickListener(MyEditText editText) {
		this.editText = editText;
	}

	@Override
	public final void onClick(View view) {
        editText.setText("");
	}
	public final String getEmptyText()
	{
		return "";
	}
}
