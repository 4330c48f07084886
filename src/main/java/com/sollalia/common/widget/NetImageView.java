/*
 * Shows an image fetched from a URL. setImageUrl records the URL and, when auto-load is on, hands
 * it with a NetImageListener to the queue's image loader. imageUrl, loadedUrl and animating are
 * public so code outside the view can read and set them. applyImageResource and applyImageBitmap
 * are the static entry points for putting a result onto a given view.
 */
package com.sollalia.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.sollalia.R;

import unnamed.NetImageListener;
import unnamed.RegistNavigatorBase;
import unnamed.RequestQueue;

/**
 * An image view that shows the image at a URL, loaded through the app's request queue. A reply
 * is shown only while its URL is still imageUrl; a failed load shows the error resource.
 */
public class NetImageView extends ImageView {

    /** The URL asked for last. */
    public String imageUrl;
    /** The URL whose image is shown. */
    public String loadedUrl;
    /** True while an animation runs on the view. */
    public boolean animating;
    /** When true, a loaded image fades in with loadAnimation. */
    public boolean animateOnLoad;
    /**
     * init sets this to a 300 ms fade from fully transparent to opaque; it can be replaced after
     * construction.
     */
    public Animation loadAnimation;
    private boolean autoLoad = true;

    public NetImageView(Context context) {
        super(context);
        init();
    }

    public NetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NetImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // All three constructors run this, so every instance starts with the fade.
        loadAnimation = new AlphaAnimation(0f, 1f);
        loadAnimation.setDuration(300);
    }

    public static void applyImageResource(NetImageView view, int resId) {
        // Unlike setImageResource, this keeps imageUrl and loadedUrl as they are.
        view.setImageResourceWithoutClean(resId);
    }

    public static void applyImageBitmap(NetImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }

    /** With auto-load off, setImageUrl only records the URL and loads nothing. */
    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    public void setOnImageLoadListener(RegistNavigatorBase listener) {
    }

    public void setImageUrl(String url, boolean animate) {
        // The loading drawable also serves as the error resource here.
        setImageUrl(url, R.drawable.network_loading, animate);
    }

    public void setImageUrl(String url, int errorResId, boolean animate) {
        // imageUrl and animateOnLoad are recorded even when nothing is loaded, so a reply for an
        // earlier URL no longer matches.
        imageUrl = url;
        animateOnLoad = animate;
        // A null or empty URL returns without loading and without clearing the picture already
        // shown.
        if (!autoLoad || url == null || url.equals("")) {
            return;
        }
        RequestQueue.getInstance().getImageLoader().load(url, new NetImageListener(this, errorResId, url, animate), animate);
    }

    /** A resource set from outside replaces the URL, so a late reply cannot cover it. */
    @Override
    public void setImageResource(int resId) {
        imageUrl = null;
        loadedUrl = null;
        super.setImageResource(resId);
    }

    protected void setImageResourceWithoutClean(int resId) {
        super.setImageResource(resId);
    }

    @Override
    protected void onAnimationStart() {
        super.onAnimationStart();
        // This flag is set from the view's own callbacks, so it tracks any animation run on this
        // view, not only loadAnimation.
        animating = true;
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
        animating = false;
    }
}
