/*
 * Shows one product's details and starts its purchase. It sends two requests: the product detail
 * with PlanDetailsLoadCallback, and the descriptive content with PlanDetailsCmsCallback. The
 * product and cmsContent fields are written only through the static setters. showProductInfo and
 * fillCmsContent then copy those fields into the views, and the header stays invisible until
 * showProductInfo runs. A purchase tap checks login, then sends PurchaseCheckRequest.
 * checkRiskLevel either opens InvestActivity or shows the risk dialog, and fetches the investor
 * type first when none is cached. The section headers expand and collapse their text.
 */
package com.sollalia.ui.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalia.DRApplication;
import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.common.EventsUtils$EventClicks;
import com.sollalia.common.viewholder.Res;
import com.sollalia.net.ServiceContext;
import com.sollalia.net.api_v3.content.ProductDetailCMSContent;
import com.sollalia.net.api_v3.content.ProductDetailContent;
import com.sollalia.ui.account.AccountLoginActivity;
import com.sollalia.ui.account.riskassessment.InvestType;
import com.sollalia.ui.gesturelock.UnlockGesturePasswordActivity;

import java.io.Serializable;

import unnamed.ProductCmsRequest;
import unnamed.ProfitDetailRequest;
import unnamed.InvestTypeRequest;
import unnamed.PurchaseCheckRequest;
import unnamed.ConfirmDialog;
import unnamed.PlanDetailsLoadCallback;
import unnamed.PlanDetailsCmsCallback;
import unnamed.PlanDetailsVerifyCallback;
import unnamed.PlanDetailsRiskCallback;
import unnamed.PlanDetailsDismissListener;
import unnamed.PlanDetailsRiskDismissListener;
import android.support.v4.app.FragmentTransaction;
import unnamed.GesturePasswordStore;
import unnamed.AppUtils;
import unnamed.FormatUtil;

public class PlanDetailsActivity extends BaseFragmentActivity implements View.OnClickListener {
	@Res(R.id.layoutProductDesc)
	private View layoutProductDesc;
	@Res(R.id.ivArrowProductDesc)
	private ImageView ivArrowProductDesc;
	@Res(R.id.tvProductDesc)
	private TextView tvProductDesc;

	@Res(R.id.layoutInvestTerm)
	private View layoutInvestTerm;
	@Res(R.id.ivArrowInvestTerm)
	private ImageView ivArrowInvestTerm;
	@Res(R.id.tvInvestTerm)
	private TextView tvInvestTerm;

	@Res(R.id.layoutProfitDistribution)
	private View layoutProfitDistribution;
	@Res(R.id.tvProfitDistribute)
	private TextView tvProfitDistribute;
	@Res(R.id.tvProfitDistribution)
	private TextView tvProfitDistribution;

	@Res(R.id.layoutChargeStandard)
	private View layoutChargeStandard;
	@Res(R.id.ivArrowChargeStandard)
	private ImageView ivArrowChargeStandard;
	@Res(R.id.tvChargeStandard)
	private TextView tvChargeStandard;

	@Res(R.id.layoutCooperationAgencies)
	private View layoutCooperationAgencies;
	@Res(R.id.ivArrowCooperationAgencies)
	private ImageView ivArrowCooperationAgencies;
	@Res(R.id.tvCooperationAgencies)
	private TextView tvCooperationAgencies;

	@Res(R.id.layoutCommQuestion)
	private View layoutCommQuestion;
	@Res(R.id.ivArrowCommQuestion)
	private ImageView ivArrowCommQuestion;
	@Res(R.id.tvCommQuestion)
	private TextView tvCommQuestion;

	@Res(R.id.tvDetails)
	private TextView tvDetails;


	@Res(R.id.btnPurchase)
	private Button btnPurchase;

	@Res(R.id.tvProAnnualReturn)
	private TextView tvProAnnualReturn;
	@Res(R.id.tvOpenAmount)
	private TextView tvOpenAmount;
	@Res(R.id.tvTotalInvest)
	private TextView tvTotalInvest;

	private ProductDetailContent product;
	private ProductDetailCMSContent cmsContent;
	private int loanId;
	/**
	 * Fragment tag for the history-yield fragment, so a recreated activity finds and reuses the
	 * existing instance instead of adding a second one.
	 */
	private String tag = PlanDetailsActivity.class.getSimpleName();

	/**
	 * Kept in a field so that getDialog can hand the current risk dialog to other classes.
	 */
	private ConfirmDialog dialog;

	// Accessors used by the request and dialog callbacks.
	public static View getBottomLayout(PlanDetailsActivity activity, int viewId) {
		// The viewId argument is not used; this always returns the rlBottom view.
		return activity.findViewById(R.id.rlBottom);
	}

