/*
 * Submits the password dialog: it reads the typed text and asks the unlock activity to log in with
 * the stored login id, that password and the flag given at construction.
 */
package unnamed;

import android.view.View;

import com.sollalia.common.widget.MyEditText;
import com.sollalia.context.UserProfileUtils;
import com.sollalia.net.ServiceContext;
import com.sollalia.ui.gesturelock.UnlockGesturePasswordActivity;

public final class SubmitPasswordClickListener implements View.OnClickListener {
	
	private UnlockGesturePasswordActivity activity;
	private MyEditText text;
	/**
	 * Passed to login unchanged.
	 */
	private boolean flag;//refresh
	public SubmitPasswordClickListener(UnlockGesturePasswordActivity activity,MyEditText text,boolean flag){
		this.activity = activity;
		this.text = text;
		this.flag = flag;
	}

	@Override
	public final void onClick(View v) {
		String loginPassword = text.editText.getText().toString();
		ServiceContext.getInstance();
		UnlockGesturePasswordActivity.login(activity, UserProfileUtils.getInstance().getLoginId(), loginPassword, flag);
	}

}
