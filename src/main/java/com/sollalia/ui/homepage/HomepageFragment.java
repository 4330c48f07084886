/*
 * Drives the home screen: a product ViewPager with a line indicator, and two text buttons whose
 * labels and actions follow the login state. loadDataIfNeeded asks for product data until products
 * is set and, once productIds is known, asks for the first product's detail. Answers go to
 * separate callback classes, and the static accessors at the end expose this fragment's state and
 * steps to other classes. A purchase runs through checkPurchase, a server check; checkRiskLevel,
 * which uses the risk level to show a confirmation dialog or go on; and requestBuy, which fetches
 * the product detail.
 */
package com.sollalia.ui.homepage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.base.BaseFragment;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.common.viewholder.Res;
import com.sollalia.context.UserProfileUtils;
import com.sollalia.net.ServiceContext;
import com.sollalia.net.api_v2.content.UserProfile;
import com.sollalia.net.api_v3.content.ProductsContent;
import com.sollalia.ui.account.AccountLoginActivity;
import com.sollalia.ui.account.register.RegistActivity1;
import com.sollalia.ui.account.riskassessment.InvestType;
import com.sollalia.ui.widget.webview.WebViewActivity;
import com.viewpagerindicator.LinePageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import unnamed.AppUtils;
import unnamed.ApiResponseCallback;
import unnamed.BannerRequest;
import unnamed.ConfirmDialog;
import unnamed.DismissAndBuyClickListener;
import unnamed.DismissDialogClickListener;
import unnamed.HomepageAmountCallback;
import unnamed.InvestTypeRequest;
import unnamed.ProductBuyVerifyCallback;
import unnamed.ProductDetailCallback;
import unnamed.ProductDetailRequest;
import unnamed.ProductViewHolder;
import unnamed.ProductsResponseCallback;
import unnamed.ProfitDetailRequest;
import unnamed.PurchaseCheckRequest;
import unnamed.RiskAssessmentCheckCallback;
import unnamed.ViewPagerAdapter;

/**
 * 首页内容
 */
public class HomepageFragment extends BaseFragment implements View.OnClickListener, ApiResponseCallback {
	@SuppressWarnings("unused")
	private static final String TAG = HomepageFragment.class.getSimpleName();

	/**
	 * Pages of the product pager; it starts with one placeholder page added in initContent.
	 */
	private List<View> pageViews = new ArrayList<View>();
	/**
	 * Set from outside through setProductIds; while null or empty, no detail request is sent.
	 */
	private int[] productIds;
	private ViewPagerAdapter pagerAdapter;


	@Res(R.id.tv_login)
	private TextView tv_login;
	@Res(R.id.tv_join_imm)
	private TextView tv_join_imm;
	@Res(R.id.iv_banner_description)
	private View iv_banner_description;
	@Res(R.id.mViewPager)
	private ViewPager mProductViewPager;
	@Res(R.id.underline_indicator)
	private LinePageIndicator underline_indicator;
	private ProductViewHolder[] pageItems;

	/**
	 * null until set through setProducts; while null, every loadDataIfNeeded asks for it again.
	 */
	private ProductsContent products;
	/**
	 * The risk confirmation dialog last built by showConfirmDialog; a new one is made on each
	 * call.
	 */
	private ConfirmDialog loadingDialog;


	@Override
	protected int getContentLayoutResId() {
		return R.layout.home_fragment;
	}

	@Override
	protected void loadDataIfNeeded() {
		super.loadDataIfNeeded();
		// Product data is requested only while none has been stored, so a repeat call after it is
		// set skips this request.
		if (products == null) {
			getBaseActivity().showLoading(true);
			request(new BannerRequest(), new ProductsResponseCallback(this));
		}
		// Only the first product's detail is fetched, e.g. productIds {7, 9} requests product 7.
		if (productIds != null && productIds.length > 0) {
			request(new ProductDetailRequest(productIds[0]), new HomepageAmountCallback(this));
		}
	}

