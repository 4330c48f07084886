/*
 * Callback that receives a typed APIResponse whose content implements JSONDeserializable.
 */
package unnamed;

import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;

public interface ApiCallback<T extends JSONDeserializable> extends ResponseCallback<T> {
	void onResponse(APIResponse<T> response);
}
