/*
 * View holder over a fragment's loading area whose reload button asks the fragment for a new load.
 * The failed flag it keeps is what needsLoad reports, for example to FragmentNetworkReceiver.
 */
package unnamed;

import android.view.View;

import com.sollalia.R;
import com.sollalia.base.BaseFragment;
import com.sollalia.common.viewholder.AutomaticViewHolder;
import com.sollalia.common.viewholder.Res;

/**
 * The loading views over a fragment's content: a progress view while loading, a reload button
 * after a failure. After a failure the fragment needs a load.
 */
public final class LoadingViewHelper extends AutomaticViewHolder
{
	@Res(R.id.progressView)
	public View progressView;
	@Res(R.id.btnReload)
	public View btnReload;
	private final BaseFragment fragment;
	private boolean failed;

	public LoadingViewHelper(BaseFragment fragment, View root)
	{
		super(root);
		this.fragment = fragment;
		// The @Res views are used right after super(root), so they are bound by then.
		btnReload.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				LoadingViewHelper.this.fragment.showProgress();
				LoadingViewHelper.this.fragment.requestLoad(true);
			}
		});
	}

	/** Shows the loading views with both the progress and the reload button hidden. */
	public void resetViews()
	{
		failed = false;
		show();
		progressView.setVisibility(View.GONE);
		btnReload.setVisibility(View.GONE);
	}

	public void showFailure()
	{
		resetViews();
		btnReload.setVisibility(View.VISIBLE);
		// Set after resetViews, which clears it, so the flag stays true until the next reset.
		failed = true;
	}

	public boolean needsLoad()
	{
		return failed;
	}
}
