/*
 * Withdrawal form. On start it parses the bank city table from an asset, hides the card and branch
 * sections, and requests the account assets and real-name details; the callbacks reach private
 * views and fields through the static helpers. The bank, province and city fields open context
 * menus built from the bank array and the city table, and provinceIndex ties the chosen province
 * to its cities. On submit the amount and branch fields are checked; a branch change sends a
 * branch update first (after card binding when no card is bound), otherwise the withdrawal goes
 * out directly.
 */
package com.sollalia.ui.account.payment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalia.DRApplication;
import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.common.viewholder.Res;
import com.sollalia.common.widget.MyEditText;
import com.sollalia.context.UserProfileUtils;
import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v3.content.VerifiedAccountContent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.AssetsRequest;
import unnamed.BindBankCardRequest;
import unnamed.PlanTransferRequest;
import unnamed.ReadyDoneListener;
import unnamed.RealNameInfoRequest;
import unnamed.UpdateBranchInfoRequest;
import unnamed.VerifiedAccountRequest;
import unnamed.WithdrawBalanceCallback;
import unnamed.WithdrawBindCardCallback;
import unnamed.WithdrawContextMenuTask;
import unnamed.WithdrawRealNameCallback;
import unnamed.WithdrawRefreshCallback;
import unnamed.WithdrawSuccessCallback;
import unnamed.WithdrawVerifiedAccountCallback;

