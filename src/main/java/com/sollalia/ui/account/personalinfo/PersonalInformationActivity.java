/*
 * Shows the user's profile and sends taps on its rows to follow-up screens. initContent shows a
 * loader and sends PersonalInfoRequest with PersonalInfoLoadCallback (source 0). The static
 * methods take the activity as an argument and give other classes access to its private state:
 * setUserProfile stores the profile, refreshInfo renders it, and goBindPhone and
 * loadRiskAssessment carry flows onward. refreshInfo reads userProfile without a null check, so
 * setUserProfile must run first.
 */
package com.sollalia.ui.account.personalinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.common.viewholder.Res;
import com.sollalia.net.ServiceContext;
import com.sollalia.net.api_v2.content.UserProfile;
import com.sollalia.ui.account.riskassessment.ReTestRiskAssessmentActivity;
import com.sollalia.ui.account.riskassessment.ReadyForRiskAssessmentActivity;
import com.sollalia.ui.homepage.RealNameAuthenticationActivity;
import com.sollalia.ui.settings.SettingBindCallActivity;
import com.sollalia.ui.settings.SettingBindNewCallActivity;
import com.sollalia.ui.widget.SettingsItem;

import unnamed.AppUtils;
import unnamed.InvestTypeRequest;
import unnamed.PersonalInfoLoadCallback;
import unnamed.PersonalInfoRequest;
import unnamed.RiskAssessmentLoadCallback;

public class PersonalInformationActivity extends BaseFragmentActivity implements View.OnClickListener {
	@Res(R.id.si_userid)
	private SettingsItem siUserId;
	@Res(R.id.si_realname)
	private SettingsItem siRelName;
	@Res(R.id.si_id_number)
	private SettingsItem siIDNumber;
	@Res(R.id.si_id_identify)
	private SettingsItem siIDIdentify;
	@Res(R.id.si_phone_number)
	private SettingsItem siPhoneNumber;
	@Res(R.id.si_risk_assessment)
	private SettingsItem siRiskAssessment;
	@Res(R.id.ll_description)
	private LinearLayout llDescription;
	/**
	 * Starts true and nothing in this class changes it, so refreshInfo shows the stored phone and
	 * goBindPhone opens SettingBindCallActivity unless outside code changes the field.
	 */
	private boolean phoneBound = true;
	private UserProfile userProfile;
	
	private boolean cardVerified = false;

	@Override
	protected final int getLayoutResId() {
		return R.layout.rl_personal_information;
	}

	@Override
	protected final void initContent(Bundle savedInstanceState) {
		showLoading(true);
		sendRequest(new PersonalInfoRequest(), new PersonalInfoLoadCallback(this, 0));

		setTitle(R.string.personal_information);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;

		switch (v.getId()) {
		case R.id.si_risk_assessment:
			// A stored invest type means an assessment was already taken, so the re-test screen
			// opens; otherwise the introductory assessment screen opens.
			if (ServiceContext.getInstance().getInvestType() != null) {
				intent = new Intent(this, ReTestRiskAssessmentActivity.class);
			} else {
				intent = new Intent(this, ReadyForRiskAssessmentActivity.class);
			}
			startActivity(intent);
			break;
		case R.id.si_phone_number:
			// Reloads the profile, then goes on to the bind-phone screens (source 1).
			showLoading(true);
			sendRequest(new PersonalInfoRequest(), new PersonalInfoLoadCallback(this, 1));
			break;
		case R.id.si_id_identify:
			// This row only gets a listener when the profile has no real name, and the profile is
			// passed along to the authentication screen.
			intent = new Intent(this, RealNameAuthenticationActivity.class);
			intent.putExtra("authentication_idcard", userProfile);
			startActivityForResult(intent, 100);
		// The case above has no break and falls into default, which only breaks.
		default:
			break;
		}
	}
	
	/**
	 * 引导用户去其他页面
	 */
	public static void goBindPhone(PersonalInformationActivity pia) {
		Intent intent = null;
		if (pia.phoneBound) {
			intent = new Intent(pia, SettingBindCallActivity.class);
			// Passes the phone text as currently displayed, plus whether an ID card was found, to
			// the existing-phone binding screen.
			intent.putExtra("callNumber", pia.siPhoneNumber.descriptionView.getText());
			intent.putExtra("cardVerify", pia.cardVerified);
		} else {
			intent = new Intent(pia, SettingBindNewCallActivity.class);
		}
		pia.startActivity(intent);
	}
	
	/**
	 * 刷新页面数据
	 */
	public static void refreshInfo(PersonalInformationActivity pia) {
		// Listeners are attached only here, so these rows stay inert until the profile has loaded
		// and been rendered.
		pia.siPhoneNumber.setOnClickListener(pia);
		pia.siRiskAssessment.setOnClickListener(pia);
		// Concatenating with an empty string turns the id into text whatever its numeric type.
		pia.siUserId.setDescription(pia.userProfile.getAid() + "");
		if (pia.phoneBound) {
			String phoneNumber = pia.userProfile.getPhone();
			pia.siPhoneNumber.setDescription(phoneNumber);
		} else {
			pia.siPhoneNumber.setDescription(R.string.bind_phone);
		}
		// 展示实名认证入口
		if (pia.userProfile.getRealName() != null) {
			pia.siRelName.setVisibility(View.VISIBLE);
			pia.siIDNumber.setVisibility(View.VISIBLE);
			pia.llDescription.setVisibility(View.VISIBLE);
			pia.siIDIdentify.setVisibility(View.GONE);
			pia.siRelName.setDescription(pia.userProfile.getRealName());
			pia.siIDNumber.setDescription(pia.userProfile.getIdCard());
		} else {
			pia.siRelName.setVisibility(View.GONE);
			pia.siIDNumber.setVisibility(View.GONE);
			pia.llDescription.setVisibility(View.GONE);
			pia.siIDIdentify.setVisibility(View.VISIBLE);
			pia.siIDIdentify.setOnClickListener(pia);
		}
		
		// cardVerified is set to true only here, when the profile has an ID card. Nothing in this class
		// sets it back to false.
		if (!AppUtils.isEmpty(pia.userProfile.getIdCard())) {
			pia.cardVerified = true;
		}
	}
	
	/**
	 * 加载风险评估信息
	 */
	public static void loadRiskAssessment(PersonalInformationActivity pia) {
		// Shows the loader before the invest-type request; RiskAssessmentLoadCallback receives the
		// result.
		pia.showLoading(true);
		pia.sendRequest(new InvestTypeRequest(), new RiskAssessmentLoadCallback(pia));
	}
	
	/**
	 * 赋值载体
	 */
	public static UserProfile setUserProfile(PersonalInformationActivity pia, UserProfile userProfile) {
		pia.userProfile = userProfile;
		return userProfile;
	}
	
	/**
	 * Lets outside callbacks update the risk assessment row, for example after
	 * RiskAssessmentLoadCallback returns.
	 */
	public static SettingsItem getRiskAssessmentItem(PersonalInformationActivity pia) {
		return pia.siRiskAssessment;
	}
}
