/*
 * Displays the realName and cradId extras from the launching intent in two text views and sets the
 * action bar title.
 */
package com.sollalia.ui.settings;

import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;

public class SettingUserInfoActivity extends BaseFragmentActivity {

	@Override
	protected final int getLayoutResId() {
		return R.layout.setting_user_info_activity;
	}

	@Override
	protected final void initContent(Bundle savedInstanceState) {
	    ((TextView) findViewById(R.id.setting_user_id_text)).setText(getIntent().getStringExtra("realName"));
        ((TextView) findViewById(R.id.setting_user_cradid_text)).setText(getIntent().getStringExtra("cradId"));
        getActionBar().setTitle(R.string.title_setting_user_info);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true with no items added leaves the options menu empty.
		return true;
	}

}