public class WithdrawActivity extends BaseFragmentActivity implements
		TextWatcher, ReadyDoneListener {

	/**
	 * Loaded when the class initialises, so the application instance must already exist then;
	 * every activity shares this array through bankNames.
	 */
	private static final String[] bankNameList = DRApplication.getInstance()
			.getResources().getStringArray(R.array.bank_list);
	@Res(R.id.edt_amount)
	private MyEditText edtAmount;
	@Res(R.id.txt_realName)
	private TextView txtRealName;
	@Res(R.id.txt_bankName)
	private TextView txtBankName;
	@Res(R.id.txt_province)
	private TextView txtProvince;
	@Res(R.id.txt_city)
	private TextView txtCity;
	@Res(R.id.edt_bank_branch_name)
	private MyEditText edtBankBranchName;
	@Res(R.id.txt_change_branch)
	private View txtChangeBranch;
	@Res(R.id.ll_branchInfo)
	private View layoutBranchInfo;
	@Res(R.id.ll_newCard)
	private View layoutNewCard;
	@Res(R.id.edt_bankCard_number)
	private MyEditText edtBankCardNumber;
	@Res(R.id.txt_balance)
	private TextView txtBalance;
	@Res(R.id.img_icon)
	private ImageView imgIcon;
	@Res(R.id.ll_boundCard)
	private View layoutBoundCard;
	@Res(R.id.txt_boundCard_bankName)
	private TextView txtBoundCard_bankName;
	@Res(R.id.txt_boundCard_cardNumber)
	private TextView txtBoundCard_cardNumber;
	/**
	 * Source for the bank menu; a null value leaves that menu empty.
	 */
	private String[] bankNames = bankNameList;
	/**
	 * savedProvince, savedCity and savedBranchName hold the stored branch details set by the
	 * callbacks; submit compares the form with them, and while they are null any entered value
	 * counts as changed.
	 */
	private String savedProvince;
	private String savedCity;
	private String savedBranchName;
	/**
	 * Created in initContent and used to post the follow-up task after a province is picked.
	 */
	private Handler handler;
	/**
	 * Expected shape: a "list" array of objects, each with a "province" name and a "values" array
	 * of city names; stays null if the asset is not valid JSON.
	 */
	private JSONObject cityData;
	private VerifiedAccountContent verifiedAccount;
	/**
	 * Position of the chosen province in "list"; it starts at 0, so the city menu lists the first
	 * province's cities until a province is picked or matched.
	 */
	private int provinceIndex;
	/**
	 * Amount parsed on the last submit tap; callbacks read it through getAmount and submitWithdraw
	 * sends it.
	 */
	private double amount;

	// Static helpers used by the request callbacks.
	public static TextView getTxtCity(WithdrawActivity activity) {
		return activity.txtCity;
	}

	/**
	 * These setters store the given value and return it unchanged.
	 */
	public static VerifiedAccountContent setVerifiedAccount(WithdrawActivity activity, VerifiedAccountContent account) {
		activity.verifiedAccount = account;
		return account;
	}

	public static String setSavedProvince(WithdrawActivity activity, String province) {
		activity.savedProvince = province;
		return province;
	}

	public static TextView getTxtBalance(WithdrawActivity activity) {
		return activity.txtBalance;
	}

	public static String setSavedCity(WithdrawActivity activity, String city) {
		activity.savedCity = city;
		return city;
	}

	public static String setSavedBranchName(WithdrawActivity activity, String branchName) {
		activity.savedBranchName = branchName;
		return branchName;
	}

	public static void loadVerifiedAccount(WithdrawActivity activity) {
		activity.sendRequest(new VerifiedAccountRequest(), new WithdrawVerifiedAccountCallback(activity));
	}

	public static TextView getTxtRealName(WithdrawActivity activity) {
		return activity.txtRealName;
	}

	public static VerifiedAccountContent getVerifiedAccount(WithdrawActivity activity) {
		return activity.verifiedAccount;
	}

	public static void showBranchInfo(WithdrawActivity activity) {
		activity.showBranchInfo();
	}

	public static View getLayoutNewCard(WithdrawActivity activity) {
		return activity.layoutNewCard;
	}

	public static TextView getTxtBankName(WithdrawActivity activity) {
		return activity.txtBankName;
	}

	public static ImageView getImgIcon(WithdrawActivity activity) {
		return activity.imgIcon;
	}

	public static TextView getTxtBoundCardBankName(WithdrawActivity activity) {
		return activity.txtBoundCard_bankName;
	}

	public static TextView getTxtBoundCardCardNumber(WithdrawActivity activity) {
		return activity.txtBoundCard_cardNumber;
	}

	public static View getLayoutBoundCard(WithdrawActivity activity) {
		return activity.layoutBoundCard;
	}

	public static TextView getTxtProvince(WithdrawActivity activity) {
		return activity.txtProvince;
	}

	public static MyEditText getEdtBankBranchName(WithdrawActivity activity) {
		return activity.edtBankBranchName;
	}

	public static View getTxtChangeBranch(WithdrawActivity activity) {
		return activity.txtChangeBranch;
	}

	// Points provinceIndex at the entry matching the province currently shown.
	public static void updateProvinceIndex(WithdrawActivity activity) {
		// Linear scan by name; if no entry matches, or the JSON read fails, provinceIndex keeps
		// its previous value.
		try {
			JSONArray provinceArray = activity.cityData.getJSONArray("list");
			for (int i = 0; i < provinceArray.length(); i++) {
				if (provinceArray.getJSONObject(i).getString("province").equals(activity.txtProvince.getText())) {
					activity.provinceIndex = i;
					return;
				}
			}
			return;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static double getAmount(WithdrawActivity activity) {
		return activity.amount;
	}

	public static void submitWithdraw(WithdrawActivity activity) {
		activity.submitWithdraw();
	}

	// Names the request callbacks use for the views above.
	public static TextView getBalanceView(WithdrawActivity activity) {
		return activity.txtBalance;
	}

	public static TextView getRealNameView(WithdrawActivity activity) {
		return activity.txtRealName;
	}

	public static View getNewCardLayout(WithdrawActivity activity) {
		return activity.layoutNewCard;
	}

	public static TextView getBankNameView(WithdrawActivity activity) {
		return activity.txtBankName;
	}

	public static ImageView getIconView(WithdrawActivity activity) {
		return activity.imgIcon;
	}

	public static TextView getBoundBankNameView(WithdrawActivity activity) {
		return activity.txtBoundCard_bankName;
	}

	public static TextView getBoundCardNumberView(WithdrawActivity activity) {
		return activity.txtBoundCard_cardNumber;
	}

	public static View getBoundCardLayout(WithdrawActivity activity) {
		return activity.layoutBoundCard;
	}

	public static TextView getProvinceView(WithdrawActivity activity) {
		return activity.txtProvince;
	}

	public static TextView getCityView(WithdrawActivity activity) {
		return activity.txtCity;
	}

	public static MyEditText getBranchNameEdit(WithdrawActivity activity) {
		return activity.edtBankBranchName;
	}

	public static View getChangeBranchView(WithdrawActivity activity) {
		return activity.txtChangeBranch;
	}

	/**
	 * Same scan as updateProvinceIndex, under the name the callbacks use.
	 */
	public static void selectProvinceIndex(WithdrawActivity activity) {
		updateProvinceIndex(activity);
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.activity_withdraw;
	}

	@Override
	protected final void initContent(Bundle savedInstanceState) {
		setTitle(R.string.title_withdraw);

		try {
			// A JSON error leaves cityData null; the form still loads, but every selection menu
			// stays empty.
			cityData = new JSONObject(AppUtils.readAsset(getResources(),
					"bank_city.json"));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		handler = new Handler();

		// INVISIBLE keeps the balance's space in the layout while GONE removes the sections; the
		// callbacks and handleResponse reveal them later.
		txtBalance.setVisibility(View.INVISIBLE);
		layoutNewCard.setVisibility(View.GONE);
		layoutBranchInfo.setVisibility(View.GONE);
		txtChangeBranch.setVisibility(View.GONE);
		layoutBoundCard.setVisibility(View.GONE);
		// Registration lets onClick open these views' menus with showContextMenu, filled in
		// onCreateContextMenu.
		registerForContextMenu(txtBankName);
		registerForContextMenu(txtProvince);
		registerForContextMenu(txtCity);

		txtBoundCard_cardNumber.setText("");
		txtBoundCard_bankName.setText("");
		imgIcon.setVisibility(View.GONE);

		edtBankBranchName.setText("");
		txtRealName.setText("");
		// Amount input limited to two decimal places.
		edtAmount.setDecimalPlaces(2);

		// This activity is the watcher that groups the card number as it is typed.
		edtBankCardNumber.addTextWatcher(this);

		// loadBoundCard runs here and again in onTrackPage, so the card and balance are refetched
		// each time the page is tracked.
		loadBoundCard();
		sendRequest(new RealNameInfoRequest(), new WithdrawRealNameCallback(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Puts the illustrate icon on the right of the title bar; returning true keeps the menu
		// displayed.
		setRightText("", 0, R.drawable.illustrate, 0, 0);
		return true;
	}
	@Override
	public final void onShowIllustrate()
	{
		// Opens the full-screen withdrawal explanation screen.
		Intent intent = new Intent(WithdrawActivity.this,WithDrawIllustrateActivity.class);
		startActivity(intent );
	}

	@Override
	protected final void onTrackPage() {
		super.onTrackPage();
		loadBoundCard();
	}

	public void onClick(View v) {
		if (v.getId() == R.id.btn_submit) {
			amount = 0;
			try {
				// An empty or non-numeric amount throws, and the catch leaves amount at 0 for the
				// check below; "abc" gives 0, while "12.50" gives 12.5.
				amount = Double.valueOf(edtAmount.editText.getText().toString());
			} catch (Exception e) {
			}

			String bankName = txtBankName.getText().toString();
			String province = txtProvince.getText().toString();
			String city = txtCity.getText().toString();
			String branchName = edtBankBranchName.editText.getText().toString();
			// Checks run in order: amount, bank, province, city, branch. The first failure shows
			// its toast and stops, and the bank and branch failures also open the branch section.
			if (amount <= 0) {
				AppUtils.showToast(this, R.string.error_withdraw_amount_invalid, new Object[0]);
				edtAmount.requestFocus();
			} else if (AppUtils.isEmpty((CharSequence) bankName)) {
				AppUtils.showToast(this, R.string.error_branch_info_wrong_input, new Object[0]);
				showBranchInfo();
			} else if (AppUtils.isEmpty((CharSequence) province)) {
				AppUtils.showToast(this, R.string.error_branch_info_wrong_input_province, new Object[0]);
				showBranchInfo();
			} else if (AppUtils.isEmpty((CharSequence) city)) {
				AppUtils.showToast(this, R.string.error_branch_info_wrong_input_city, new Object[0]);
				showBranchInfo();
			} else if (AppUtils.isEmpty((CharSequence) branchName)) {
				AppUtils.showToast(this, R.string.error_branch_info_wrong_input_branch, new Object[0]);
				edtBankBranchName.requestFocus();
				showBranchInfo();
			} else {
				// Example: with savedProvince still null, any province makes the test true and
				// forces an update. The same happens when the verified account has no stored
				// branch name, or the branch section is open and its name differs from the saved
				// one.
				boolean branchChanged = (this.verifiedAccount != null && TextUtils
						.isEmpty(this.verifiedAccount.getExtBranchName())) ||
						(this.layoutBranchInfo.getVisibility() == View.VISIBLE && !branchName
								.equals(this.savedBranchName))
						|| !province.equals(this.savedProvince) || !city
								.equals(this.savedCity);
				if (branchChanged) {
					this.showLoading(false);
					UpdateBranchInfoRequest refreshRequest = new UpdateBranchInfoRequest(branchName, province, city);
					// The update request is built before this check, so both paths carry the same
					// branch, province and city.
					if (this.layoutNewCard.getVisibility() == View.VISIBLE) {
						// No card is bound yet: the one entered (without its grouping spaces) is
						// bound first, then the branch details and the withdrawal follow.
						String cardNum = this.edtBankCardNumber.editText.getText().toString().replace(" ", "");
						// The cleaned number is passed twice with the profile's phone; the
						// prepared branch update goes to WithdrawBindCardCallback instead of being
						// sent here.
						this.sendRequest(new BindBankCardRequest(bankName, province, city, cardNum, cardNum,
								UserProfileUtils.getInstance().getUserProfile().getPhone()),
								new WithdrawBindCardCallback(this, refreshRequest));
						return;
					}
					// With a card already bound, only the branch update is sent here; the
					// withdrawal request is not.
					this.sendRequest(refreshRequest, new WithdrawRefreshCallback(this));
				} else {
					submitWithdraw();
				}
			}
		} else if (v == txtChangeBranch) {

			this.showBranchInfo();
		} else if (v == txtBankName || v == txtProvince || v == txtCity) {
			// Opens the menu registered in initContent; its items come from onCreateContextMenu.
			v.showContextMenu();
		}

	}

	/**
	 * Reveals the branch section and hides the link that would open it.
	 */
	private void showBranchInfo() {
		txtChangeBranch.setVisibility(View.GONE);
		layoutBranchInfo.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {

		// Without the city table no menu gets items, not even the bank menu.
		if (cityData == null)
			return;

		if (v == txtBankName) {
			if (bankNames != null) {
				for (int i = 0; i < bankNames.length; i++) {
					// Each item takes the view's id as its item id and its list position as its
					// order; onContextItemSelected uses the id to pick the field and the order as
					// the province index.
					menu.add(Menu.NONE, v.getId(), i, bankNames[i]);
				}
			}
		} else if (v == txtProvince) {
			try {
				JSONArray provinceArray = cityData.getJSONArray("list");
				for (int i = 0; i < provinceArray.length(); i++) {
					JSONObject provinceObj = provinceArray.getJSONObject(i);
					menu.add(Menu.NONE, v.getId(), i,
							provinceObj.getString("province"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (v == txtCity) {
			try {
				JSONArray provinceArray = cityData.getJSONArray("list");
				// Reads provinceIndex, so the menu lists the cities of the last chosen or matched
				// province.
				JSONObject provinceObj = provinceArray
						.getJSONObject(provinceIndex);
				JSONArray valueArray = provinceObj.getJSONArray("values");
				for (int j = 0; j < valueArray.length(); j++) {
					String city = valueArray.getString(j);
					menu.add(Menu.NONE, v.getId(), j, city);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Item ids are the field view ids assigned in onCreateContextMenu.
		if (item.getItemId() == this.txtBankName.getId()) {
			this.txtBankName.setText(item.getTitle());
		} else if (item.getItemId() == this.txtProvince.getId()) {
			this.txtProvince.setText(item.getTitle());
			// The order is the province's position in "list", so it indexes the table directly.
			this.provinceIndex = item.getOrder();

			try {
				JSONArray provinceArray = this.cityData.getJSONArray("list");
				JSONObject provinceObj = provinceArray
						.getJSONObject(provinceIndex);
				JSONArray valueArray = provinceObj.getJSONArray("values");

				// The first city fills in at once so it belongs to the new province; a province
				// with three cities also posts WithdrawContextMenuTask, which runs after this
				// callback returns. An empty "values" array throws and is only printed.
				this.txtCity.setText(valueArray.getString(0));
				if (valueArray.length() > 1) {
					this.handler.post(new WithdrawContextMenuTask(this));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else if (item.getItemId() == this.txtCity.getId()) {
			this.txtCity.setText(item.getTitle());
		}
		return super.onContextItemSelected(item);
	}

	private void loadBoundCard() {
		// The loading indicator is shown before the AssetsRequest; WithdrawBalanceCallback
		// receives the answer.
		this.showLoading(false);
		AssetsRequest getSavingBankRequest = new AssetsRequest();
		sendRequest(getSavingBankRequest, new WithdrawBalanceCallback(this));
	}

	@Override
	public final boolean handleResponse(APIResponse<? extends JSONDeserializable> response) {
		boolean result = true;
		// Only an error result on the getSavingBank path is taken here: the form switches to
		// new-card entry with the branch section open, and the response counts as handled. Every
		// other response goes to the base class.
		if (response != null
				&& response.request.path
						.equals("/api/v2/payment/gateway/getSavingBank")
				&& response.getResultCode() == APIResponse.ResultCode.Error) {
			// no saved card yet: let the user enter a new one
			this.hideLoading(true);
			this.showBranchInfo();
			this.layoutBoundCard.setVisibility(View.GONE);
			this.layoutNewCard.setVisibility(View.VISIBLE);
		} else {
			result = super.handleResponse(response);
		}
		return result;
	}

	private void submitWithdraw() {
		// Sends the amount parsed at the last submit tap; WithdrawSuccessCallback receives the
		// result.
		PlanTransferRequest request = new PlanTransferRequest(amount);
		sendRequest(request, new WithdrawSuccessCallback(this));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	// Groups the card number into blocks of four digits.
	@Override
	public void afterTextChanged(Editable s) {
		// Reacts only to the card number field; other editables passed to this watcher are
		// ignored.
		if (s == edtBankCardNumber.editText.getText()) {
			if (s.length() > 0) {
				String text = edtBankCardNumber.editText.getText().toString();
				// Text already grouped in fours and ending in up to four digits is left alone; if
				// setText below runs this watcher again, the grouped text passes and nothing is
				// rewritten.
				if (!text.matches("^(([\\d]{4} )*?[\\d]{0,4})$")) {

					String newStr = text.replaceAll(" ", "");
					StringBuilder sb = new StringBuilder();
					// Example: "12345" has one full block, "1234 ", and the remainder "5" gives
					// "1234 5"; "12345678" gives "1234 5678 " with a trailing space and an empty
					// remainder.
					for (int i = 0; i < newStr.length() / 4; i++) {
						String temp = newStr.substring(i * 4,
								Math.min((i + 1) * 4, newStr.length()));
						sb.append(temp);
						if (temp.length() == 4) {
							sb.append(' ');
						}
					}
					sb.append(newStr.substring(newStr.length() / 4 * 4, newStr
							.length()));
					edtBankCardNumber.editText.setText(sb.toString());
					// The cursor moves to the end because the whole text was replaced.
					int selIndex = edtBankCardNumber.editText.getText().length();
					edtBankCardNumber.editText.setSelection(selIndex);
				}
			}
		}
	}
}
