/*
 * Link handling for text views that catches the error raised when a tapped link has no app to open
 * it. It shows a toast instead and still treats the touch as handled. One shared instance serves
 * every view.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import com.sollalia.R;

/** Link movement whose tel: and mailto: links say so when no app can open them. */
public final class ClickableLinkMovementMethod extends LinkMovementMethod {
	private static ClickableLinkMovementMethod instance;

	/**
	 * Created on the first call and reused after that.
	 */
	public static MovementMethod getInstance() {
		if (instance == null) {
			instance = new ClickableLinkMovementMethod();
		}
		return instance;
	}

	@Override
	public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
		try {
			return super.onTouchEvent(widget, buffer, event);
		} catch (ActivityNotFoundException e) {
			AppUtils.showToast(widget.getContext(), R.string.customLinkMM_unableToCall);
			// Returning true marks the touch as consumed, so the failed link goes to no other
			// handler.
			return true;
		}
	}
}
