/*
 * Dialog button handler for the real-name confirmation. Only the positive button passes the four
 * stored values, in constructor order, to submitAuthentication. The dialog is dismissed for every
 * button, including after submitting.
 */
package unnamed;

import android.content.DialogInterface;

import com.sollalia.ui.homepage.RealNameAuthenticationActivity;

public final class RealNameConfirmListener implements DialogInterface.OnClickListener {
	private RealNameAuthenticationActivity activity;
	private String firstValue, secondValue, thirdValue, fourthValue;

	public RealNameConfirmListener(RealNameAuthenticationActivity activity, String first, String second, String third, String fourth) {
		this.activity = activity;
		this.firstValue = first;
		this.secondValue = second;
		this.thirdValue = third;
		this.fourthValue = fourth;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE)
			RealNameAuthenticationActivity.submitAuthentication(activity, firstValue, secondValue, thirdValue, fourthValue);
		dialog.dismiss();
	}
}
