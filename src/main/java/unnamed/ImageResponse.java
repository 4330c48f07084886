/*
 * Holds the bitmap given to an ImageListener; the field is final, so each response carries one
 * result.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * A loaded image; bitmap is null while it is still loading.
 */
public final class ImageResponse {
	public final Bitmap bitmap;

	ImageResponse(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
