/*
 * Shows a small call prompt that reads a supportPhoneNumber extra in onCreate and uses it only
 * when the call button is pressed. Every click handled in onClick, and any touch the views leave
 * unconsumed, finishes the activity.
 */
package com.sollalia.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sollalia.R;

import unnamed.SettingCallClickListener;

public class SettingCallActivity extends Activity implements View.OnClickListener {

	private Button callButton;
	private Button cancelButton;
	private LinearLayout callLayout;
	private String supportPhoneNumber = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_call_activity);
		callButton = (Button) findViewById(R.id.bt_call_button);
		cancelButton = (Button) findViewById(R.id.bt_call_cancel);
		callLayout = (LinearLayout) findViewById(R.id.call_layout);
		callLayout.setOnClickListener(new SettingCallClickListener(this));
		cancelButton.setOnClickListener(this);
		callButton.setOnClickListener(this);
		supportPhoneNumber = getIntent().getStringExtra("supportPhoneNumber");
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		this.finish();
		return true;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.bt_call_button) {
			Intent intent = new Intent(Intent.ACTION_DIAL);
			// ACTION_DIAL only opens the dialer with the number filled in, so no call-phone
			// permission is needed and the user still confirms the call.
			Uri data = Uri.parse("tel:" + supportPhoneNumber);
			intent.setData(data);
			startActivity(intent);
		}
		// Runs for both buttons, so the prompt closes after dialing starts as well as on cancel.
		this.finish();
	}

}
