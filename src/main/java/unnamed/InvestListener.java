/*
 * Callback that an InvestDialog's confirm button calls with the dialog and its input field.
 */
package unnamed;

import android.widget.EditText;

public interface InvestListener {
    void onInvestClick(InvestDialog investDialog, final EditText editText);
}
