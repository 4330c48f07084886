/*
 * Runnable that finishes the password settings activity held by the success callback once its
 * delay ends.
 */
package unnamed;

final class SettingPasswordFinishTask implements Runnable {
    private SettingPasswordSuccessCallback callback;

    SettingPasswordFinishTask(SettingPasswordSuccessCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.activity.finish();
    }
}
