/*
 * Shows a held product's redemption summary and decides whether redeeming is allowed. Both the
 * product and its details arrive as serializable intent extras, and the summary fields are
 * formatted from them. The footer is enabled only when the lock period has passed and some
 * unredeemed principal remains. Clicking the footer forwards both extras to RedeemConfirmActivity
 * and closes this screen.
 */
package com.sollalia.ui.myplans;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.common.viewholder.Res;
import com.sollalia.net.api_v3.content.HoldProductListContent;
import com.sollalia.net.api_v3.content.ProductDetailContent;

import unnamed.FormatUtil;

public class RedeemApplyActivity extends BaseFragmentActivity implements View.OnClickListener {

	@Res(R.id.layoutFooter)
	private View layoutFooter;
	@Res(R.id.tv_hold_pricipal)
	private TextView tvHoldPrincipal;
	@Res(R.id.tv_cur_profit)
	private TextView tvCurProfit;
	@Res(R.id.tv_hold_price)
	private TextView tvHoldPrice;
	@Res(R.id.tv_lock_date)
	private TextView tvLockDate;
	@Res(R.id.tv_hold_date)
	private TextView tvHoldDate;
	@Res(R.id.tv_effect_date)
	private TextView tvEffectDate;
	@Res(R.id.tv_statements_date)
	private TextView tvStatementsDate;
	@Res(R.id.tv_apply_redeem)
	private TextView tvApplyRedeem;

	private ProductDetailContent productDetails;
	private HoldProductListContent.HoldListProduct holdProduct;

	@Override
	protected final int getLayoutResId() {
		return R.layout.activity_redeem_now;
	}

	@Override
	protected final void initContent(Bundle savedInstanceState) {
		setTitle(R.string.redeem_quickly);
		productDetails = (ProductDetailContent) getIntent().getSerializableExtra("product_details");
		holdProduct = (HoldProductListContent.HoldListProduct) getIntent().getSerializableExtra("product");
		layoutFooter.setOnClickListener(this);
		// Without the held product nothing is filled in and the footer keeps its layout state.
		// Whenever holdProduct is present, productDetails must be present too.
		if (holdProduct != null) {
			tvHoldPrincipal.setText(FormatUtil.formatAmount(holdProduct.getPrincipal()));
			tvCurProfit.setText(FormatUtil.formatAmount(holdProduct.getProfit()));
			// The current value is principal plus profit; for example, 10000 plus 250 gives 10250
			// before formatting.
			tvHoldPrice.setText(FormatUtil.formatAmount(holdProduct.getPrincipal() + holdProduct.getProfit()));
			tvLockDate.setText(productDetails.getLockDay()+"天");
			// A settlement start of 0 marks a purchase that is not yet confirmed: zero holding
			// days, pending text and no statement date.
			if (holdProduct.getSettlementStartDate() == 0) {
				tvHoldDate.setText("0天");
				tvEffectDate.setText("申购确认中");
				tvStatementsDate.setVisibility(View.GONE);
			} else {
				tvHoldDate.setText(FormatUtil.daysSince(holdProduct.getSettlementStartDate()) + "天");
				tvEffectDate.setText(FormatUtil.formatDate(holdProduct.getSettlementStartDate()));
				tvStatementsDate.setText(getString(R.string.statement_date,
						productDetails.getLastSettlementTime().subSequence(0, 10)));
			}
			// Recomputed here because the branch above only displays the day count.
			long holdDays = holdProduct.getSettlementStartDate()==0 ? 0 : FormatUtil.daysSince(holdProduct.getSettlementStartDate());
			// The holding must be strictly longer than the lock. With a 7-day lock, 7 held days
			// still blocks and 8 allows. An unconfirmed purchase counts as 0 days, so it is
			// blocked for any lock of 0 or more.
			if (holdDays - productDetails.getLockDay() > 0) {
				// Nothing is left when redemptions in progress already cover the principal, for
				// example 5000 principal with 5000 redeeming.
				if (holdProduct.getPrincipal() - holdProduct.getTotalRedeemingAmt() <= 0) {
					tvApplyRedeem.setTextColor(getResources().getColor(R.color.text_color_level4));
					tvApplyRedeem.setText("该笔投资正在赎回处理中");
					layoutFooter.setEnabled(false);
				} else {
					tvApplyRedeem.setTextColor(getResources().getColor(R.color.text_color_level1));
					tvApplyRedeem.setText(getString(R.string.redeem_quickly_apply));
					layoutFooter.setEnabled(true);
				}
			} else {
				tvApplyRedeem.setTextColor(getResources().getColor(R.color.text_color_level4));
				tvApplyRedeem.setText("锁定期中不可赎回");
				layoutFooter.setEnabled(false);
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this, RedeemConfirmActivity.class);
		intent.putExtra("product", holdProduct);
		intent.putExtra("product_details", productDetails);
		startActivity(intent);
		// Finishing removes this screen from the back stack once the confirm screen opens.
		finish();
	}
}
