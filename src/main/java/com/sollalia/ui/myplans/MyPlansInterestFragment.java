/*
 * Shows the interest details of one plan note. The loan and order ids come from the fragment
 * arguments, and the root layout stays hidden while a PlanNoteRequest is sent. InterestCallback
 * receives the result along with this fragment. The static helpers let code outside the class
 * reach the root layout, the loading helper, the loan id and seven views by id, since those
 * members are protected or private. Any non-null API response is reported here as a toast.
 */
package com.sollalia.ui.myplans;

import android.os.Bundle;
import android.view.View;

import com.sollalia.R;
import com.sollalia.base.BaseFragment;
import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;

import unnamed.AppUtils;
import unnamed.InterestCallback;
import unnamed.PlanNoteRequest;

public class MyPlansInterestFragment extends BaseFragment {

	/**
	 * Read from the arguments in initContent, and 0 when the argument is absent; getLoanId exposes
	 * it.
	 */
	private long loanId;
	private long orderId;

	@Override
	protected final int getContentLayoutResId() {
		return R.layout.my_plans_interest_fragment;
	}

	@Override
	protected final void initContent(Bundle savedInstanceState) {
		loanId = getArguments().getLong("loanId", 0L);
		getArguments().getString("planTitle");
		orderId = getArguments().getLong("orderId", 0L);

		View rootLayout = findView(R.id.layoutRoot);
		// Kept hidden until a result arrives; findRootLayout is the way outside code can reach
		// this layout again.
		rootLayout.setVisibility(View.GONE);

		// The progress shown here is hidden again only through dismissProgress, which calls
		// loadingHelper.hide.
		showProgress();
		{
			sendRequest(new PlanNoteRequest(loanId, orderId), new InterestCallback(this));
		}
	}

	@Override
	public final boolean onApiResponse(APIResponse<? extends JSONDeserializable> response) {
		// A non-null response is consumed here once its message is shown, so the base handler only
		// ever receives null.
		if (response != null) {
			AppUtils.showToast(getActivity(), response.getMessage());
			return true;
		}

		return super.onApiResponse(response);
	}

	public static View findRootLayout(MyPlansInterestFragment fragment, int unused) {
		return fragment.findView(R.id.layoutRoot);
	}

	public static void dismissProgress(MyPlansInterestFragment fragment) {
		fragment.loadingHelper.hide();
	}

	public static long getLoanId(MyPlansInterestFragment fragment) {
		return fragment.loanId;
	}

	public static View findFirstInterestView(MyPlansInterestFragment fragment, int unused) {
		return fragment.findView(2131362277);
	}

	public static View findSecondInterestView(MyPlansInterestFragment fragment, int unused) {
		return fragment.findView(2131362278);
	}

	public static View findFifthInterestView(MyPlansInterestFragment fragment, int unused) {
		return fragment.findView(2131362281);
	}

	public static View findFourthInterestView(MyPlansInterestFragment fragment, int unused) {
		return fragment.findView(2131362280);
	}

	public static View findThirdInterestView(MyPlansInterestFragment fragment, int unused) {
		return fragment.findView(2131362279);
	}

	public static View findSeventhInterestView(MyPlansInterestFragment fragment, int unused) {
		return fragment.findView(2131362283);
	}

	public static View findSixthInterestView(MyPlansInterestFragment fragment, int unused) {
		return fragment.findView(2131362282);
	}
}
