/*
 * Click listener that dismisses the dialog passed to its constructor each time the view it is
 * attached to is clicked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.sollalia.ui.myplans.MyPlansPageFragment;

/** 对话框 点击 关闭 们 */
public final class DialogDismissListener2 implements View.OnClickListener {
	public DialogDismissListener2(final MyPlansPageFragment fragment, final Dialog _dialog) {
		this.dialog = _dialog;
	}

	@Override
	public final void onClick(final View v) {
		dialog.dismiss();
	}

	private Dialog dialog;
}
