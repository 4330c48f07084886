/*
 * Raw Comparator that orders RedeemContent items newest first by comparing the second item's
 * request date with the first's, so 200 sorts before 100.
 */
package unnamed;

import com.sollalia.net.api_v3.content.RedeemContent;

import java.util.Comparator;

/** 按请求时间倒序排列 */
final class RedeemHistoryDateComparator implements Comparator {
	RedeemHistoryDateComparator(final RedeemHistoryMergeCallback callback) {
	}

	@Override
	public final int compare(final Object lhs, final Object rhs) {
		final Long time1 = ((RedeemContent) lhs).getRequestDate();
		final Long time2 = ((RedeemContent) rhs).getRequestDate();

		return time2.compareTo(time1);
	}
}
