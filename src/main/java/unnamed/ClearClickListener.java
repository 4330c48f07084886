/*
 * Clears the text of the held MyEditText's inner EditText, fetched through MyEditText.getEditText,
 * whenever the clicked view fires.
 */
package unnamed;

import android.view.View;

import com.sollalia.common.widget.MyEditText;

public final class ClearClickListener implements View.OnClickListener {

    private MyEditText editText;

    public ClearClickListener(MyEditText reference) {
        editText = reference;
    }

    public final void onClick(View v) {
        MyEditText.getEditText(editText).setText("");
    }
}
