/*
 * When run, requests focus for the inner EditText of the held MyEditText, so the focus change can
 * be scheduled for later.
 */
package unnamed;

import com.sollalia.common.widget.MyEditText;

public final class FocusRunnable implements Runnable {
    private MyEditText editText;

    public FocusRunnable(MyEditText focusable) {
        editText = focusable;
    }

    public final void run() {
        MyEditText.getEditText(editText).requestFocus();
    }
}
