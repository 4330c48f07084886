/*
 * Shows the bound bank card, or an unbound screen when there is none. onCreate reads the optional
 * "bankInfo" VerifiedAccountContent and the "realName" extra before calling super.onCreate, so
 * both fields are set when the base class runs. getLayoutResId and initContent both read these
 * fields. initContent either wires the real-name item on the unbound layout, or fills in the bank
 * name, account number, real name and ID card. Buttons handle recharge and unbinding, and a result
 * with request code 1002 closes the screen.
 */
package com.sollalia.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.common.EventsUtils$EventClicks;
import com.sollalia.context.UserProfileUtils;
import com.sollalia.net.api_v3.content.VerifiedAccountContent;
import com.sollalia.ui.homepage.RealNameAuthenticationActivity;
import com.sollalia.ui.widget.SettingsItem;

import unnamed.AppUtils;
import unnamed.RealNameClickListener;

public class SettingBankCardInfoActivity extends BaseFragmentActivity {

    private TextView bankNameView;

    private TextView accountNumView;

    private TextView realNameView;

    private TextView idCardView;

    private VerifiedAccountContent accountInfo;

    private String realName;

    private String idCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 得到传递过来的信息
        if(getIntent().hasExtra("bankInfo")) {
            this.accountInfo = (VerifiedAccountContent) getIntent().getSerializableExtra("bankInfo");
        }
        this.realName = getIntent().getStringExtra("realName");

        super.onCreate(savedInstanceState);
    }
    @Override
    protected final int getLayoutResId() {
        // A missing account or an empty account number picks the unbound layout. initContent uses
        // the same test, so the views it looks up exist in the chosen layout.
        return (accountInfo == null || AppUtils.isEmpty(accountInfo.getAccNum())) ?
                2130903168 : 2130903167;
    }

    @Override
    protected final void initContent(Bundle savedInstanceState) {

        // 显示标题
        setTitle(2131493491);

        // 显示信息
        if(accountInfo == null || AppUtils.isEmpty(accountInfo.getAccNum())){
            ((SettingsItem)findViewById(R.id.item_settings_unbound_real_name_auth)).setOnClickListener(new RealNameClickListener(this));
            // Returning here keeps the bound-card lookups below from running on the unbound
            // layout.
            return;
        }

        this.bankNameView = (TextView) findViewById(R.id.txt_bank_name);
        this.accountNumView  =  (TextView) findViewById(R.id.txt_account_number);
        this.realNameView = (TextView) findViewById(R.id.txt_bank_real_name);
        this.idCardView = (TextView) findViewById(R.id.txt_id_card);

        this.bankNameView.setText(accountInfo.getExtInstitution());
        this.accountNumView.setText(accountInfo.getAccNum());
        this.realNameView.setText(realName);

        // The ID card comes from the cached user profile, not the intent; when it is empty, a
        // fallback string is shown instead.
        this.idCard = UserProfileUtils.getInstance().getUserProfile().getIdCard();

        if(AppUtils.isEmpty(idCard)){
            idCardView.setText(getString(2131493493));
        }else{
            idCardView.setText(idCard);
        }
    }


    public void recharge(View v) {
        // The click is tracked first; only a profile with no real name leads anywhere, to
        // real-name authentication.
        AppUtils.trackClick(EventsUtils$EventClicks.PAYMENT_RECHARGE);

        // 如果没有填写开户人姓名
        if(AppUtils.isEmpty(UserProfileUtils.getInstance().getUserProfile().getRealName())){
            startActivity(new Intent(this, RealNameAuthenticationActivity.class));
        }
    }

    /**
     * 解绑银行卡
     */
    public void unbound(View v){
        Intent intent = new Intent(this, SettingUnboundBankCardActivity.class);
        // Passes on the same account object that was read from the intent.
        intent.putExtra("bankInfo", accountInfo);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1002 with RESULT_OK goes straight to back navigation and closes this
        // screen; any other result goes to the base class.
        if(requestCode == 1002 && resultCode == RESULT_OK) {
            super.onBackPressed();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
