/*
 * Handles the user-profile response for PersonalInformationActivity. The profile is stored on the
 * activity and the screen refreshed, and a source of 1 then sends the user on to phone binding.
 * After that the risk-assessment row is filled from the invest type held by ServiceContext, or a
 * risk-assessment load is started when none is held.
 */
package unnamed;

import com.sollalia.net.JSONDeserializable;
import com.sollalia.net.ServiceContext;
import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api_v2.content.UserProfile;
import com.sollalia.ui.account.personalinfo.PersonalInformationActivity;
import com.sollalia.ui.account.riskassessment.InvestType;

public final class PersonalInfoLoadCallback implements ResponseCallback<UserProfile> {
  private PersonalInformationActivity activity;
  /**
   * Only the value 1 leads to goBindPhone; any other value skips it.
   */
  private int source;

  public PersonalInfoLoadCallback(PersonalInformationActivity activity, int source) {
    this.activity = activity;
    this.source = source;
  }

  @Override public final void onResponse(APIResponse<UserProfile> response) {
    // The content is stored as given, with no null or success check, and the steps below run
    // either way.
    PersonalInformationActivity.setUserProfile(activity,
        (UserProfile) (JSONDeserializable) response.content);
    PersonalInformationActivity.refreshInfo(activity);
    if (source == 1) {
      PersonalInformationActivity.goBindPhone(activity);
    }
    ServiceContext.getInstance();
    // A cached invest type fills the risk-assessment item and hides loading. Without one,
    // loadRiskAssessment is called and loading stays shown on this path.
    InvestType type = ServiceContext.getInvestType();
    if (type != null) {
      activity.hideLoading(true);
      PersonalInformationActivity.getRiskAssessmentItem(activity).setDescription(type.getTitle());
    } else {
      PersonalInformationActivity.loadRiskAssessment(activity);
    }
  }
}
