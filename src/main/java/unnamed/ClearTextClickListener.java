package unnamed;

import android.view.View;

import com.sollalia.common.widget.MyEditText;

public final class ClearTextClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
        ((MyEditText) null).setText("");
	}
	/**
	 * Always returns an empty string.
	 */
	public final String getEmptyText()
	{
		return "";
	}
}