	/**
	 * requestLoad (Reload, the network coming back) runs loadDataIfNeeded's request. Called from
	 * loadDataIfNeeded itself it does nothing, as that request follows there.
	 */
	@Override
	protected void loadData() {
		if (!isLoadPending()) {
			loadDataIfNeeded();
		}
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		tv_login.setOnClickListener(this);
		iv_banner_description.setOnClickListener(this);
		getTitleText();

		//初始化第一个单页Layout
		pageViews.add(getActivity().getLayoutInflater().inflate(R.layout.viewpager_filling_product, null));
		pagerAdapter = new ViewPagerAdapter(this, pageViews);
		// The adapter is set before setViewPager below, as the indicator needs a pager that
		// already has an adapter.
		mProductViewPager.setAdapter(pagerAdapter);

		//底线指引器
		underline_indicator.setViewPager(mProductViewPager);
		underline_indicator.setSelectedColor(Color.WHITE);
		underline_indicator.setUnselectedColor(Color.parseColor("#505050"));

		registerCallback(this, this);
	}


	/**
	 * 点立即加入监听
	 */
	private void getTitleText() {

		if (!ServiceContext.getInstance().isLoggedIn()) {
			tv_join_imm.setText(addCharSpacing(getResources().getString(R.string.imm_into)));
			tv_join_imm.setEnabled(true);
			tv_join_imm.setOnClickListener(this);
			tv_login.setText(getResources().getString(R.string.to_login));
		} else {
			tv_join_imm.setEnabled(false);
			ServiceContext.getInstance();
			// Fallback name, replaced below when user info is available.
			String text = UserProfileUtils.getInstance().getUserId();
			UserProfileUtils.UserInfo info = UserProfileUtils.getInstance().getUserInfo();
			// Name order: real name if not empty, then the user id for a third-party login,
			// otherwise the login id.
			if (info != null) {
				UserProfile user = info.getUserProfile();
				if (!AppUtils.isEmpty((CharSequence) user.getRealName())) {
					text = user.getRealName();
				} else if (info.getLoginType() == ServiceContext.LoginType.ThirdPartyLoggedIn) {
					text = UserProfileUtils.getInstance().getUserId();
				} else {
					text = UserProfileUtils.getInstance().getLoginId();
				}
			}
			// 纯数字的名称（如账号）以“会员”代替
			tv_join_imm.setText(addCharSpacing(String.format(getString(R.string.welcome), text == null || Pattern.compile("[0-9]*").matcher(text).matches() ? "会员" : text)));
			tv_login.setText(getResources().getString(R.string.modify_inverst_email));
		}
	}

