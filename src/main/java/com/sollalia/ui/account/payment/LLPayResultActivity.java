/*
 * Shows the outcome of a quick-pay transaction. initContent hides the detail panels, fills every
 * field with "--", reads the transId and errMsg extras and sets up tappable contact links. With no
 * error message, or one equal to the add-bank-info label, it queries the result through
 * QueryPayResultRequest and LLPayQueryCallback; otherwise it reveals the status panel and error
 * footer. The static helpers let that callback and LLPayResultDialogListener reach private views,
 * transId and retryCount; a result-query response ends in a confirm dialog handled by that
 * listener.
 */
package com.sollalia.ui.account.payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.base.BaseFragmentActivity;
import com.sollalia.common.viewholder.Res;
import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;
import com.sollalia.ui.homepage.RechargeActivity;
import com.sollalia.ui.main.MainPages;
import com.sollalia.ui.settings.SettingsWeixinGuard;

import unnamed.AppUtils;
import unnamed.ClickableLinkMovementMethod;
import unnamed.LLPayQueryCallback;
import unnamed.LLPayResultDialogListener;
import unnamed.QueryPayResultRequest;

public class LLPayResultActivity extends BaseFragmentActivity {
	@Res(R.id.txt_name)
	private TextView txtName;
	@Res(R.id.txt_tran_id)
	private TextView txtTranId;
	@Res(R.id.txt_trans_date)
	private TextView txtTranDate;
	@Res(R.id.txt_tran_status)
	private TextView txtTranStatus;
	@Res(R.id.txt_bank_name)
	private TextView txtBankName;
	@Res(R.id.txt_balance)
	private TextView txtBalance;
	@Res(R.id.txt_phone_number)
	private TextView txtPhoneNumber;
	@Res(R.id.txt_email)
	private TextView txtEmail;
	/**
	 * Transaction id from the launching intent; every query uses it, including the one repeated in
	 * onTrackPage.
	 */
	private String transId;
	/**
	 * Error text passed in by the pay page; when present and not the add-bank-info label, the
	 * screen shows the error footer instead of querying.
	 */
	private String errMsg;
	/**
	 * Counts queries since the last reset: queryResult increments it before each request,
	 * resetRetryCount sets it to 0, and the callback reads it through getRetryCount.
	 */
	private int retryCount = 0;

	// Static helpers used by the query callback and the dialog listener; the id argument is ignored.
	public static View getErrorFooter(LLPayResultActivity activity, int id) {
		// getErrorFooter, findErrorFooter, getErrorFooterView and lookupErrorFooter all look up
		// the same error_footer view by id on every call, without caching.
		return activity.findViewById(R.id.error_footer);
	}

	public static String getTransId(LLPayResultActivity activity) {
		return activity.transId;
	}

	/**
	 * Routes outside callers to the private dialog builder so they get the same title, buttons and
	 * listener.
	 */
	public static void showErrorDialog(LLPayResultActivity activity, CharSequence message) {
		activity.showQueryErrorDialog(message);
	}

	/**
	 * The empty-id check and the retry increment still apply when a callback or listener repeats
	 * the query this way.
	 */
	public static void queryResult(LLPayResultActivity activity, String transId) {
		activity.queryResult(transId);
	}

	public static View getPanelName(LLPayResultActivity activity, int id) {
		return activity.findViewById(R.id.panel_name);
	}

	public static TextView getTxtName(LLPayResultActivity activity) {
		return activity.txtName;
	}

	public static View getPanelTranId(LLPayResultActivity activity, int id) {
		return activity.findViewById(R.id.panel_tran_id);
	}

	public static TextView getTxtTranId(LLPayResultActivity activity) {
		return activity.txtTranId;
	}

	public static View findErrorFooter(LLPayResultActivity activity, int id) {
		return activity.findViewById(R.id.error_footer);
	}

	public static TextView getTxtTranDate(LLPayResultActivity activity) {
		return activity.txtTranDate;
	}

	public static View getPanelTranStatus(LLPayResultActivity activity, int id) {
		return activity.findViewById(R.id.panel_tran_status);
	}

