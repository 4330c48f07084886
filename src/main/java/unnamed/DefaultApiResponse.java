/*
 * Response type whose content is parsed by the shared JSON mapper into the class the request
 * names.
 */
package unnamed;

import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Fills the request's content class from the reply's "content" object through the shared mapper.
 */
final class DefaultApiResponse<T extends JSONDeserializable> extends APIResponse<T>
{
	DefaultApiResponse(ApiRequest<T> apiRequest, ApiRequest<T> request) {
		super(request);
	}

	@Override
	protected T parseContent(JSONObject json) throws JSONException
	{
		try {
			// The object is written back to text so the mapper can read it.
			return JsonUtils.objectMapper.readValue(json.toString(), request.responseType);
		} catch (IOException e) {
			// Mapper failures come out as a JSONException prefixed with the type's simple name,
			// e.g. "PlanNote: " followed by the mapper's message.
			throw new JSONException(request.responseType.getSimpleName() + ": " + e.getMessage());
		}
	}
}
