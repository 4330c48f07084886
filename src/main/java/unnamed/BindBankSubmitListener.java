/*
 * Reads the bank-binding form of SettingBindBankActivity on click, checks it, and only then
 * submits it. Bank, province and city come from views the activity exposes. Card number, its
 * repeat and phone number come from three MyEditText fields found by id. A failed check shows a
 * toast and returns without sending anything.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.sollalia.R;
import com.sollalia.common.widget.MyEditText;
import com.sollalia.ui.settings.SettingBindBankActivity;

public final class BindBankSubmitListener
        implements View.OnClickListener {
    private SettingBindBankActivity activity;

    public BindBankSubmitListener(SettingBindBankActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View view) {
        // The same activity typed as Activity, used only for the findViewById lookups below.
        Activity self = activity;
        String bank = SettingBindBankActivity.getBankView(activity).getText().toString();
        String cardNum = ((MyEditText)self.findViewById(R.id.BindBank_CardNum)).editText
                .getText().toString();
        String enterCardNum = ((MyEditText)self.findViewById(R.id.BindBank_EnterCardNum)).editText
                .getText().toString();
        String phoneNum = ((MyEditText)self.findViewById(R.id.BindBank_PhoneNum)).editText
                .getText().toString();
        String province = SettingBindBankActivity.getProvinceView(activity).getText().toString();
        String city = SettingBindBankActivity.getCityView(activity).getText().toString();

        // verify user's input
        if(bank.length() == 0 || cardNum.length() == 0 || enterCardNum.length() == 0 || province.length() == 0
                || city.length() == 0 || phoneNum.length() == 0) {
            // Any one of the six values being empty triggers this toast; nothing is trimmed, so a
            // field holding only spaces passes this check.
            AppUtils.showToast(activity.getBaseContext(), R.string.bind_bank_submit_empty,
                    new Object[0]);
            return;
        }
        // The card number must match its re-entry exactly, character for character; for example
        // "6222 01" and "622201" differ and stop here.
        if(!cardNum.equals(enterCardNum)) {
            AppUtils.showToast(activity.getBaseContext(), R.string.bind_bank_not_equal,
                    new Object[0]);
            return;
        }

        // Both the card number and its re-entered copy are passed on, in the order bank, province,
        // city, card number, re-entered card number, phone.
        SettingBindBankActivity.submitBankCard(activity, bank, province, city, cardNum, enterCardNum,
                phoneNum);
    }
}
