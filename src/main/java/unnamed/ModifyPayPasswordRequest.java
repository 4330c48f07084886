/*
 * Changes the pay password by sending the old and the new password as two parameters.
 */
package unnamed;

public final class ModifyPayPasswordRequest extends JsonApiRequest
{
	public ModifyPayPasswordRequest(String oldPassword, String newPassword) {
		super("dr/coffee/user/modifyPayPassword");
		addParam("oldPassword", oldPassword);
		addParam("newPassword", newPassword);
	}
}