	public static ProductDetailCMSContent setCmsContent(PlanDetailsActivity activity, ProductDetailCMSContent cmsContent) {
		activity.cmsContent = cmsContent;
		return cmsContent;
	}

	public static ProductDetailContent getProduct(PlanDetailsActivity activity) {
		return activity.product;
	}

	public static ProductDetailContent setProduct(PlanDetailsActivity activity, ProductDetailContent product) {
		activity.product = product;
		return product;
	}

	public static View findBottomLayout(PlanDetailsActivity activity, int viewId) {
		return activity.findViewById(R.id.rlBottom);
	}

	public static Button getPurchaseButton(PlanDetailsActivity activity) {
		return activity.btnPurchase;
	}

	/**
	 * Makes visible the header that initContent hid, then fills the expected return, the open
	 * amount and the cumulative invested amount.
	 */
	public static void showProductInfo(PlanDetailsActivity activity, ProductDetailContent product) {
		activity.findViewById(R.id.viewHeader).setVisibility(View.VISIBLE);
		activity.setSubTitle(product.getName());
		product.getAvailableAmount();
		activity.tvProAnnualReturn.setText(product.getExptectProfit());
		activity.tvOpenAmount.setText(FormatUtil.formatAmount((double) product
				.getAvailableAmount()));
		activity.tvTotalInvest.setText(FormatUtil.formatAmount((double) product
				.getCumulativeAmount()));
	}

	public static ProductDetailCMSContent getCmsContent(PlanDetailsActivity activity) {
		return activity.cmsContent;
	}

	public static void showRiskDialog(PlanDetailsActivity activity, int investType) {
		activity.showRiskDialog(investType);
	}

	/**
	 * Reads activity.cmsContent, so setCmsContent must have been called first. The agencies text
	 * joins the manager, custodian and risk controller on separate lines.
	 */
	public static void fillCmsContent(PlanDetailsActivity activity) {
		ProductDetailCMSContent cmsContent = activity.cmsContent;
		activity.tvProductDesc.setText(cmsContent.getDescription());
		activity.tvInvestTerm.setText(cmsContent.getLockup());
		activity.tvProfitDistribute.setText(cmsContent.getProfitDistribute());
		activity.tvChargeStandard.setText(cmsContent.getCharging());
		activity.tvCooperationAgencies
				.setText("基金管理人：" + cmsContent.getManager() + "\n资金托管方："
						+ cmsContent.getCustodian() + "\n三方风控：" + cmsContent.getRiskController());
		// A null or empty FAQ list leaves the question text as it was.
		if (cmsContent.getFaq() != null && cmsContent.getFaq().size() > 0) {
			StringBuilder sbuilder = new StringBuilder();
			for (int index = 0; index < cmsContent.getFaq().size(); index++) {
				ProductDetailCMSContent.FaqBean faqb = (ProductDetailCMSContent.FaqBean) cmsContent.getFaq()
						.get(index);
				// Example with two entries:
				// "<html><b>Q1</b><br/><br/>A1</html><br/><br/><html><b>Q2</b><br/><br/>A2</html>".
				// Html.fromHtml then renders the bold questions and the line breaks.
				if (index != 0) {
					sbuilder.append("<br/><br/>" + "<html>");
				} else {
					sbuilder.append("<html>");
				}
				sbuilder.append("<b>" + faqb.getQuestion() + "</b>" + "<br/><br/>"
						+ faqb.getAnswer());
				sbuilder.append("</html>");
			}

			activity.tvCommQuestion.setText(Html.fromHtml(sbuilder.toString()));
		}
	}

	/**
	 * The arguments are built only for a new fragment. A fragment found by its tag keeps the
	 * arguments it already has.
	 */
	public static void showConfigProportion(PlanDetailsActivity activity) {
		Fragment configProportionFragment = activity.findFragment("ConfigProportionFragment");
		if (configProportionFragment == null) {
			configProportionFragment = new ConfigProportionFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("underlyingAssets", (Serializable) activity.cmsContent.getUnderlyingAssets());
			bundle.putSerializable("investmentStrategies", (Serializable) activity.cmsContent.getInvestmentStrategies());
			bundle.putSerializable("rasingWays", (Serializable) activity.cmsContent.getRasingWays());
			// Keeps only the first ten characters of the modify date, so that string must be at
			// least ten characters long.
			bundle.putString("modifyDate", activity.cmsContent.getModifyDate().substring(0, 10));
			configProportionFragment.setArguments(bundle);
		}
		configProportionFragment.setRetainInstance(false);
		FragmentTransaction transactionWrapper = activity.getSupportFragmentManager().beginTransaction();
		// The add happens only when isAdded() is false; show and commit run either way.
		if (!configProportionFragment.isAdded()) {
			transactionWrapper.add(R.id.layout_config_proportion, configProportionFragment, "ConfigProportionFragment");
		}
		transactionWrapper.show(configProportionFragment).commit();
	}

