/*
 * Unlike the relative endpoints here, this one uses a full absolute URL; it has no parameters and
 * request mode 0.
 */
package unnamed;

import com.sollalia.net.api.content.UpgradeInfoContent;

public final class UpdateCheckRequest extends ApiRequest<UpgradeInfoContent>
{
	public UpdateCheckRequest() {
		super("http://lender-mobile.downloads.example/downloads/android.json", UpgradeInfoContent.class);
	}

	@Override
	public final int getRequestMode() { return 0; }
}
