/*
 * Applies a Volley image result to a PlanIconView as NetImageListener does for NetImageView,
 * except that the bitmap goes to applyBitmapTint together with its URL, and on error the view's
 * backgrounds are reset too.
 */
package unnamed;

import android.graphics.Bitmap;

import com.android.volley.VolleyError;
import com.sollalia.common.widget.PlanIconView;

public final class PlanIconListener implements ImageListener {

    private boolean animate;
    private int errorRes;
    private String url;
    private PlanIconView view;

    public PlanIconListener(PlanIconView view, final int err, final String url, final boolean animate) {
        this.view = view;
        this.errorRes = err;
        this.url = url;
        this.animate = animate;
    }

    @Override
    public final void onError(VolleyError e) {
        // The error image and background reset apply only if the view has not since moved to another
        // URL.
        if (!url.equals(view.imageUrl)) {
            return;
        }
        PlanIconView.callSuperSetImageResource(view, errorRes);
        PlanIconView.resetBackgroundsStatic(view);
    }

    @Override
    public final void onResponse(ImageResponse r, boolean immediate) {
        // Skips responses for a URL the view no longer shows. With animate set, a null bitmap or
        // one for the URL already loaded is ignored; without it, every response is applied.
        // Storing loadedUrl afterwards lets the next duplicate be skipped.
        if (!url.equals(view.imageUrl)) {
        } else if (r != null) {
            Bitmap bm = r.bitmap;
            if ((animate && bm != null && !view.imageUrl.equals(view.loadedUrl)) || !animate) {
                PlanIconView.applyBitmapTint(view, bm, url);
                view.invalidate();
                view.loadedUrl = url;

                if (view.animateOnLoad) {
                    view.startAnimation(view.loadAnimation);
                }
            }
        }
    }
}
