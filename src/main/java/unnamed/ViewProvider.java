/*
 * Single-method interface that hands out a View.
 */
package unnamed;

import android.view.View;

public interface ViewProvider {
	View getView();
}
