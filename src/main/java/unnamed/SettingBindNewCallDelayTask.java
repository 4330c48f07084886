/*
 * Runnable, posted after binding, that passes the callback's activity to AppUtils.finishBinding to
 * end the flow.
 */
package unnamed;

final class SettingBindNewCallDelayTask implements Runnable {
    private SettingBindNewCallCallback callback;

    SettingBindNewCallDelayTask(SettingBindNewCallCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        AppUtils.finishBinding(this.callback.activity);
    }
}
