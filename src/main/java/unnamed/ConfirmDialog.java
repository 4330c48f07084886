/*
 * A plain dialog built from OptionsDialog's layout, which reaches its title, message, body and
 * buttons by the platform's standard ids. Custom content goes into the body view rather than
 * replacing the whole layout.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;


/**
 * A dialog with a title, a message, an optional custom body and the buttons that were given a
 * label. Each button runs its own click listener; closing the dialog is the listener's job.
 */
public class ConfirmDialog extends Dialog
{
	private final ViewGroup body;

	public ConfirmDialog(Context context)
	{
		super(context);
		// Must come before any content view is set, as the platform requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The superclass method is called directly because this class's setContentView writes into
		// body, which is still unset at this point.
		super.setContentView(OptionsDialog.buildView(context));
		// Every later custom view is placed under this holder.
		body = (ViewGroup) findViewById(android.R.id.custom);
	}

	/**
	 * Writes to the layout's own title view, since the window title is turned off.
	 */
	@Override
	public void setTitle(CharSequence title)
	{
		((TextView) findViewById(android.R.id.title)).setText(title);
	}

	public void setMessage(CharSequence message)
	{
		getMessageView().setText(message);
	}

	public void setMessage(int messageId)
	{
		getMessageView().setText(messageId);
	}

	public TextView getMessageView()
	{
		return (TextView) findViewById(android.R.id.message);
	}

	/** The row that holds the buttons. */
	public View getButtonBar()
	{
		// The bar is taken as the parent of the positive button, so the three buttons are expected
		// to share it.
		return (View) findViewById(android.R.id.button1).getParent();
	}

	/** The view goes into the dialog's body, between the message and the buttons. */
	@Override
	public void setContentView(View view)
	{
		// Cleared first so the body only ever holds the latest view.
		body.removeAllViews();
		body.addView(view);
	}

	public void setCustomView(View view)
	{
		setContentView(view);
	}

	public void setPositiveButton(CharSequence text, View.OnClickListener listener)
	{
		setButton(android.R.id.button1, text, listener);
	}

	public void setNegativeButton(CharSequence text, View.OnClickListener listener)
	{
		setButton(android.R.id.button2, text, listener);
	}

	public void setNeutralButton(CharSequence text, View.OnClickListener listener)
	{
		setButton(android.R.id.button3, text, listener);
	}

	private void setButton(int id, CharSequence text, View.OnClickListener listener)
	{
		Button button = (Button) findViewById(id);
		button.setText(text);
		button.setOnClickListener(listener);
		// Both the button and its bar are made visible. A button that is never set keeps the
		// visibility the layout gave it.
		button.setVisibility(View.VISIBLE);
		((View) button.getParent()).setVisibility(View.VISIBLE);
	}
}
