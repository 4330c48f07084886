/*
 * Receives the finished assessment as a JSON string and page navigation requests.
 */
package unnamed;

public interface RiskAssessmentCallback {

	public void onSubmit(String jsonString);
	
	public void goToPage(int page);
}
