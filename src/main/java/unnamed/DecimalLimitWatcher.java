/*
 * Trims the fractional digits typed into a MyEditText to at most n, rewriting the text and keeping
 * the cursor where it was.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.sollalia.common.widget.MyEditText;

import java.text.DecimalFormat;

public final class DecimalLimitWatcher implements TextWatcher {

    private MyEditText editText;
    private final int n;
    private final DecimalFormat decimalFormat;

    public DecimalLimitWatcher(MyEditText editText, final int n) {
        this.editText = editText;
        this.n = n;
        // With n = 2 the pattern becomes ###########0.00, so a trimmed value always shows exactly
        // n decimals, padded with zeros.
        String pattern = "###########0.";
        for (int i = 0; i < n; ++i)
            pattern += "0";
        decimalFormat = new DecimalFormat(pattern);
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    public final void onTextChanged(CharSequence s, int start, int count, int after) {}

    public final void afterTextChanged(Editable s) {
        try {
            final String editable = s.toString();
            if (!AppUtils.isEmpty(editable)) {
                // Text that is not a number throws here and is swallowed by the catch, which
                // leaves the text as typed.
                final double data = Double.valueOf(editable);
                String[] points = editable.split("\\.");
                if (points.length > 1 && points[1] != null && points[1].length() > n) {
                    final int selEndIndex = MyEditText.getEditText(editText).getSelectionEnd();
                    final int strLen = MyEditText.getEditText(editText).length();
                    // Drops the excess digits from the end: with n = 2, 3.14159 loses 3 characters
                    // and becomes 3.14. Setting the text triggers this watcher again, but the
                    // fraction is then n digits long, so nothing more changes.
                    final double mdata = Double.valueOf(editable.substring(0, editable.length() - (points[1].length() - n)));
                    MyEditText.getEditText(editText).setText(decimalFormat.format(mdata));
                    // The cursor moves back by the number of characters removed: end 7, old length
                    // 7 and new length 4 give position 4.
                    MyEditText.getEditText(editText).setSelection(selEndIndex - (strLen - MyEditText.getEditText(editText).length()));
                }
            }
        } catch (final Exception e) { }
    }
}
