/*
 * Implementations get the full APIResponse; through RequestHelper, isSuccess is always true by the
 * time this runs.
 */
package unnamed;

import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;

/**
 * A callback handed to a screen's request methods (ApiCallback is one too). Sent through
 * RequestHelper it gets the successful responses; the host handles the failed ones.
 */
public interface ResponseCallback<T extends JSONDeserializable> {
	void onResponse(APIResponse<T> response);
}
