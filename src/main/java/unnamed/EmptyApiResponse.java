/*
 * Response whose parseResponse returns null for every JSON object, so no content is produced; only
 * the second constructor argument is passed to the superclass.
 */
package unnamed;

import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;

import org.json.JSONObject;

final class EmptyApiResponse extends APIResponse<JSONDeserializable>
{
	EmptyApiResponse(JsonApiRequest jsonApiRequest, ApiRequest apiRequest) {
		super(apiRequest);
	}

	@Override
	protected final Object parseResponse(JSONObject response) {
		return null;
	}
}