	/**
	 * Uses the cached investor type when there is one. A numeric level above 0 opens the invest
	 * screen; 0 or below shows the risk dialog with the type's title. With no cached type, a
	 * request goes out and PlanDetailsRiskCallback handles the answer.
	 */
	public static void checkRiskLevel(PlanDetailsActivity activity) {
		InvestType type = ServiceContext.getInstance().getInvestType();
		if (type != null) {
			int compatible = Integer.parseInt(type.getLevel());
			if (compatible > 0) {
				activity.startInvest();
			} else {
				activity.showRiskDialog(type.getTitle());
			}
		} else {
			activity.showLoading(true);
			activity.sendRequest(new InvestTypeRequest(),
					new PlanDetailsRiskCallback(activity));
		}
	}

	public static void showInvestPage(PlanDetailsActivity activity) {
		activity.startInvest();
	}

	public static ConfirmDialog getDialog(PlanDetailsActivity activity) {
		return activity.dialog;
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.activity_plan_details;
	}

	@Override
	protected final void initContent(Bundle savedInstanceState) {
		// A missing extra gives loanId 0, which is then used for both the history fragment and
		// both requests.
		this.loanId = getIntent().getIntExtra("loanId", 0);
		btnPurchase.setOnClickListener(this);
		layoutProductDesc.setOnClickListener(this);
		layoutChargeStandard.setOnClickListener(this);
		layoutCooperationAgencies.setOnClickListener(this);
		layoutCommQuestion.setOnClickListener(this);
		layoutInvestTerm.setOnClickListener(this);
		tvDetails.setOnClickListener(this);

		Fragment historyYieldTrendFragment = findFragment(tag);
		if(historyYieldTrendFragment == null) {
			Bundle bundle = new Bundle();
			historyYieldTrendFragment = new HistoryYieldTrendFragment();
			// The int loanId is widened to long because the fragment reads "productId" as a long.
			bundle.putLong("productId", loanId);
			historyYieldTrendFragment.setArguments(bundle);
		}
		historyYieldTrendFragment.setRetainInstance(false);
		FragmentTransaction transactionWrapper = getSupportFragmentManager().beginTransaction();
		if (!historyYieldTrendFragment.isAdded()) {
			transactionWrapper.add(R.id.layout_history_yield_trend, historyYieldTrendFragment, tag);
		}
		transactionWrapper.show(historyYieldTrendFragment).commit();

		// The gesture-unlock screen opens only when the debug flag is set, a gesture is stored,
		// and AppUtils.shouldLock says the app should lock.
		if (DRApplication.getInstance().isDebugFlag()) {
			DRApplication.getInstance();
			if (GesturePasswordStore.hasGestureSet() && AppUtils.shouldLock(this)) {
				AppUtils.launchActivity(this, UnlockGesturePasswordActivity.class);
			}
		}

		// Hidden until showProductInfo runs, so the header never shows empty values.
		findViewById(R.id.viewHeader).setVisibility(View.INVISIBLE);

		loadProductDetail();
		showLoading(true);
		sendRequest(new ProductCmsRequest(this.loanId),
				new PlanDetailsCmsCallback(this));
	}

