/*
 * Collects a real name, ID number, bank card number and phone number, and submits them for
 * identity verification once every field is filled and the card's bank is shown as supported.
 * Start-up sends two requests, one for candidate account data and one for the supported-bank list.
 * Their results come back through callback classes, which use the public static accessors to reach
 * this activity's private fields and methods. Card entry is regrouped into blocks of four, and the
 * bank lookup runs on focus loss, keyboard hide, IME next or a scan result; showBankLimit then
 * fills or hides the limit row. updateSubmitState runs after each such change and gates the submit
 * button, which opens a confirmation dialog once the ID number passes a format check.
 */
package com.sollalia.ui.homepage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.common.viewholder.Res;
import com.sollalia.common.widget.MyEditText;
import com.sollalia.net.api_v3.content.FastPayBanksListContent;
import com.sollalia.ui.account.payment.BankListActivity;

import exocr.bankcard.CardRecoActivity;
import exocr.bankcard.EXBankCardInfo;
import exocr.exocrengine.EXIDCardResult;

import java.util.List;

import unnamed.SubmitRequest;
import unnamed.RealNameCertifyRequest;
import unnamed.SupportBanksRequest;
import unnamed.BankCardBinRequest;
import unnamed.CertifyQueryRequest;
import unnamed.AppUtils;
import unnamed.CaptureStartListener;
import unnamed.FastPayBanksCallback;
import unnamed.BankCardScanListener;
import unnamed.CandidateAccountCallback;
import unnamed.BankCardBinCallback;
import unnamed.RealNameConfirmListener;
import unnamed.CertifyResultCallback;
import unnamed.CertifyPollCallback;

public class RealNameAuthenticationActivity extends BaseFragmentActivity implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener, View.OnLayoutChangeListener, TextView.OnEditorActionListener {

	@Res(R.id.layout_root)
	private View layoutRoot;

	@Res(R.id.view_edit_name)
	private MyEditText edtRealName;

	@Res(R.id.view_edit_id_num)
	private MyEditText edtIdNumber;

	@Res(R.id.view_edit_photo_num)
	private MyEditText edtPhotoNumber;

	@Res(R.id.layout_are)
	private View layoutAlreadyAuthentication;

	@Res(R.id.layout_are_name)
	private TextView tvRealName;

	@Res(R.id.layout_are_id)
	private TextView tvIdNumber;

	@Res(R.id.layout_no)
	private View layoutNoAuthentication;

	@Res(R.id.tv_support_banks)
	private TextView tvSupportBank;

	@Res(R.id.view_edit_bank_card_num)
	private MyEditText edtBankCardNumber;

	@Res(R.id.view_edit_bank_name)
	private View layoutBankName;

	@Res(R.id.iv_icon_bank)
	private ImageView ivBankIcon;

	@Res(R.id.tv_bank_name)
	private TextView tvBankName;

	@Res(R.id.btn_submit)
	private Button btnSubmit;

	@Res(R.id.view_price_limit)
	private View layoutLimit;

	@Res(R.id.txt_price_limit)
	private TextView txtLimit;

	@Res(R.id.layout_footer)
	private View layoutFooter;

	/**
	 * Supported banks that showBankLimit matches names against; only setBankList assigns it, so it
	 * stays null until then.
	 */
	private List<FastPayBanksListContent.Banks> bankList;

	/**
	 * Last ID-card scan result delivered under request code 100.
	 */
	private EXIDCardResult idCardResult;

	/**
	 * Created with the activity instance and handed out to the callbacks through getHandler.
	 */
	private Handler handler = new Handler();
	// 回调次数
	private int bankQueryCount = 0;

	// screen height
	private int screenHeight = 0;
	// threshold of keyboard height
	private int keyboardThreshold = 0;

	/**
	 * Sets the counter to zero; the count argument is not used and 0 is always returned.
	 */
	public static int resetBankQueryCount(RealNameAuthenticationActivity activity, int count) {
		activity.bankQueryCount = 0;
		return 0;
	}

	public static MyEditText getEdtRealName(RealNameAuthenticationActivity activity) {
		return activity.edtRealName;
	}

	public static List setBankList(RealNameAuthenticationActivity activity, List bankList) {
		activity.bankList = bankList;
		return bankList;
	}

	public static void startBankCardQuery(RealNameAuthenticationActivity activity, String cardNo) {
		activity.queryBankCardInfo(cardNo);
	}

