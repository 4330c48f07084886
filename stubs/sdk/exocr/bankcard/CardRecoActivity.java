package exocr.bankcard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * Stand-in for the card OCR SDK's camera screen: no camera is read. It returns the card set in
 * handedResult (by a test or a tester) with result code 150, else it cancels.
 */
public class CardRecoActivity extends Activity {
    public static EXBankCardInfo handedResult;
    public static Bitmap markedCardImage;
    public static Bitmap cardFullImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (handedResult != null) {
            Intent data = new Intent();
            data.putExtra("exocr.bankcard.scanResult", handedResult);
            setResult(150, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
