/*
 * Applies a Volley image result to a NetImageView, ignoring results for a URL the view no longer
 * shows.
 */
package unnamed;

import android.graphics.Bitmap;

import com.android.volley.VolleyError;
import com.sollalia.common.widget.NetImageView;

public final class NetImageListener implements ImageListener {

    private boolean animate;
    private int errorRes;
    private String url;
    private NetImageView view;

    public NetImageListener(NetImageView view, final int err, final String url, final boolean animate) {
        this.view = view;
        this.errorRes = err;
        this.url = url;
        this.animate = animate;
    }

    @Override
    public final void onError(VolleyError e) {
        // The error image is applied only if the view has not since moved to another URL.
        if (!url.equals(view.imageUrl)) {
            return;
        }
        NetImageView.applyImageResource(view, errorRes);
    }

    @Override
    public final void onResponse(ImageResponse r, boolean immediate) {
        // Stale responses, where view.imageUrl has moved on, fall through and do nothing. With
        // animate set, only a non-null bitmap for a URL not yet loaded is applied, so a repeated
        // response neither redraws nor replays the animation. Without animate, every response is
        // applied, even one with a null bitmap. Recording loadedUrl is what lets a later duplicate
        // be skipped.
        if (!url.equals(view.imageUrl)) {
        } else if (r != null) {
            Bitmap bm = r.bitmap;
            if ((animate && bm != null && !view.imageUrl.equals(view.loadedUrl)) || !animate) {
                NetImageView.applyImageBitmap(view, bm);
                view.invalidate();
                view.loadedUrl = url;

                if (view.animateOnLoad) {
                    view.startAnimation(view.loadAnimation);
                }
            }
        }
    }
}
