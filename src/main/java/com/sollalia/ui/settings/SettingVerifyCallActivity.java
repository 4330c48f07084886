/*
 * Abstract base that declares private view fields tagged with @Res ids for a phone-verification
 * form: a number field, a captcha field and image, a verify-code field and button, and a next
 * button. Its only behavior is an options menu that returns true with no items.
 */
package com.sollalia.ui.settings;

import android.view.Menu;
import android.widget.Button;

import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.common.viewholder.Res;
import com.sollalia.common.widget.MyEditText;
import com.sollalia.common.widget.NetImageView;
import com.sollalia.common.widget.VerifyCodeButton;

public abstract class SettingVerifyCallActivity extends BaseFragmentActivity {

    @Res(R.id.setting_verify_call_edit_number_et)
    private MyEditText editNumberET;

    @Res(R.id.setting_verify_call_verify_code_et)
    private MyEditText bindCaptchaET;

    @Res(R.id.setting_verify_call_verify_code_iv)
    private NetImageView bindCaptchaImageView;

    @Res(R.id.setting_verify_code_et)
    private MyEditText bindVerifyCodeET;

    @Res(R.id.setting_verify_code_btn)
    private VerifyCodeButton bindVerifyCodeBtn;

    @Res(R.id.nextBtn)
    private Button nextBtn;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

}
