/*
 * Binds a bank card for the current user, or shows one that is already bound. initContent reads
 * cardId, bankName and holderName from the intent and calls updateView. With no card id,
 * updateView hides the info panel and requests the user profile through BindBankProfileCallback;
 * otherwise it hides the input and save button and shows the given details. showProfile closes the
 * screen when the profile has no real name; otherwise it shows the name and wires the bank,
 * province and city views and the submit button. The pickers report back through onActivityResult,
 * keyed by result code, and submitBankCard sends a BindBankCardRequest with six strings.
 * shouldInterceptResponse closes the screen with a toast on any response for the personal-info
 * path.
 */
package com.sollalia.ui.settings;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v2.content.UserProfile;

import unnamed.AppUtils;
import unnamed.BankInfoCallback;
import unnamed.BankInfoRequest;
import unnamed.BindBankCardRequest;
import unnamed.BindBankProfileCallback;
import unnamed.BindBankSubmitListener;
import unnamed.BindBankSuccessCallback;
import unnamed.UserProfileRequest;

public class SettingBindBankActivity extends BaseFragmentActivity implements View.OnClickListener{

    private String cardId;
    private String bankName;
    private String holderName;
    private TextView bankView;
    private TextView provinceView;
    private TextView cityView;

    /**
     * String-array resources, one for each province, indexed by the province index a picker
     * returns. The array holds 31 entries, so province_index must be within 0 to 30.
     */
    private int [] provinceCityIds = new int[]{2131230724, 2131230747, 2131230751, 2131230725, 2131230732, 2131230749,
            2131230748, 2131230727, 2131230742, 2131230743, 2131230752, 2131230745, 2131230753, 2131230740,
            2131230739, 2131230733, 2131230737, 2131230755, 2131230721, 2131230726, 2131230746, 2131230734,
            2131230736, 2131230735, 2131230728, 2131230729, 2131230750, 2131230754, 2131230730, 2131230731,
            2131230738};
    /**
     * The last province chosen, which stays 0 until a province result arrives.
     */
    private int provinceIndex = 0;

    public static String setCardId(SettingBindBankActivity activity, String cardId) {
        activity.cardId = cardId;
        return cardId;
    }

    public static void refresh(SettingBindBankActivity activity) {
        activity.updateView();
    }

    public static void showProfile(SettingBindBankActivity activity, UserProfile profile) {
        String realName = profile.getRealName();
        // An empty real name shows a toast and finishes the activity; otherwise the fields below
        // are set.
        if (AppUtils.isEmpty(realName)) {
            AppUtils.showToast(activity.getBaseContext(), 2131493499, new Object[0]);
            activity.finish();
        } else {
            ((TextView) activity.findViewById(2131362304)).setText(realName);
            // These three views are assigned only here, so onActivityResult depends on showProfile
            // having run before a picker result arrives.
            activity.bankView = (TextView) activity.findViewById(2131362307);
            activity.provinceView = (TextView) activity.findViewById(2131362308);
            activity.cityView = (TextView) activity.findViewById(2131362309);
            activity.bankView.setOnClickListener(activity);
            activity.provinceView.setOnClickListener(activity);
            activity.cityView.setOnClickListener(activity);
            ((TextView) activity.findViewById(2131362302)).setText(activity.getString(2131493495, realName));
            ((Button) activity.findViewById(2131361831)).setOnClickListener(new BindBankSubmitListener(activity));
        }
    }

    public static void submitBankCard(SettingBindBankActivity activity, String first, String second, String third,
            String fourth, String fifth, String sixth) {
        activity.showLoading(false);
        BindBankSuccessCallback callback = new BindBankSuccessCallback(activity);
        // The six strings reach BindBankCardRequest in the order they were received, and
        // BindBankSuccessCallback handles the reply.
        activity.sendRequest(new BindBankCardRequest(first, second, third, fourth, fifth, sixth), callback);
    }

    public static TextView getBankView(SettingBindBankActivity activity) {
        return activity.bankView;
    }