	public static TextView getTxtTranStatus(LLPayResultActivity activity) {
		return activity.txtTranStatus;
	}

	public static View getErrorFooterView(LLPayResultActivity activity, int id) {
		return activity.findViewById(R.id.error_footer);
	}

	public static TextView getTxtBalance(LLPayResultActivity activity) {
		return activity.txtBalance;
	}

	/**
	 * The count argument is ignored: both the field and the return value become 0.
	 */
	public static int resetRetryCount(LLPayResultActivity activity, int count) {
		activity.retryCount = 0;
		return 0;
	}

	public static TextView getTxtBankName(LLPayResultActivity activity) {
		return activity.txtBankName;
	}

	public static int getRetryCount(LLPayResultActivity activity) {
		return activity.retryCount;
	}

	public static View findPanelTranStatus(LLPayResultActivity activity, int id) {
		return activity.findViewById(R.id.panel_tran_status);
	}

	public static View lookupErrorFooter(LLPayResultActivity activity, int id) {
		return activity.findViewById(R.id.error_footer);
	}

	// Names the query callback uses for the views above.
	public static void showDialog(LLPayResultActivity activity, CharSequence message) {
		// These names delegate to the helpers above or read the same fields, so both sets hand out
		// the same views.
		showErrorDialog(activity, message);
	}

	public static View getErrorContainer(LLPayResultActivity activity, int id) {
		return getErrorFooter(activity, id);
	}

	public static View getNameRow(LLPayResultActivity activity, int id) {
		return getPanelName(activity, id);
	}

	public static TextView getNameView(LLPayResultActivity activity) {
		return activity.txtName;
	}

	public static TextView getTranIdView(LLPayResultActivity activity) {
		return activity.txtTranId;
	}

	public static TextView getTranDateView(LLPayResultActivity activity) {
		return activity.txtTranDate;
	}

	public static TextView getTranStatusView(LLPayResultActivity activity) {
		return activity.txtTranStatus;
	}

	public static TextView getBalanceView(LLPayResultActivity activity) {
		return activity.txtBalance;
	}

	public static TextView getBankNameView(LLPayResultActivity activity) {
		return activity.txtBankName;
	}

	public static View getTranIdRow(LLPayResultActivity activity, int id) {
		return getPanelTranId(activity, id);
	}

	public static View getErrorButtonContainer(LLPayResultActivity activity, int id) {
		return findErrorFooter(activity, id);
	}

	public static View getStatusRow(LLPayResultActivity activity, int id) {
		return getPanelTranStatus(activity, id);
	}

	public static View getErrorHintContainer(LLPayResultActivity activity, int id) {
		return getErrorFooterView(activity, id);
	}

	public static View getBalanceRow(LLPayResultActivity activity, int id) {
		return findPanelTranStatus(activity, id);
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.pay_dianrong_result;
	}

	@Override
	protected final void initContent(Bundle bundle) {
		// The four panels start GONE (8) and the texts start as "--", so nothing stale shows until
		// a query answer or the error branch reveals them.
		this.findViewById(R.id.panel_name).setVisibility(8);
		this.findViewById(R.id.panel_tran_status).setVisibility(8);
		this.findViewById(R.id.panel_tran_id).setVisibility(8);
		this.findViewById(R.id.error_footer).setVisibility(8);
		this.txtName.setText("--");
		this.txtTranId.setText("--");
		this.txtTranDate.setText("--");
		this.txtTranStatus.setText("--");
		this.txtBankName.setText("--");
		this.txtBalance.setText("--");
		this.setSubTitle(this.getString(R.string.label_pending));
		// Either extra may be absent; a missing transId makes queryResult show a toast instead of
		// querying.
		this.transId = this.getIntent().getStringExtra("transId");
		this.errMsg = this.getIntent().getStringExtra("errMsg");
		// A link movement method is set so the anchor in the HTML text reacts to taps; the phone
		// and email lines are colored HTML anchors.
		this.txtPhoneNumber.setMovementMethod(ClickableLinkMovementMethod.getInstance());
		this.txtPhoneNumber
				.setText(Html
						.fromHtml("<font color='#edc277'><a href='tel://400-000-2222'>400-000-2222</a></font>, "));
		this.txtEmail.setMovementMethod(ClickableLinkMovementMethod.getInstance());
		this.txtEmail
				.setText(Html
						.fromHtml("<font color='#edc277'><a href='mailto://service@support.example'>service@support.example</a></font>。"));
		// Example: errMsg null or "" queries the server, as does errMsg equal to the add-bank-info
		// label ignoring case; any other text shows the status panel and error footer with no
		// request.
		if (AppUtils.isEmpty((CharSequence) this.errMsg)
				|| this.errMsg
						.equalsIgnoreCase(this.getString(R.string.label_please_add_bank_info))) {
			this.queryResult(this.transId);
		} else {
			this.findViewById(R.id.panel_tran_status).setVisibility(0);
			this.findViewById(R.id.error_footer).setVisibility(0);
		}

	}