    @Override
	public void onClick(View v) {
		if (v == btnPurchase) {
			// product stays null until the detail callback sets it. With no open amount, a tap
			// does nothing.
			// Nor does a tap before the detail has come in, or after it failed.
			if (product != null && product.getAvailableAmount() > 0) {
				AppUtils.trackClick(EventsUtils$EventClicks.INVEST_PLAN_D);
 			    // Logged-in users go through the purchase-check request. Others are sent to the
 			    // login screen, and the purchase is not resumed from here.
 			    if (ServiceContext.getInstance().isLoggedIn()) {
 			    	AppUtils.trackClick(EventsUtils$EventClicks.PAYMENT_RECHARGE);
					showLoading(false);
				   sendRequest(new PurchaseCheckRequest(), new PlanDetailsVerifyCallback(this));
				} else {
					startActivity(new Intent(PlanDetailsActivity.this, AccountLoginActivity.class));
				}
			}
		} else if (v == layoutProductDesc) {
			// Each header tap flips its section between VISIBLE and GONE. The arrow turns right
			// when collapsed and down when expanded, and GONE also frees the section's layout
			// space.
			if(tvProductDesc.getVisibility() == View.VISIBLE){
				tvProductDesc.setVisibility(View.GONE);
				ivArrowProductDesc.setBackgroundResource(R.drawable.ic_arrow_right);
			}else{
				tvProductDesc.setVisibility(View.VISIBLE);
				ivArrowProductDesc.setBackgroundResource(R.drawable.ic_arrow_down);
			}
		} else if (v == layoutChargeStandard) {
			if(tvChargeStandard.getVisibility() == View.VISIBLE){
				tvChargeStandard.setVisibility(View.GONE);
				ivArrowChargeStandard.setBackgroundResource(R.drawable.ic_arrow_right);
			}else{
				tvChargeStandard.setVisibility(View.VISIBLE);
				ivArrowChargeStandard.setBackgroundResource(R.drawable.ic_arrow_down);
			}
		} else if (v == layoutCooperationAgencies) {
			if(tvCooperationAgencies.getVisibility() == View.VISIBLE){
				tvCooperationAgencies.setVisibility(View.GONE);
				ivArrowCooperationAgencies.setBackgroundResource(R.drawable.ic_arrow_right);
			}else{
				tvCooperationAgencies.setVisibility(View.VISIBLE);
				ivArrowCooperationAgencies.setBackgroundResource(R.drawable.ic_arrow_down);
			}
		} else if (v == layoutCommQuestion) {
			if(tvCommQuestion.getVisibility() == View.VISIBLE){
				tvCommQuestion.setVisibility(View.GONE);
				ivArrowCommQuestion.setBackgroundResource(R.drawable.ic_arrow_right);
			}else{
				tvCommQuestion.setVisibility(View.VISIBLE);
				ivArrowCommQuestion.setBackgroundResource(R.drawable.ic_arrow_down);
			}
		} else if (v == layoutInvestTerm) {
			if(tvInvestTerm.getVisibility() == View.VISIBLE){
				tvInvestTerm.setVisibility(View.GONE);
				ivArrowInvestTerm.setBackgroundResource(R.drawable.ic_arrow_right);
			}else{
				tvInvestTerm.setVisibility(View.VISIBLE);
				ivArrowInvestTerm.setBackgroundResource(R.drawable.ic_arrow_down);
			}
		} else if (v == tvDetails) {
			// cmsContent is null until the content callback stores it; a tap before that shows a
			// loading-error toast.
			if (cmsContent != null) {
				Intent i = new Intent(PlanDetailsActivity.this,
						ProductInvestDetailActivity.class);
				i.putExtra("investmentDetail",
						(Serializable) cmsContent.getInvestmentDetail());
				i.putExtra("modifyDate", cmsContent.getModifyDate());
				startActivity(i);
			} else {
				AppUtils.showToast(PlanDetailsActivity.this,
						R.string.error_loading_data);
			}
		}
	}

	private void loadProductDetail() {
		showLoading(true);
		sendRequest(new ProfitDetailRequest(loanId), new PlanDetailsLoadCallback(this));
	}

	@Override
	protected final void onTrackPage() {
		super.onTrackPage();
		// Requests the product detail again each time the page is tracked, which refreshes the
		// open amount and the purchase button's behaviour.
		loadProductDetail();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 100 coming back with RESULT_OK continues to the invest screen. Every
		// other result is passed to the base class.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			startInvest();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void startInvest() {
		Intent intent = new Intent(this, InvestActivity.class);
		// InvestActivity reads this as its "loan" extra. If product is still null, that screen
		// shows a toast and closes.
		intent.putExtra("loan", product);
		startActivity(intent);
	}

	// 弹出风险测评提示框
	private void showRiskDialog(int investType) {
		dialog = new ConfirmDialog(this);
		// Not cancelable, so the user must press one of the two buttons, each of which has its own
		// listener.
		dialog.setCancelable(false);
		String dialogTitle = getString(
				R.string.title_dialog_risk_lower_than_product, "星合一号", "平衡型",
				getString(investType));
		dialog.setTitle(dialogTitle);
		dialog.setPositiveButton(
				getResources().getString(R.string.public_determine),
				new PlanDetailsDismissListener(this));
		dialog.setNegativeButton(getResources().getString(R.string.cancel),
				new PlanDetailsRiskDismissListener(this));

		// Skips showing while the activity is finishing, because a dialog cannot be attached to a
		// window that is going away.
		if (!isFinishing() && !dialog.isShowing()) {
			dialog.show();
		}
	}

	/**
	 * Delegates to findBottomLayout, so it also returns rlBottom whatever viewId is.
	 */
	public static View findHeaderView(PlanDetailsActivity activity, int viewId) {
		return findBottomLayout(activity, viewId);
	}

	public static View findHeaderViewById(PlanDetailsActivity activity, int viewId) {
		return getBottomLayout(activity, viewId);
	}

	public static Button getBtnPurchase(PlanDetailsActivity activity) {
		return getPurchaseButton(activity);
	}

	public static void showConfigFragment(PlanDetailsActivity activity) {
		showConfigProportion(activity);
	}

	public static void showDialogWithTitle(PlanDetailsActivity activity, int investType) {
		showRiskDialog(activity, investType);
	}
}
