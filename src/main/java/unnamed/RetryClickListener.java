/*
 * Turns a click on any view into XListView.retry for the held list.
 */
package unnamed;

import android.view.View;

import com.sollalia.common.widget.XListView;

public final class RetryClickListener implements View.OnClickListener {

    private XListView listView;

    public RetryClickListener(XListView listView) {
        this.listView = listView;
    }

    public final void onClick(View v) {
        XListView.retry(listView);
    }
}
