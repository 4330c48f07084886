/*
 * Picks an icon by a text match on the institution name.
 */
package unnamed;

import com.sollalia.R;

/** Icon of a card's institution: the bank icon for a bank, 0 when none is known. */
public final class InstitutionIconUtils {
	public static int getIconResId(String institution) {
		// Matching is case-sensitive, so "BANK" gives 0 while "Bank" gives the bank icon.
		if (institution != null && (institution.contains("银行") || institution.contains("Bank"))) {
			return R.drawable.ic_profile_bank;
		}
		return 0;
	}

	public static int getIconRes(String institution) {
		return getIconResId(institution);
	}
}
