/*
 * Handles an upgrade-info response. Null content does nothing. Otherwise it compares the installed
 * versionCode with the server's: a newer server version sends MainActivity the upgrade action with
 * the UpgradeInfoContent in the "upgradeInfo" extra, and an equal or older one shows a no-update
 * toast.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.sollalia.R;
import com.sollalia.main.MainActivity;
import com.sollalia.net.ServiceContext;
import com.sollalia.net.api.APIResponse;
import com.sollalia.net.api.content.UpgradeInfoContent;
import com.sollalia.ui.settings.SettingsPageActivity;

public final class SettingsPageUpgradeCallback implements ResponseCallback<UpgradeInfoContent> {
    private SettingsPageActivity activity;

    public SettingsPageUpgradeCallback(SettingsPageActivity settingsPageActivity) {
        this.activity = settingsPageActivity;
    }

    @Override
    public final void onResponse(APIResponse<UpgradeInfoContent> apiResponse) {
        if (apiResponse.content != null) {
            ServiceContext.getInstance();
            PackageInfo packageInfo = AppUtils.getPackageInfo(this.activity);
            // Example: installed 41 against server 42 starts the upgrade. Installed 42 against 42
            // shows the toast.
            if (packageInfo.versionCode < ((UpgradeInfoContent) apiResponse.content).getVersionCode()) {
                Context context = this.activity;
                UpgradeInfoContent upgradeInfo = (UpgradeInfoContent) apiResponse.content;
                Intent intent = new Intent(context, MainActivity.class);
                intent.setAction("dianrong.com.ACTION_UPGRADE");
                intent.putExtra("upgradeInfo", upgradeInfo);
                // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, which closes activities stacked
                // above an existing MainActivity.
                intent.addFlags(67108864);
                context.startActivity(intent);
                return;
            }
            AppUtils.showToast(this.activity, R.string.version_update_no_update, new Object[0]);
        }
    }
}
