/*
 * Describes one API call: a path, placeholder replacements, query parameters and the class its
 * response is read into. Callers chain the add methods, then buildUrl applies the replacements
 * and, in request mode 0, appends the parameters before passing the result to AppUtils.buildUrl.
 * Subclasses pick the path and type, and may override getRequestMode, createResponse and
 * onResponse.
 */
package unnamed;

import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;

import java.util.HashMap;
import java.util.Map;

public class ApiRequest<T extends JSONDeserializable>
{
	public ApiCallback<T> callback;
	Object payload;
	public boolean cacheable;
	int attempts;
	Map<String, String> queryParams;
	private Map<String, String> replacements;
	boolean queryEnabled;
	public String path;
	/** The path as given, under the other names some screens read it by. */
	public String url;
	public String name;
	public String operationId;
	Class<T> responseType;

	public ApiRequest(String path, Class<T> responseType)
	{
		queryParams = new HashMap<String, String>();
		replacements = new HashMap<String, String>();
		queryEnabled = true;
		this.path = path;
		// These are copied once, so later changes to path do not reach them; buildUrl reads only
		// path.
		this.url = this.name = this.operationId = path;
		this.responseType = responseType;
	}

	public String buildUrl()
	{
		String url = path;
		for(Map.Entry<String, String> replacement : replacements.entrySet()) {
			// Replacements run in HashMap order, so if one replacement's output contains another's
			// key, the result depends on that order.
			url = url.replace(replacement.getKey(), replacement.getValue());
		}
		// Example: 'a/{id}.json' with {id} mapped to 5 becomes 'a/5.json?1', so a page=2 parameter
		// in mode 0 then joins as '&page=2'.
		if(url.endsWith(".json")) url += "?1";
		// Query parameters are only appended to the URL in mode 0
		if(getRequestMode() == 0) {
			for(Map.Entry<String, String> parameter : queryParams.entrySet()) {
				if(url.contains("?")) url += "&" + parameter.getKey() + "=" + parameter.getValue();
				else url += "?" + parameter.getKey() + "=" + parameter.getValue();
			}
		}
		return AppUtils.buildUrl(url);
	}

	public final ApiRequest<T> addReplacement(String from, String to)
	{
		replacements.put(from, to);
		return this;
	}

	public final ApiRequest<T> addParam(String key, String value)
	{
		// A repeated key replaces the earlier value, so addPaging called twice keeps only the last
		// page and pageSize.
		queryParams.put(key, value);
		return this;
	}

	public final ApiRequest<T> addBooleanParam(String key, boolean value)
	{
		addParam(key, FormatUtil.booleanToString(value));
		return this;
	}

	public final ApiRequest<T> addIntParam(String key, int value)
	{
		addParam(key, FormatUtil.intToString(value));
		return this;
	}

	public final ApiRequest<T> addLongParam(String key, long value)
	{
		addParam(key, FormatUtil.longToString(value));
		return this;
	}

	public final ApiRequest<T> addDoubleParam(String key, double value)
	{
		addParam(key, FormatUtil.doubleToString(value));
		return this;
	}

	public APIResponse<T> createResponse() { return new DefaultApiResponse(this, this); }

	public void onResponse(APIResponse<T> response) {}

	/**
	 * The default of 1 keeps query parameters out of buildUrl's result.
	 */
	public int getRequestMode() { return 1; }

	public final void addPaging(int currentPage, int pageSize)
	{
		addIntParam("page", currentPage);
		addIntParam("pageSize", pageSize);
	}
}
