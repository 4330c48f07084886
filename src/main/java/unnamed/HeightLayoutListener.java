/*
 * Passes the watched view's height to its XRefreshLayout after a layout pass.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.sollalia.common.widget.XRefreshLayout;

public final class HeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private XRefreshLayout layout;
    private View view;

    public HeightLayoutListener(XRefreshLayout layout, View observer) {
        this.layout = layout;
        this.view = observer;
    }

    public final void onGlobalLayout() {
        // The height is read here, not at construction, because a view reports 0 until it is laid
        // out. The listener then removes itself from the observer of
        // XRefreshLayout.getObservedView(layout).
        XRefreshLayout.updateHeight(layout, view.getHeight());
        XRefreshLayout.getObservedView(layout).getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
