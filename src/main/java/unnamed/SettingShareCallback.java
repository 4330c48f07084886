/*
 * Turns the result of loading a share image into exactly one share call. It shares to Weixin,
 * passing flag along, when withFlag is set, and to Weibo otherwise. A loaded bitmap is shared as
 * is, while a load error shares with no image. Once a share starts, finished turns every later
 * callback into a no-op.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.sollalia.ui.settings.SettingShareActivity;

public final class SettingShareCallback implements ImageListener {
    private SettingShareActivity activity;
    private boolean finished;
    private boolean flag;
    private boolean withFlag;

    public SettingShareCallback(SettingShareActivity settingShareActivity, boolean withFlag, boolean flag) {
        this.activity = settingShareActivity;
        this.withFlag = withFlag;
        this.flag = flag;
    }

    @Override
    public final void onResponse(ImageResponse imageResponse, boolean flag) {
        if (!this.finished) {
            if (imageResponse != null && imageResponse.bitmap != null) {
                if (this.withFlag) {
                    SettingShareActivity.invokeShareToWeixin(this.activity, this.flag, imageResponse.bitmap);
                } else {
                    SettingShareActivity.invokeShareToWeibo(this.activity, imageResponse.bitmap);
                }
                this.finished = true;
            } else if (!flag && (imageResponse == null || imageResponse.bitmap == null)) {
                if (this.withFlag) {
                    SettingShareActivity.invokeShareToWeixin(this.activity, this.flag, null);
                } else {
                    SettingShareActivity.invokeShareToWeibo(this.activity, null);
                }
                this.finished = true;
            }
        }
    }

    @Override
    public final void onError(VolleyError volleyError) {
        // An error after a share has already started is ignored.
        if (!this.finished) {
            if (this.withFlag) {
                SettingShareActivity.invokeShareToWeixin(this.activity, this.flag, null);
            } else {
                SettingShareActivity.invokeShareToWeibo(this.activity, null);
            }
            this.finished = true;
        }
    }
}