	/**
	 * Puts a space after each character, e.g. "AB" becomes "A B " with a trailing space; "." does
	 * not match line breaks, so they get no space.
	 */
	private static String addCharSpacing(String text) {
		return text.replaceAll("(.{1})", "$1 ");
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.tv_login:
				// Logged out, this opens login; logged in, it starts the purchase check with no
				// product chosen.
				if (!ServiceContext.getInstance().isLoggedIn()) {
					Intent intent = new Intent(getActivity(), AccountLoginActivity.class);
					getActivity().startActivity(intent);
				} else {
					checkPurchase((ProductsContent.Product) null);
				}
				break;
			case R.id.tv_join_imm:
				// Logged in, the button is disabled, so this branch does not run.
				if (!ServiceContext.getInstance().isLoggedIn()) {
					Intent intent = new Intent(getActivity(), RegistActivity1.class);
					getActivity().startActivity(intent);
				}
				break;
			case R.id.iv_banner_description:// 点击跳到内容页面
				WebViewActivity.startWithOptions(getActivity(), AppUtils.buildUrl("http://m.app.example/intro.html"), getString(R.string.introduce), null, null, false, false, false, true);
				break;
		}
	}

	/**
	 * 根据用户的风险测评等级决定提示风险或直接购买，未测评时先查询测评结果
	 */
	private void checkRiskLevel(ProductsContent.Product product) {
		ServiceContext.getInstance();
		// A stored risk profile decides at once; without one, the profile is fetched and
		// RiskAssessmentCheckCallback is given the product.
		InvestType type = ServiceContext.getInvestType();
		if (type != null) {
			// The level is a numeric string: "0" or below leads to the confirmation dialog, while
			// e.g. "3" buys at once; a non-numeric level throws NumberFormatException.
			if (Integer.parseInt(type.getLevel()) <= 0) {
				// getTitle supplies a string resource id, which showConfirmDialog resolves for the
				// dialog title.
				showConfirmDialog(product, type.getTitle());
			} else {
				requestBuy(product);
			}
		} else {
			showLoading();
			request(new InvestTypeRequest(), new RiskAssessmentCheckCallback(this, product));
		}
	}

	private void checkPurchase(ProductsContent.Product product) {
		request(new PurchaseCheckRequest(), new ProductBuyVerifyCallback(this, product));
	}

	/**
	 * Needs a non-null product, as its id is read for ProfitDetailRequest.
	 */
	private void requestBuy(ProductsContent.Product product) {
		showLoading();
		request(new ProfitDetailRequest(product.getId()), new ProductDetailCallback(this));
	}

	@Override
	public void onLoginStateChanged(Intent extras) {
		// Relabels both buttons for the new login state.
		getTitleText();
	}

	/**
	 * level is a string resource id, formatted into the title; the dialog is not cancelable, so
	 * the back key does not close it.
	 */
	private void showConfirmDialog(ProductsContent.Product product, int level) {
		loadingDialog = new ConfirmDialog(getActivity());
		loadingDialog.setCancelable(false);
		loadingDialog.setTitle(getString(R.string.match_risk_product, "星合一号", "平衡型", getString(level)));
		loadingDialog.setNegativeButton(getResources().getString(R.string.cancell), new DismissDialogClickListener(this));
		loadingDialog.setPositiveButton(getResources().getString(R.string.ensure_into), new DismissAndBuyClickListener(this, product));
		// Not shown once the host activity is finishing.
		if (!getActivity().isFinishing() && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	/**
	 * The static methods from here on take the fragment as their first argument and give other
	 * classes its private fields and steps.
	 */
	public static ConfirmDialog getLoadingDialog(HomepageFragment fragment) {
		return fragment.loadingDialog;
	}

	public static void showConfirmDialogFor(HomepageFragment fragment, ProductsContent.Product product, int level) {
		fragment.showConfirmDialog(product, level);
	}

	public static void buyProduct(HomepageFragment fragment, ProductsContent.Product product) {
		fragment.requestBuy(product);
	}

	public static void checkPurchase(HomepageFragment fragment, ProductsContent.Product product) {
		fragment.checkPurchase(product);
	}

	public static void checkRiskLevel(HomepageFragment fragment, ProductsContent.Product product) {
		fragment.checkRiskLevel(product);
	}

	public static void hideLoading(HomepageFragment fragment) {
		fragment.hideLoading();
	}

	/**
	 * Only hides the loading indicator, as hideLoading does.
	 */
	public static void reloadData(HomepageFragment fragment) {
		fragment.hideLoading();
	}

	public static void setLoading(HomepageFragment fragment, boolean flag) {
		fragment.hideLoadingOnActivity(flag);
	}

	public static BaseFragmentActivity getHostActivity(HomepageFragment fragment) {
		return fragment.getBaseActivity();
	}

	/**
	 * Searches parent only; the fragment argument is not used.
	 */
	public static View findChildView(HomepageFragment fragment, View parent, int id) {
		return parent.findViewById(id);
	}

	public static ProductsContent getProducts(HomepageFragment fragment) {
		return fragment.products;
	}

	public static void setProducts(HomepageFragment fragment, ProductsContent products) {
		fragment.products = products;
	}

	public static ProductViewHolder[] getPageItems(HomepageFragment fragment) {
		return fragment.pageItems;
	}

	public static void setPageItems(HomepageFragment fragment, ProductViewHolder[] pageItems) {
		fragment.pageItems = pageItems;
	}

	public static int[] getProductIds(HomepageFragment fragment) {
		return fragment.productIds;
	}

	public static void setProductIds(HomepageFragment fragment, int[] productIds) {
		fragment.productIds = productIds;
	}

	public static List<View> getPageViews(HomepageFragment fragment) {
		return fragment.pageViews;
	}

	public static ViewPagerAdapter getPagerAdapter(HomepageFragment fragment) {
		return fragment.pagerAdapter;
	}

	public static void setPagerAdapter(HomepageFragment fragment, ViewPagerAdapter pagerAdapter) {
		fragment.pagerAdapter = pagerAdapter;
	}

	public static ViewPager getProductViewPager(HomepageFragment fragment) {
		return fragment.mProductViewPager;
	}

	public static LinePageIndicator getUnderlineIndicator(HomepageFragment fragment) {
		return fragment.underline_indicator;
	}
}
