/*
 * Turns a history-yield response into a two-column series and hands it to the trend fragment for
 * one period. The body is parsed as JSON, and each entry of its content array supplies a date and
 * a rate. The period fixed at construction picks which of the four fragment setters receives the
 * array.
 */
package unnamed;

import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.api.APIResponse;
import com.sollalia.ui.homepage.HistoryYieldTrendFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HistoryYieldResponseCallback implements ResponseCallback<JSONDeserializable> {
private HistoryYieldTrendFragment fragment;
private int period;
        public HistoryYieldResponseCallback(HistoryYieldTrendFragment fragment,int period){
        	this.fragment = fragment;
        	this.period = period;
        }
		@Override
		public final void onResponse(APIResponse<JSONDeserializable> response) {
			if (response != null) {
				try {
					JSONArray array = new JSONObject(response.body).optJSONArray("content");
					// A missing or non-array content field leaves every series as it was.
					if (array != null) {
						double[][] yields = new double[array.length()][2];
						String date;
						for(int i=0;i<array.length();i++){
							date = array.getJSONObject(i).getString("date");
							// Dropping the dashes turns a yyyy-MM-dd string into one eight-digit
							// yyyyMMdd number, so the dates sort in order as plain doubles.
							yields[i][0] = Double.parseDouble(date.replace("-", ""));
							yields[i][1] = array.getJSONObject(i).getDouble("rate");
						}
							switch(period){
							// Each setter hands its series to a child already made and redraws
							// its chart.
							case 1:
								HistoryYieldTrendFragment.setYield1(fragment, yields);
								break;
							case 3:
								HistoryYieldTrendFragment.setYield3(fragment, yields);
								break;
							case 6:
								HistoryYieldTrendFragment.setYield6(fragment, yields);
								break;
							case 12:
								HistoryYieldTrendFragment.setYield12(fragment, yields);
								break;
							// For any other period the data is parsed but never handed on.
							default:
							    	break;
							}
					}

				} catch (JSONException e) {
					// A malformed body or entry is only logged, and no series is updated.
					e.printStackTrace();
				}
			}
			
		}
}