    public static String setBankName(SettingBindBankActivity activity, String bankName) {
        activity.bankName = bankName;
        return bankName;
    }

    public static TextView getProvinceView(SettingBindBankActivity activity) {
        return activity.provinceView;
    }

    public static String setHolderName(SettingBindBankActivity activity, String holderName) {
        activity.holderName = holderName;
        return holderName;
    }

    public static TextView getCityView(SettingBindBankActivity activity) {
        return activity.cityView;
    }

    public static void requestBankInfo(SettingBindBankActivity activity) {
        loadBankInfo(activity);
    }

    public static void updateView(SettingBindBankActivity activity) {
        refresh(activity);
    }

    public static void loadBankInfo(SettingBindBankActivity activity) {
        activity.showLoading(true);
        // Shows loading and fetches the bank info, and BankInfoCallback handles the reply.
        activity.sendRequest(new BankInfoRequest(), new BankInfoCallback(activity));
    }

    @Override
    protected final int getLayoutResId() {
        return 2130903166;
    }

    @Override
    protected final void initContent(Bundle savedInstanceState) {
    	
        this.cardId = getIntent().getStringExtra("cardId");
        this.bankName = getIntent().getStringExtra("bankName");
        this.holderName = getIntent().getStringExtra("holderName");
        
        // The intent values read above decide which panel updateView shows.
        updateView();
        
        getActionBar().setTitle(2131493494);
    }

    private void updateView(){
        View bankCardInput = findViewById(R.id.ll_bind_bank_card_input);
        View bankCardInfo = findViewById(R.id.ll_bind_bank_card_info);
        View saveButton = findViewById(R.id.bt_save_bank_card);

        // An empty or missing card id means nothing is bound yet, so the input form stays visible
        // and the profile is fetched.
        if(AppUtils.isEmpty(cardId)){
            // 显示输入界面
            bankCardInfo.setVisibility(View.GONE);

            showLoading(false);
            sendRequest(new UserProfileRequest(), new BindBankProfileCallback(this));

        }else{
            // 显示详情界面
            bankCardInfo.setVisibility(View.VISIBLE);

            // 隐藏输入和保存按钮
            bankCardInput.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);

            // 绑定信息到界面上
            ((TextView) findViewById(R.id.tv_bind_account)).setText(bankName);
            ((TextView)findViewById(R.id.tv_bind_account_name)).setText(holderName);
            ((TextView)findViewById(R.id.tv_bind_card_id)).setText(cardId);

            ((TextView)findViewById(R.id.tv_auth_hint_txt)).setText(getString(2131493495, holderName));
        }
    }

    @Override
    public final boolean shouldInterceptResponse(APIResponse<? extends JSONDeserializable> rsp) {
        if(rsp != null) {
            // A response for the personal-info path shows a toast and finishes the activity. The
            // call then still falls through to the base class's decision.
            if (rsp.request.path.equals("dr/coffee/user/personalInfo")) {
                AppUtils.showToast(getBaseContext(), 2131493500, new Object[0]);
                finish(); // 提示错误信息，并返回上一页面
            }
        }
        return super.shouldInterceptResponse(rsp);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Resources resources = getResources();

        // The result code, not the request code, tells which picker returned: 1 is city, 2 is
        // province and 3 is bank. Any other code, including RESULT_CANCELED (0), changes nothing.
        switch (resultCode){
            case 1:
                cityView.setText(data.getStringExtra("city_result"));
                break;
            case 2:
                provinceView.setText(data.getStringExtra("province_result"));
                provinceIndex = data.getIntExtra("province_index", 0);
                // A new province resets the city to the first city of that province; for example,
                // index 2 reads the third array and shows its first entry. For cases 1 to 3, data
                // must be non-null.
                String [] cities = resources.getStringArray(provinceCityIds[provinceIndex]);
                cityView.setText(cities[0]);
                break;
            case 3:
                bankView.setText(data.getStringExtra("bank_result"));
                break;
            default:
        }
    }
}