	public static void submitAuthentication(RealNameAuthenticationActivity activity, String realName, String idNumber, String bankNumber, String phone) {
		activity.showLoading(false);
		// The grouping spaces are stripped from the card number before sending, e.g. "1234 5678"
		// becomes "12345678".
		activity.sendRequest(new RealNameCertifyRequest(realName, idNumber, bankNumber.replace(" ", ""), phone), new CertifyResultCallback(activity));
	}

	public static MyEditText getEdtIdNumber(RealNameAuthenticationActivity activity) {
		return activity.edtIdNumber;
	}

	// shows the transaction limits of the matching supported bank, or marks the bank as unsupported
	public static void showBankLimit(RealNameAuthenticationActivity activity, String bankName) {
		String limitTip = "";
		// Every bank is checked and a later match overwrites an earlier one; matching is by
		// substring of the bank's full name, so a short name can match several entries.
		for (FastPayBanksListContent.Banks bank : activity.bankList) {
			if (bank.getBankName().contains(bankName)) {
				limitTip = "温馨提示:限额单笔" + bank.getMaxTransactionAmount()
						+ ",单日" + bank.getMaxDailyAmount() + ",单月" + bank.getMaxMonthlyAmount();
				// Names containing this literal get an extra note appended after the limits.
				if (bankName.contains("建设")) {
					limitTip = limitTip + ".\n建设银行需要开通快捷支付，请确保开通后再进行充值操作。";
				}
			}
		}
		if (TextUtils.isEmpty(limitTip)) {
			activity.tvBankName.setText("暂不支持" + bankName);
			// An earlier supported card's limits go, so submit stays off for this one.
			activity.layoutLimit.setVisibility(View.GONE);
		} else {
			activity.layoutLimit.setVisibility(View.VISIBLE);
			activity.txtLimit.setText(limitTip);
		}
		// Re-evaluated here because submit depends on whether layoutLimit is visible.
		activity.updateSubmitState();
	}

	public static void showBankInfo(RealNameAuthenticationActivity activity, String bankName) {
		showBankLimit(activity, bankName);
	}

	public static void refreshSupportBanks(RealNameAuthenticationActivity activity) {
		reloadSupportBanks(activity);
	}

	public static void queryBankInfo(RealNameAuthenticationActivity activity, String cardNo) {
		startBankCardQuery(activity, cardNo);
	}

	public static MyEditText getEdtBankCardNumber(RealNameAuthenticationActivity activity) {
		return activity.edtBankCardNumber;
	}

	public static MyEditText getEdtPhotoNumber(RealNameAuthenticationActivity activity) {
		return activity.edtPhotoNumber;
	}

	public static void refreshSubmitState(RealNameAuthenticationActivity activity) {
		activity.updateSubmitState();
	}

	public static View getLayoutBankName(RealNameAuthenticationActivity activity) {
		return activity.layoutBankName;
	}

	public static TextView getTvBankName(RealNameAuthenticationActivity activity) {
		return activity.tvBankName;
	}

	public static ImageView getIvBankIcon(RealNameAuthenticationActivity activity) {
		return activity.ivBankIcon;
	}

	public static List getBankList(RealNameAuthenticationActivity activity) {
		return activity.bankList;
	}

	public static void reloadSupportBanks(RealNameAuthenticationActivity activity) {
		activity.loadSupportBanks();
	}

	public static int getBankQueryCount(RealNameAuthenticationActivity activity) {
		return activity.bankQueryCount;
	}

	public static Handler getHandler(RealNameAuthenticationActivity activity) {
		return activity.handler;
	}

	public static View getLayoutLimit(RealNameAuthenticationActivity activity) {
		return activity.layoutLimit;
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.layout_real_name_authentication;
	}

	@Override
	protected final void initContent(Bundle savedInstanceState) {

		setTitle(R.string.real_name_authentication);
		// Starts in the unverified layout; the verified layout, with its name and ID labels, stays
		// hidden here.
		layoutNoAuthentication.setVisibility(View.VISIBLE);
		layoutAlreadyAuthentication.setVisibility(View.GONE);
		edtRealName.addTextWatcher(this);
		edtIdNumber.addTextWatcher(this);
		edtIdNumber.setDrawableRightListener(new CaptureStartListener(this));
		edtBankCardNumber.setOnEditorActionListener(this);
		edtBankCardNumber.addTextWatcher(this);
		edtPhotoNumber.addTextWatcher(this);
		edtBankCardNumber.setOnFocusChangeListener(this);
		tvSupportBank.setOnClickListener(this);

		edtBankCardNumber.setDrawableRightListener(new BankCardScanListener(this));
		showLoading(false);
		// Two requests go out together: this one for candidate account data, and the one in
		// loadSupportBanks for the supported-bank list that showBankLimit needs later.
		sendRequest(new SubmitRequest(), new CandidateAccountCallback(this));
		loadSupportBanks();
		screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		// A third of the screen height marks a keyboard, e.g. a 1920-pixel display gives 640, so
		// the root must shrink or grow by more than 640 pixels to count.
		keyboardThreshold = screenHeight / 3;
	}

