/*
 * Drives an about screen: getLayoutResId supplies the layout, initContent sets the title and
 * version text and registers the activity as click listener on four settings items, and onClick
 * routes each click by view id. Two items build confirm dialogs kept in fields, which the static
 * getters expose to other classes and onDestroy dismisses if still shown.
 */
package com.sollalia.ui.about;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.common.viewholder.Res;
import com.sollalia.ui.widget.SettingsItem;
import com.sollalia.ui.widget.webview.WebViewActivity;

import unnamed.AppUtils;
import unnamed.ConfirmDialog;
import unnamed.HotlineCancelListener;
import unnamed.HotlineConfirmListener;
import unnamed.SuggestConfirmListener;

public class AboutActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	@Res(R.id.tv_current_version)
	private TextView tv_current_version;

	@Res(R.id.si_about_us)
	private SettingsItem si_about_us;

	@Res(R.id.si_xinghe_guarantee)
	private SettingsItem si_xinghe_guarantee;

	@Res(R.id.si_hotline)
	private SettingsItem si_hotline;

	@Res(R.id.si_suggest)
	private SettingsItem si_suggest;

	private ConfirmDialog hotlineDialog;

	private ConfirmDialog suggestDialog;

	/**
	 * Returns null until the matching item has been clicked, since the dialog fields are only
	 * assigned in onClick.
	 */
	public static ConfirmDialog getHotlineDialog(final AboutActivity activity) {
		return activity.hotlineDialog;
	}
	
	public static ConfirmDialog getSuggestDialog(final AboutActivity activity) {
		return activity.suggestDialog;
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.activity_about;
	}

	/**
	 * Uses the Res-annotated views directly, so they must already be bound before this runs or the
	 * calls throw NullPointerException.
	 */
	@Override
	protected final void initContent(Bundle savedInstanceState) {
		setTitle(R.string.about_title);

		String versionName = AppUtils.getVersionName(this);
		tv_current_version.setText(getString(R.string.current_version,
				versionName));

		si_about_us.setOnClickListener(this);
		si_xinghe_guarantee.setOnClickListener(this);
		si_hotline.setOnClickListener(this);
		si_suggest.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.si_about_us:
			String url = AppUtils.buildUrl("http://m.company.example");
			WebViewActivity.start(this, url, getString(R.string.about_us), false);
			break;

		case R.id.si_xinghe_guarantee:
			AppUtils.showToast(this, "正在加紧开发中。。。");
			break;

		case R.id.si_hotline:
			// Each click builds a fresh dialog and overwrites the field, so the getters and
			// onDestroy see only the most recent one.
			hotlineDialog = new ConfirmDialog(this);
			hotlineDialog.setTitle(R.string.confirm_call_hotline);
			hotlineDialog.setPositiveButton(getResources().getString(R.string.call),
					new HotlineConfirmListener(this));
			hotlineDialog.setNegativeButton(
					getResources().getString(R.string.cancel), new HotlineCancelListener(this));
			// Showing a dialog on a finishing activity can fail because its window is going away,
			// so the show is skipped then.
			if (!isFinishing() && !hotlineDialog.isShowing())
				hotlineDialog.show();
			break;

		case R.id.si_suggest:
			suggestDialog = new ConfirmDialog(this);
			suggestDialog.setTitle(R.string.suggest_title);
			// Only the negative slot gets a label and listener, carrying the confirm text and
			// SuggestConfirmListener.
			suggestDialog.setNegativeButton(getResources().getString(R.string.confirm),
					new SuggestConfirmListener(this));
			if (!isFinishing() && !suggestDialog.isShowing())
				suggestDialog.show();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing dialogs still on screen avoids Android's leaked-window error on destroy; the
		// null checks cover items never clicked.
		if (hotlineDialog != null && hotlineDialog.isShowing()) {
			hotlineDialog.dismiss();
		}

		if (suggestDialog != null && suggestDialog.isShowing()) {
			suggestDialog.dismiss();
		}

	}

}
