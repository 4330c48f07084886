/*
 * Turns each click into an onChanged() call on the listener that MyEditText.getLabelRightListener
 * returns for the held field.
 */
package unnamed;

import android.view.View;

import com.sollalia.common.widget.MyEditText;

public final class NotifyClickListener implements View.OnClickListener {

    private MyEditText editText;

    public NotifyClickListener(MyEditText reference) {
        editText = reference;
    }

    public final void onClick(View v) {
        MyEditText.getLabelRightListener(editText).onChanged();
    }
}
