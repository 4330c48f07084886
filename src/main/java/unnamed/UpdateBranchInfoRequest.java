/*
 * All three branch fields are always sent; WithdrawBindCardCallback sends this after a successful
 * card bind.
 */
package unnamed;

public final class UpdateBranchInfoRequest extends JsonApiRequest
{
	public UpdateBranchInfoRequest(String branchName, String province, String city) {
		super("dr/coffee/payment/updateBranchInfo");
		addParam("branchName", branchName);
		addParam("province", province);
		addParam("city", city);
	}
}
