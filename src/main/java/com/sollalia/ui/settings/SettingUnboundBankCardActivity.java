/*
 * Shows one bound bank card passed as the serializable bankInfo extra: the institution name, the
 * masked account number and, when one is known, the institution icon. Without a usable extra the
 * activity finishes before it touches any view.
 */
package com.sollalia.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.common.viewholder.Res;
import com.sollalia.net.api_v3.content.VerifiedAccountContent;

import unnamed.InstitutionIconUtils;

public class SettingUnboundBankCardActivity extends BaseFragmentActivity {

    @Res(R.id.txtBoundCard_bankName)
    private TextView txtBoundCard_bankName;
    @Res(R.id.txtBoundCard_cardNumber)
    private TextView txtBoundCard_cardNumber;
    @Res(R.id.imgIcon)
    private ImageView imgIcon;

    private VerifiedAccountContent verifiedAccount;

    @Override
    protected final int getLayoutResId() {
        return R.layout.setting_bank_card_info_activity;
    }

    @Override
    protected final void initContent(Bundle savedInstanceState) {
        setTitle(R.string.title_unbound_card_layout);
        // Without the extra, or if the extra is null, verifiedAccount stays null and the check
        // below closes the screen.
        if (getIntent().hasExtra("bankInfo")) {
            verifiedAccount = (VerifiedAccountContent) getIntent().getSerializableExtra("bankInfo");
        }
        if (verifiedAccount == null) {
            finish();
            return;
        }
        txtBoundCard_bankName.setText(verifiedAccount.getExtInstitution());
        String accNum = verifiedAccount.getAccNum();
        // Replaces the first four characters with asterisks and keeps the rest, so 1234567890
        // shows as ****567890. An account number shorter than four characters throws
        // StringIndexOutOfBoundsException.
        txtBoundCard_cardNumber.setText("****" + accNum.substring(4, accNum.length()));
        int id = InstitutionIconUtils.getIconResId(verifiedAccount.getExtInstitution());
        // Zero means no icon is mapped, so the view is set to GONE and takes no space.
        if (id != 0) {
            imgIcon.setVisibility(View.VISIBLE);
            imgIcon.setImageResource(id);
        } else {
            imgIcon.setVisibility(View.GONE);
        }
    }
}
