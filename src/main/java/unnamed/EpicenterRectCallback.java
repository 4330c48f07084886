/*
 * Transition epicenter callback that returns the rectangle it was given for every transition and
 * ignores the transition argument.
 */
package unnamed;

import android.graphics.Rect;
import android.transition.Transition;

final class EpicenterRectCallback extends Transition.EpicenterCallback {
    private Rect epicenterRect;

    EpicenterRectCallback(Rect r) { epicenterRect = r; }

    @Override
    public final Rect onGetEpicenter(Transition transition) {
        return epicenterRect;
    }
}
