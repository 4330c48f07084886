/*
 * Click listener that dismisses the dialog given at construction each time its view is clicked,
 * with no other effect.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.sollalia.ui.myplans.MyPlansPageFragment;

/** 对话框 点击 关闭 们 */
public final class DialogDismissListenerAlt implements View.OnClickListener {
	public DialogDismissListenerAlt(final MyPlansPageFragment fragment, final Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View view) {
		dialog.dismiss();
	}

	private Dialog dialog;
}
