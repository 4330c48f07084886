/*
 * Base fragment that drives a paged, pull-to-refresh XListView. Subclasses bind rows through
 * ItemBinder and fetch pages in loadData(pageIndex, pageSize, requestTime), then pass results back
 * to onDataLoaded. startRefresh stamps a new requestTime and asks for page 0. onPullUp asks for
 * the page after the adapter's pageCount, using the same stamp. onDataLoaded drops any reply whose
 * stamp differs, so late replies from an older refresh are ignored. Cached and network results
 * take the same path, with refreshing and canLoadMore carrying state between them. finishLoading
 * resets the pull header and footer and decides whether pull-up stays enabled.
 */
package com.sollalia.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.sollalia.R;
import com.sollalia.common.widget.XListView;
import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.FormatUtil;
import unnamed.ItemAdapter;
import unnamed.ItemBinder;
import unnamed.ListPageCallback;
import unnamed.PullListener;

/**
 * 
 * 适用于listView的Fragment<br>
 */
@SuppressWarnings("rawtypes")
public abstract class BaseListFragment<I> extends BaseFragment implements
		ListPageCallback, ItemBinder<I>, PullListener {
	private ItemAdapter<I> adapter;
	private XListView listView;

	/**
	 * True from startRefresh until a non-cache result or an error reaches finishLoading; while it
	 * is set, the next onDataLoaded clears the adapter before merging.
	 */
	private boolean refreshing;
	/**
	 * Cleared when a refresh starts and set again only by a non-cache finishLoading;
	 * loadDataIfNeeded does nothing while it is false.
	 */
	private boolean canLoadMore = true;
	/**
	 * Stamp of the latest refresh, passed to loadData and compared in onDataLoaded to reject stale
	 * replies.
	 */
	private long requestTime = System.currentTimeMillis();
	/**
	 * Page size sent with each request; merging in onDataLoaded uses adapter.pageSize instead.
	 */
	private int pageSize = 10;
	private View footerView;
	private boolean pullLoadEnabled;
	private int adapterPageSize;
	private String requestName;

	/**
	 * 继承该类时，实现父类以下特性：<br>
	 * 1、界面可见时，自动从服务器获取最新的列表数据<br>
	 * 2、父类实现了上拉加载和下拉刷新，并实现了这两个动作响应的发出请求时的参数<br>
	 * 3、父类实现了刷新时间的保存和显示<br>
	 * 4、父类实现了刷新过程中的进度条逻辑<br>
	 * 
	 * @param pullLoadEnabled
	 *            true:上拉加载 false:无
	 * @param adapterPageSize
	 *            每页数据的条数
	 * @param requestName
	 *            请求时的名字
	 */
	public BaseListFragment(boolean pullLoadEnabled, int adapterPageSize,
			String requestName) {
		super();
		this.pullLoadEnabled = pullLoadEnabled;
		this.adapterPageSize = adapterPageSize;
		this.requestName = requestName;
	}

	/**
	 * Equivalent to BaseListFragment(true,adapterPageSize,requestName)
	 * 
	 * @param adapterPageSize
	 *            每页数据的条数
	 * @param requestName
	 *            请求时的名字
	 */
	public BaseListFragment(int adapterPageSize, String requestName) {
		this(true, adapterPageSize, requestName);
	}

	/**
	 * 只在子类继承的父类中被调用,不能在子类中重复调用<br>
	 * 初始化列表对象和监听事件<br>
	 * 初始化footer界面上的对象
	 */
	@Override
	protected final void initContent(Bundle state) {
		// The content layout, the default or a subclass override, must contain an XListView with
		// id listView, or setup fails with a RuntimeException.
		listView = (XListView) findView(R.id.listView);
		if (listView == null) {
			throw new RuntimeException("layout\u4e2d\u6ca1\u6709\u627e\u5230id\uff1alistView");
		}
		listView.setFooterDividersEnabled(false);
		listView.setHeaderDividersEnabled(false);
		listView.setXListViewListener(this);
		listView.setFadingEdgeLength(0);
		if (!pullLoadEnabled)
			listView.setPullLoadEnable(false);
		
		LayoutInflater inflater = getLayoutInflater(state);
		// The footer holds the empty-list hint; it is added once and kept hidden until
		// onDataLoaded finds no items.
		footerView = inflater.inflate(R.layout.list_pull_box, null);
		listView.addFooterView(footerView);
		hideFooter();
		// Called last, so overrides see the list already configured with its listener and footer.
		onListViewReady(listView);
	}

	private void hideFooter() {
		footerView.setVisibility(View.GONE);
		footerView.findViewById(R.id.textViewEmpty).setVisibility(View.GONE);
	}

	/**
	 * 返回列表界面的布局，子类可以重写<br>
	 */
	@Override
	protected int getContentLayoutResId() {
		return R.layout.list_view_body;
	}

	/**
	 * List的逻辑视图准备完毕时调用,子类可以重写<br>
	 * 
	 * @param listView
	 *            当前List
	 */
	protected void onListViewReady(ListView listView) {
		// 可能需要对listview做其他设置
	}

	/**
	 * 列表为空时加载过程中是否显示进度
	 * 
	 * @return true if the loading progress is shown.
	 */
	protected boolean getTitleText() {
		return true;
	}

	private int getItemCount() {
		return (adapter == null ? 0 : adapter.getCount());
	}

	@Override
	public final void loadDataIfNeeded() {
		// Only an empty or not-yet-created list triggers loading; while not visible the load is
		// deferred through pendingLoad, otherwise delayedLoadTask is posted to handler.
		if (adapter == null || adapter.getCount() == 0) {
			if (!canLoadMore)
				return;
			if (!resumed || hidden)// 界面不可见现在不可以，等可见时再执行
				pendingLoad = true;
			else// 界面可见，执行加载数据
				handler.post(delayedLoadTask);
		}
	}

	@Override
	public final void onDestroyView() {
		// Dropping the adapter makes the next onDataLoaded build and attach a fresh ItemAdapter.
		if (adapter != null)
			adapter = null;
		super.onDestroyView();
	}

	/**
	 * 返回数据的请求时间和当前保存的请求时间一致时，将数据放入列表<br>
	 * 
	 * @param total
	 *            数据的总条数
	 * @param items
	 *            数据的页
	 * @param pageIndex
	 *            页码
	 * @param requestTime
	 *            请求的时间
	 * @param fromCache
	 *            是否来自于缓存
	 */
	public final void onDataLoaded(long total, List<I> items, int pageIndex,
			long requestTime, boolean fromCache) {
		// Replies stamped by an earlier refresh are discarded.
		if (requestTime != this.requestTime)
			return;

		// A zero total with items present is treated as unknown and raised to Integer.MAX_VALUE,
		// so finishLoading keeps pull-up enabled.
		if (total == 0 && (items != null && items.size() > 0))
			total = Integer.MAX_VALUE;

		// Cached data only fills an empty list; once items are shown, a cache reply is ignored.
		if (fromCache && getItemCount() > 0)
			return;

		long time = System.currentTimeMillis();
		// Cached data shows the time stored by the last network load, or the current time if none
		// was stored; network data stores the current time under listRefreshTime in preferences
		// named after the concrete class.
		if (fromCache) {
			time = context.getSharedPreferences(this.getClass().getName(),
					Context.MODE_PRIVATE).getLong("listRefreshTime", time);
			listView.setRefreshTime(FormatUtil.formatDateTimeSeconds(time));
		} else {
			context.getSharedPreferences(this.getClass().getName(),
					Context.MODE_PRIVATE).edit()
					.putLong("listRefreshTime", time).commit();
			listView.setRefreshTime(FormatUtil.formatDateTimeSeconds(time));
		}

		if (pullLoadEnabled) {
			listView.setPullLoadEnable(true);
		}

		// On the first result the adapter gets its own copy of items, or an empty list.
		if (adapter == null) {
			List<I> adapterItems = null;
			if (items == null) {
				adapterItems = new ArrayList<I>();
			} else {
				adapterItems = new ArrayList<I>(items);
			}
			adapter = new ItemAdapter<I>(context, adapterItems, this,
					adapterPageSize);
			listView.setAdapter(adapter);
		} else {
			// A refresh replaces everything, so old items and pageCount are reset before merging.
			if (refreshing) {
				adapter.items.clear();
				adapter.pageCount = 0;
			}
			if (items != null && items.size() != 0) {
				// 用新的一页替换该页码原有的数据
				int start = adapter.pageSize * pageIndex;
				if (adapter.items.size() <= start) {
					adapter.items.addAll(items);
				} else if (items.size() < adapter.pageSize) {
					adapter.items = adapter.items.subList(0, start);
					adapter.items.addAll(items);
				} else {
					ItemAdapter.removeRange(adapter.items, start,
							Math.min(adapter.pageSize + start, adapter.items.size()));
					adapter.items.addAll(start, items);
				}
				// pageCount counts a partial last page, e.g. 25 items with page size 10 gives 2
				// full pages plus 1, so 3.
				int fullPages = adapter.items.size() / adapter.pageSize;
				adapter.pageCount = (adapter.items.size() % adapter.pageSize == 0 ? 0 : 1) + fullPages;
			} else {
				// An empty page 0 empties the list; an empty later page cuts the list back to the
				// pages before it.
				if (pageIndex == 0) {
					adapter.items.clear();
				} else {
					adapter.items = adapter.items.subList(0,
							Math.min(adapter.pageSize * pageIndex, adapter.items.size()));
				}
				int fullPages = adapter.items.size() / adapter.pageSize;
				adapter.pageCount = (adapter.items.size() % adapter.pageSize == 0 ? 0 : 1) + fullPages;
			}
		}
		if (adapter != null) {
			adapter.callback = this;
		}
		finishLoading(true, (int) total, fromCache);

		int size = 0;
		if (items != null)
			size = items.size();
		adapter.notifyDataSetChanged();
		// The footer's empty hint is shown only when no items remain after merging.
		if (getItemCount() == 0) {
			footerView.setVisibility(View.VISIBLE);
			footerView.findViewById(R.id.textViewEmpty).setVisibility(
					View.VISIBLE);
		} else {
			hideFooter();
		}
	}

	private void startRefresh() {
		hideFooter();
		refreshing = true;
		canLoadMore = true;
		listView.setPullLoadEnable(false);
		if (canLoadMore) {
			canLoadMore = false;

			requestTime = System.currentTimeMillis();
			// Progress is shown only for an empty list and only when getTitleText returns true.
			if ((adapter == null || adapter.getCount() == 0) && getTitleText())
				showProgress();

			// Because refreshing is set earlier in this method, pageIndex always ends as 0.
			int pageIndex = 0;
			if (adapter != null)
				pageIndex = adapter.pageCount;
			if (refreshing)
				pageIndex = 0;
			loadData(pageIndex, pageSize, requestTime);
		}
	}

	private void finishLoading(boolean success, int total, boolean isCache) {
		// A cache result leaves canLoadMore false and refreshing true, so the network reply that
		// follows still replaces the list.
		canLoadMore = !isCache;
		if (!isCache)
			refreshing = false;
		if (listView.pullLoading) {
			listView.pullLoading = false;
			listView.footerView.setState(0);
		}
		if (listView.pullRefreshing) {
			listView.pullRefreshing = false;
			listView.resetHeader();
		}

		// Pull-up stays enabled only while the known total exceeds the items shown; a failed load
		// leaves the setting unchanged.
		if (success && pullLoadEnabled && total > adapter.getCount()) {
			listView.setPullLoadEnable(true);
		} else if (success) {
			listView.setPullLoadEnable(false);
		}

		if (getTitleText())
			loadingHelper.hide();
	}

	@Override
	public final void onSaveInstanceState(Bundle state) {
		// An extra entry is written only on SDK levels above 11, before the state is handed to
		// super; the user-visible hint is then set to true.
		if (Build.VERSION.SDK_INT > 11) {
			state.putString("WORKAROUND_FOR_BUG_19917_KEY",
					"WORKAROUND_FOR_BUG_19917_VALUE");
		}
		super.onSaveInstanceState(state);
		setUserVisibleHint(true);
	}

	@Override
	protected void loadData() {
		super.loadData();
		// Only an empty list starts a refresh; a list that already has items keeps its data.
		if (adapter == null || adapter.getCount() == 0)
			startRefresh();
	}

	@Override
	public final void onPullDown() {
		startRefresh();
	}

	@Override
	public final void onPullUp() {
		int pageIndex = 0;
		// Asks for the page after those held, using the current stamp so onDataLoaded accepts the
		// reply.
		if (!(adapter == null || adapter.getCount() == 0))
			pageIndex = adapter.pageCount;
		loadData(pageIndex, pageSize, requestTime);
	}

	@Override
	@SuppressWarnings("unchecked")
	public boolean handleResponseError(
			APIResponse<? extends JSONDeserializable> response) {
		// Errors for other request names go straight to super; matching errors reset loading
		// state, and if items are still shown they also fall through to super.
		if (response != null && response.request.name.equals(requestName)) {
			finishLoading(false, 0, false);
			if (getItemCount() == 0) {
				loadingHelper.show();
				loadingHelper.btnReload.setVisibility(View.VISIBLE);
				loadingHelper.progressView.setVisibility(View.GONE);
				hideFooter();
				String err = null;

				// The message comes first from the exception, then from the response itself, and
				// finally from the generic load-failure string.
				if (response.exception != null)
					err = AppUtils.getErrorMessage(response.exception, context);
				if (err == null)
					err = response.getErrorMessage();
				if (err == null || err.equals(""))
					err = getString(R.string.prompt_loading_fail);
				AppUtils.showToast(context, err);
				return true;
			}
		}
		return super.handleResponseError(response);
	}

	/**
	 * 分页加载时通过该方法，返回当前需要加载的页码<br>
	 * 
	 * @param pageCount
	 *            当前需要加载的页码<br>
	 */
	protected abstract void loadData(int pageCount, int pageSize,
			long requestTime);

}