	@Override
	protected final void onTrackPage() {
		super.onTrackPage();
		// Each page track sends another query, which also increments retryCount.
		this.queryResult(this.transId);
	}

	@Override
	public final boolean handleResponse(APIResponse<? extends JSONDeserializable> response) {
		if (response != null) {
			// Responses for the result-query path always end in the error dialog and are reported
			// handled; a null response or any other path falls through to the base class.
			if (response.request.path.equals("dr/coffee/payment/queryResult")) {
				String message = null;
				// Message preference: the mapped error text, then the response's own message, then
				// the unknown-error string. With no error object and a message of "", the
				// unknown-error text is used.
				if (response.error != null) {
					message = AppUtils.getErrorMessage(response.error, this);
				}

				if (message == null) {
					message = response.getMessage();
				}

				if (message == null || message.equals("")) {
					message = this.getResources().getString(R.string.error_unknown);
				}

				this.showQueryErrorDialog(this.getString(
						R.string.message_load_trans_info_fail, message));
				return true;
			}
		}

		return super.handleResponse(response);
	}

	private void showQueryErrorDialog(CharSequence message) {
		// Confirm dialog with a get-result button and a cancel button; its clicks go to
		// LLPayResultDialogListener.
		this.showConfirmDialog(this.getString(R.string.title_query_error), message, this
				.getString(R.string.label_get_result),
				this.getString(R.string.label_cancel),
				new LLPayResultDialogListener(this));
	}

	public void onClick(View view) {
		// The refresh and retry ids share one path: broadcast the balance-update action with no
		// extras and finish. Other ids are matched against the invest, charge and add-weixin
		// buttons, and unmatched ids do nothing.
		if (view.getId() != R.id.btn_refresh
				&& view.getId() != R.id.iv_refresh
				&& view.getId() != R.id.btn_check_the_money_logs
				&& view.getId() != R.id.btn_retry) {
			if (view.getId() == R.id.btn_invests) {
				AppUtils.openMainPage(this, MainPages.BrowseNotesPage);
			} else if (view.getId() == R.id.btn_charge) {
				this.startActivity(new Intent(this, RechargeActivity.class));
				// The recharge screen is started before this one backs out.
				this.onBackPressed();
			} else if (view.getId() == R.id.txt_add_weixin) {
				this.startActivity(new Intent(this, SettingsWeixinGuard.class));
			}
		} else {
			AppUtils.sendBroadcast(this, "dianrong.com.action.UPDATE_BALANCE", null);
			this.finish();
		}

	}

	private void queryResult(String transId) {
		// TextUtils.isEmpty covers both null and "", so neither case sends a request or changes
		// retryCount.
		if (TextUtils.isEmpty(transId)) {
			AppUtils.showToast(this, "交易号不能为空！");
		} else {
			// The loading indicator is shown and the count raised before the request goes out, so
			// getRetryCount already includes this attempt when the callback runs.
			this.showLoading(false);
			++this.retryCount;
			QueryPayResultRequest request = new QueryPayResultRequest(transId);
			this.sendRequest(request, new LLPayQueryCallback(this, transId));
		}

	}
}