	@Override
	public void onResume() {
		super.onResume();
		// From here on, keyboard detection runs through onLayoutChange on the root view.
		layoutRoot.addOnLayoutChangeListener(this);
	}

	private void queryBankCardInfo(String cardNo) {
		showLoading(false);
		// The card lookup gets the number without its grouping spaces.
		sendRequest(new BankCardBinRequest(cardNo.replace(" ", "")), new BankCardBinCallback(this));
	}

	@Override
	public void onClick(View v) {
		if (v == btnSubmit) {
			// submit authentication

			String realName = edtRealName.editText.getText().toString();
			String idNumber = edtIdNumber.editText.getText().toString();
			String bankNumber = edtBankCardNumber.editText.getText().toString();
			String phone = edtPhotoNumber.editText.getText().toString();
			boolean isIDCard = false;
			// Accepts either 15 digits, or 17 digits followed by a digit or x/X, e.g. an
			// 18-character number ending in X.
			if (idNumber.length() >= 15 && idNumber.matches("^((\\d{15})|(\\d{17}[\\dxX]))$")) {
				isIDCard = true;
			}
			if (!isIDCard) {
				AppUtils.showToast(this, R.string.error_format_id_number);
			} else {
				String name_tip = getString(R.string.real_name);
				String card_tip = getString(R.string.id_number);
				String submit_tip = getString(R.string.real_name_submit_confirm);
				String msg = name_tip + realName + "\n" + card_tip + idNumber + "\n\n" + submit_tip;
				// All four raw field values go to the dialog listener, but only the name and ID
				// number are shown in the message.
				showConfirmDialog(getString(R.string.real_name_confirm_title), msg, getString(R.string.confirm), getString(R.string.cancel), new RealNameConfirmListener(this, realName, idNumber, bankNumber, phone));
			}
		} else if (v == tvSupportBank) {
			Intent intent = new Intent(this, BankListActivity.class);
			// Request code 1001 is handled in onActivityResult, which reads the chosen bank only
			// when resultCode is 16.
			startActivityForResult(intent, 1001);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 100:
				if (data != null) {
					Bundle bundle = data.getExtras();
					if (bundle == null) {
						break;
					}
					// Only type 1 results fill the name and ID fields; a null result returns
					// before super.onActivityResult is called.
					idCardResult = bundle.getParcelable("exocr.idcard.scanResult");
					if (idCardResult == null) {
						return;
					}
					if (idCardResult.type == 1) {
						edtRealName.setText(idCardResult.name);
						edtIdNumber.setText(idCardResult.cardnum);
					}
				}
				break;
			case 101:
				// Bank card scans count only with result code 150. The recognised number goes into
				// the field, where afterTextChanged regroups it, and the grouped text is then
				// looked up.
				if (data == null || resultCode != 150) {
					break;
				}
				// get bank card info
				Bundle bundle = data.getExtras();
				if (bundle == null) {
					break;
				}

				EXBankCardInfo exBankCardInfo = bundle.getParcelable("exocr.bankcard.scanResult");
				Bitmap markedCardImage = CardRecoActivity.markedCardImage;
				Bitmap cardFullImage = CardRecoActivity.cardFullImage;

				edtBankCardNumber.setText(exBankCardInfo.strNumbers);
				queryBankCardInfo(edtBankCardNumber.editText.getText().toString());
				break;
			case 1001:
				if (resultCode == 16) {
					Bundle bankBundle = data.getExtras();
					FastPayBanksListContent.Banks bank = (FastPayBanksListContent.Banks) bankBundle.getSerializable("authentication_bank_name");
					// A null bank clears the name, which keeps submit disabled the next time
					// updateSubmitState runs.
					tvBankName.setText(bank == null ? "" : bank.getBankName());
				}
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public final void queryBankByCardNumber(String cardNo) {
		showLoading(false);
		// Each call raises the counter that callbacks can read through getBankQueryCount and set
		// back to zero through resetBankQueryCount.
		bankQueryCount++;
		sendRequest(new CertifyQueryRequest(cardNo), new CertifyPollCallback(this, cardNo));
	}

	private void updateSubmitState() {
		String realName = edtRealName.editText.getText().toString();
		String idNumber = edtIdNumber.editText.getText().toString();
		String bankName = tvBankName.getText().toString();
		String bankNumber = edtBankCardNumber.editText.getText().toString();
		String phone = edtPhotoNumber.editText.getText().toString();
		// Submit needs all five texts non-empty and both the bank name row and the limit row not
		// GONE. An unsupported bank leaves text in tvBankName but hides the limit row, so it still
		// blocks submit.
		if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(realName) || TextUtils.isEmpty(idNumber) || TextUtils.isEmpty(bankName) || TextUtils.isEmpty(bankNumber) || layoutBankName.getVisibility() == View.GONE || layoutLimit.getVisibility() == View.GONE) {
			btnSubmit.setEnabled(false);
		} else {
			btnSubmit.setEnabled(true);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Only the card field is regrouped; changes to the other fields go straight on to
		// updateSubmitState.
		if (s == edtBankCardNumber.editText.getText() && s.length() > 0) {
			// 获取输入框的内容
			String text = edtBankCardNumber.editText.getText().toString();
			// 判断是否已按每四位一个空格分组
			if (!text.matches("^(([\\d]{4} )*?[\\d]{0,4})$")) {
				// Rebuilds the digits in blocks of four, e.g. "12345" gives "1234 " plus the tail
				// "5", making "1234 5"; a digit count that is a multiple of four ends with a
				// space, e.g. "12345678" gives "1234 5678 ".
				String value = text.replaceAll(" ", "");
				StringBuilder str = new StringBuilder();
				for (int i = 0; i < value.length() / 4; i++) {
					String temp = value.substring(i * 4, Math.min((i + 1) * 4, value.length()));
					str.append(temp);
					if (temp.length() == 4) {
						str.append(' ');
					}
				}
				str.append(value.substring(value.length() / 4 * 4, value.length()));
				// setText calls this watcher again, but the new text matches the grouping pattern,
				// so the second pass only updates the submit state.
				edtBankCardNumber.editText.setText(str.toString());
				// 重新设置光标的位置
				int position = edtBankCardNumber.editText.getText().length();
				edtBankCardNumber.editText.setSelection(position);
			}
		} else if (s == edtBankCardNumber.editText.getText() && s.length() <= 0) {
			// Clearing the card hides both bank rows, so submit stays off until a new lookup shows
			// them again.
			if (layoutLimit.getVisibility() == View.VISIBLE) {
				layoutLimit.setVisibility(View.GONE);
			}

			if (layoutBankName.getVisibility() == View.VISIBLE) {
				layoutBankName.setVisibility(View.GONE);
			}
		}
		updateSubmitState();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			// 19 characters is 16 digits plus three grouping spaces, e.g. "1234 5678 9012 3456".
			if (edtBankCardNumber.editText.getText().toString().length() >= 19) {
				queryBankCardInfo(edtBankCardNumber.editText.getText().toString());
			}
		}
	}

	private void loadSupportBanks() {
		showLoading(false);
		sendRequest(new SupportBanksRequest(), new FastPayBanksCallback(this));
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// Zero bottoms are skipped so that a layout pass without earlier bounds is not taken for a
		// keyboard change.
		if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyboardThreshold)) {
			// soft keyboard shown
			layoutFooter.setVisibility(View.INVISIBLE);
		} else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardThreshold)) {
			// soft keyboard hidden
			layoutFooter.setVisibility(View.VISIBLE);
			// When the keyboard hides with the card field focused, more than five characters are
			// enough to start a lookup.
			if (getCurrentFocus() != null && getCurrentFocus().getId() == edtBankCardNumber.getId()) {
				if (edtBankCardNumber.editText.getText().toString().length() > 5) {
					queryBankCardInfo(edtBankCardNumber.editText.getText().toString());
				}
			}
		}
		updateSubmitState();
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		if (EditorInfo.IME_ACTION_NEXT == actionId) {
			if (edtBankCardNumber.editText.getText().toString().length() > 5) {
				queryBankCardInfo(edtBankCardNumber.editText.getText().toString());
			}
		}

		// Returning false lets the default IME action, such as moving focus, still happen.
		return false;
	}
}
