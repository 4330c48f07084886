/*
 * Holds a context, title and message and turns them into a confirm dialog through the static
 * showDialog, which adds one OK button whose click only dismisses the dialog.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.sollalia.R;

public abstract class ConfirmDialogBuilder {

	private Context context;
    private String title;
    private String message;

    public ConfirmDialogBuilder(Context context,Drawable icon, String title, String message) {
        this.context = context;
        this.title = title;
        this.message = message;
    }

	/**
	 * Each call builds a fresh dialog, so each call shows a separate dialog; the message is only
	 * set when one was given.
	 */
	public static void showDialog(ConfirmDialogBuilder builder) {
        final ConfirmDialog dialog = new ConfirmDialog(builder.context);
        dialog.setTitle(builder.title);
        if (builder.message != null)
            dialog.setMessage(builder.message);

        // The OK label comes from the string resources of the builder's context, and its click is
        // wired to dismissal.
        final String positiveButtonText = builder.context.getString(R.string.ok);
        if (positiveButtonText != null) {
            dialog.setPositiveButton(positiveButtonText, new ConfirmDismissListener(dialog, builder));

        }

        final String negativeButtonText = null;
        if (negativeButtonText != null) {
            dialog.setNegativeButton(negativeButtonText, new NegativeDismissListener(dialog, builder));
        }

        final String neutralButtonText = null;
        if (neutralButtonText != null) {
            dialog.setNeutralButton(neutralButtonText, new NeutralDismissListener(dialog, builder));
        }

        dialog.show();
    }

}
