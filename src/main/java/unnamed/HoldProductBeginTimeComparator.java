/*
 * Raw Comparator that orders held products by begin time, earliest first. Each argument is cast to
 * HoldListProduct and the Long begin times are compared, e.g. 100 sorts before 200.
 */
package unnamed;

import com.sollalia.net.api_v3.content.HoldProductListContent;

import java.util.Comparator;

/** 按开始时间正序排列 */
final class HoldProductBeginTimeComparator implements Comparator {
	HoldProductBeginTimeComparator(final RedeemableProductsCallback callback) {
	}

	@Override
	public final int compare(final Object lhs, final Object rhs) {
		final Long time1 = ((HoldProductListContent.HoldListProduct) lhs).getBeginTime();
		final Long time2 = ((HoldProductListContent.HoldListProduct) rhs).getBeginTime();

		return time1.compareTo(time2);
	}
}
