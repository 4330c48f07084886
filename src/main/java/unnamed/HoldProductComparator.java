/*
 * Orders held products by begin time, earliest first; the owner passed to the constructor is not
 * kept.
 */
package unnamed;

import com.sollalia.net.api_v3.content.HoldProductListContent.HoldListProduct;

import java.util.Comparator;

final class HoldProductComparator implements Comparator<HoldListProduct> {
	HoldProductComparator(HoldProductListPageCallback owner) {
	}

	@Override
	public final int compare(HoldListProduct lhs, HoldListProduct rhs) {
		// Boxing to Long and using compareTo yields the ordering without subtracting the two
		// longs.
		return Long.valueOf(lhs.getBeginTime()).compareTo(rhs.getBeginTime());
	}
}
