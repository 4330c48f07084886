package exocr.idcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import exocr.exocrengine.EXIDCardResult;

/**
 * Stand-in for the ID OCR SDK's camera screen: no camera is read. It returns the result set in
 * handedResult (by a test or a tester), else it cancels.
 */
public class CaptureActivity extends Activity {
    public static EXIDCardResult handedResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (handedResult != null) {
            Intent data = new Intent();
            data.putExtra("exocr.idcard.scanResult", handedResult);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
