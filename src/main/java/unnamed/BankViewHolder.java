/*
 * Holds one bank row and, when it is tapped, returns that row's bank to the calling screen and
 * closes the screen. The bank field must be set before any tap, because onClick puts whatever it
 * holds into the result intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sollalia.common.viewholder.AutomaticViewHolder;
import com.sollalia.common.viewholder.Res;
import com.sollalia.common.widget.NetImageView;
import com.sollalia.net.api_v3.content.FastPayBanksListContent.Banks;
import com.sollalia.ui.account.payment.BankListFragment;

public final class BankViewHolder extends AutomaticViewHolder implements View.OnClickListener {
    public Banks bank;
    @Res(2131361959)
    public NetImageView ivBankIcon;
    private BankListFragment mFragment;
    @Res(2131362163)
    public TextView tvBankDescription;
    @Res(2131361880)
    public TextView tvBankName;
    @Res(2131362164)
    public TextView tvBankNote;
    @Res(2131362165)
    public TextView tvBankRecommend;

    public BankViewHolder(BankListFragment fragment, View view) {
        super(view);
        this.mFragment = fragment;
        // The whole row view is the click target, not just one child view.
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("authentication_bank_name", this.bank);
        // Result code 16 carries the bank under the key authentication_bank_name, and finish()
        // delivers it to the activity that started this one for a result.
        this.mFragment.activity.setResult(16, intent);
        this.mFragment.activity.finish();
    }
}
