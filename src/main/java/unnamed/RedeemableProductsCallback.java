/*
 * Filters the holdings in a response down to those with principal left to redeem, sorts them with
 * HoldProductBeginTimeComparator, and hands them to the fragment. The index and query key captured
 * at construction and the response's isLast flag go with them. Collections.sort is stable, so
 * products with equal begin times keep their order from the response. The key and index are passed
 * back unchanged, so the fragment receives exactly the values the query was started with.
 */
package unnamed;

import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v3.content.HoldProductListContent;
import com.sollalia.ui.myplans.RedeemListSelectFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** 查询赎回产品列表 的 响应回调类 们 */
public final class RedeemableProductsCallback implements ResponseCallback<HoldProductListContent> {
	// 构造函数
	public RedeemableProductsCallback(final RedeemListSelectFragment fragment, final int index, final long querySequence) {
		this.fragment = fragment;
		this.index = index;
		// The querySequence argument is kept as key.
		this.key = querySequence;
	}

	// 回调方法
	@Override
	public final void onResponse(final APIResponse<HoldProductListContent> response) {
		// 装包
		final HoldProductListContent holdProductListContent = response.data;
		// The list from the response is read but never modified; only filterProd receives items.
		final List<HoldProductListContent.HoldListProduct> products = holdProductListContent.getResults();
		// The count passed on is the filtered size. For example, 10 products with 3 fully under
		// redemption gives 7.
		final List<HoldProductListContent.HoldListProduct> filterProd = new ArrayList<HoldProductListContent.HoldListProduct>();

		// Each product is checked once, in response order, before sorting.
		for (int iCnt = 0; iCnt < products.size(); iCnt++) {
			final HoldProductListContent.HoldListProduct product = products.get(iCnt);

			// A product is kept only if its amount under redemption is below its principal. An
			// equal or larger amount leaves nothing to redeem.
			if (product.getTotalRedeemingAmt() < product.getPrincipal()) {
				// 本金已赎 小于 持有本金 才能 发起赎回申请
				filterProd.add(product);
			}
		}

		// Kept products are sorted by begin time, oldest first.
		Collections.sort(filterProd, new HoldProductBeginTimeComparator(this));

		// 加载可赎产品列表
		RedeemListSelectFragment.loadItems(fragment, filterProd.size(), filterProd, index, key, response.isLast);
	}

	/**
	 * Set once in the constructor and only read in onResponse.
	 */
	private RedeemListSelectFragment fragment;

	/**
	 * Passed to loadItems as it was received.
	 */
	private long key;
	/**
	 * Passed to loadItems as it was received.
	 */
	private int index;
}
