/*
 * Request for a caller-given path, typed only as JSONDeserializable, whose response comes from
 * EmptyApiResponse and so parses to null.
 */
package unnamed;

import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;

public class JsonApiRequest extends ApiRequest<JSONDeserializable>
{
	public JsonApiRequest(String path) { super(path, JSONDeserializable.class); }

	@Override
	public final APIResponse<JSONDeserializable> createResponse() { return new EmptyApiResponse(this, this); }
}
