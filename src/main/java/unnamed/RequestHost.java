/*
 * Failure sink for RequestHelper, which passes every unsuccessful response here and ignores the
 * returned flag.
 */
package unnamed;

import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;

/**
 * A screen that sends requests through RequestHelper and handles their failures.
 */
public interface RequestHost {
	boolean handleResponse(APIResponse<? extends JSONDeserializable> response);
}
