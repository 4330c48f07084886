/*
 * Fixed-path request read into Assets; its mode of 0 puts any added parameters into the URL.
 */
package unnamed;

import com.sollalia.net.api_v2.content.Assets;

public final class AssetsRequest extends ApiRequest<Assets>
{
	public AssetsRequest() {
		super("dr/coffee/user/assets", Assets.class);
	}

	@Override
	public final int getRequestMode() { return 0; }
}
