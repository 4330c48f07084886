/*
 * Submits the real name, ID number, card number and phone together for certification, and keeps
 * the inherited getRequestMode.
 */
package unnamed;

import com.sollalia.net.api_v3.content.CertifyCardAndIdContent;

public final class RealNameCertifyRequest extends ApiRequest<CertifyCardAndIdContent>
{
	public RealNameCertifyRequest(String realName, String idNumber, String cardNo, String phone) {
		super("dr/coffee/user/certifyCardAndId", CertifyCardAndIdContent.class);
		addParam("realName", realName);
		addParam("idNumber", idNumber);
		addParam("cardNo", cardNo);
		addParam("phone", phone);
	}
}
