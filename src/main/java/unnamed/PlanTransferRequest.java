/*
 * Each constructor picks its own endpoint path and adds its own parameters, so the action is
 * decided entirely by which constructor is called. Several constructors differ only in their
 * parameter types, so Java overload resolution chooses the action: (long) cancels, (double)
 * withdraws, (long, double) buys, two Strings set the pay password, three reset the password and
 * four register.
 */
package unnamed;

/**
 * One request class for several account and plan actions; each constructor targets its own path.
 */
public final class PlanTransferRequest extends JsonApiRequest
{
	/** Turns auto reinvest on or off. */
	public PlanTransferRequest(boolean autoReinvest) {
		super("api/v2/user/profile/update");
		addBooleanParam("autoReinvest", autoReinvest);
	}

	/** Offers a plan note for transfer, all of it or the given part. */
	public PlanTransferRequest(long planId, long orderId, boolean partialTransfer, double amount) {
		super("api/v2/user/plans/{planId}/notes/{orderId}/transfer");
		// Each placeholder gets the id as decimal text from String.valueOf.
		addReplacement("{planId}", String.valueOf(planId));
		addReplacement("{orderId}", String.valueOf(orderId));
		// The flag and the amount are both sent in every case, so a full transfer still carries an
		// amount.
		addBooleanParam("partialTransfer", partialTransfer);
		addDoubleParam("amount", amount);
	}

	/** Cancels a pending transfer. */
	public PlanTransferRequest(long tradeId) {
		super("api/v2/user/plans/trades/{tradeId}/cancel");
		addReplacement("{tradeId}", String.valueOf(tradeId));
	}

	/** Registers a phone number with its SMS code. */
	public PlanTransferRequest(String phone, String verifyCode, String password, String confirmPassword) {
		super("dr/coffee/user/register");
		addParam("phone", phone);
		addParam("verifyCode", verifyCode);
		addParam("password", password);
		addParam("confirmPassword", confirmPassword);
	}

	/** Withdraws to the bound card. */
	public PlanTransferRequest(double amount) {
		super("dr/coffee/payment/withdraw");
		addDoubleParam("amount", amount);
	}

	/** Sets a new login password with the SMS code of a reset. */
	public PlanTransferRequest(String loginId, String verifyCode, String password) {
		super("dr/coffee/user/reset/submit");
		addParam("loginId", loginId);
		addParam("verifyCode", verifyCode);
		addParam("password", password);
	}

	/** Sets the pay password when none is set yet. */
	public PlanTransferRequest(String password, String confirmPassword) {
		super("dr/coffee/user/setPayPassword");
		addParam("password", password);
		addParam("confirmPassword", confirmPassword);
	}

	/** Buys a product. */
	public PlanTransferRequest(long productId, double amount) {
		// An int amount widens to double here, so (id, 50) still buys.
		super("dr/coffee/trade/purchase");
		addLongParam("productId", productId);
		addDoubleParam("amount", amount);
	}
}
