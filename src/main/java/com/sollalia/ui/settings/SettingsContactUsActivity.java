/*
 * Shows the contact-us page with the about-us subtitle and routes its two support rows. The weixin
 * row opens SettingsWeixinGuard; the phone row logs a SERVICE_TEL click, then opens
 * SettingCallActivity with a fixed number in the supportPhoneNumber extra.
 */
package com.sollalia.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.common.EventsUtils$EventClicks;

import unnamed.AppUtils;

public class SettingsContactUsActivity extends BaseFragmentActivity {

	@Override
	protected final int getLayoutResId() {
		return R.layout.settings_contact_us_activity;
	}

	@Override
	protected final void initContent(Bundle savedInstanceState) {
		setSubTitle(getString(R.string.title_setting_about_us));
	}

	/**
	 * Ids other than the two support rows fall through and do nothing.
	 */
	public void onClick(View paramView) {
		if (paramView.getId() == R.id.cs_weixin_support_layout) {
			Intent intent = new Intent(SettingsContactUsActivity.this,
					SettingsWeixinGuard.class);
			startActivity(intent);
		} else if (paramView.getId() == R.id.cs_phone_support_layout) {
			AppUtils.trackClick(EventsUtils$EventClicks.SERVICE_TEL);
			Intent intent = new Intent(SettingsContactUsActivity.this,
					SettingCallActivity.class);
			intent.putExtra("supportPhoneNumber", "4001234567");
			startActivity(intent);
		}
	}

}
