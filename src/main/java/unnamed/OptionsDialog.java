/*
 * Builds its content either in code or from a layout, looks up the title and message views once,
 * and keeps button ids and labels until show(). show() hides all three buttons and appends them to
 * the end of their row, then appends the chosen ones again in the listed order, so that order
 * becomes their order on screen. Each shown button carries its DialogInterface constant as its
 * tag, and onClick reads it back and calls the first non-null of the three listener fields.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollalia.R;

/**
 * A dialog with a title, a message and up to three buttons (DialogInterface.BUTTON_*). Only the
 * buttons listed by id show, in the listed order; a button without a label gets the default
 * text. A click goes to the listener; without one the dialog closes.
 */
public class OptionsDialog extends Dialog implements View.OnClickListener
{
	/** Callers set one of these three. */
	public DialogInterface.OnClickListener listener;
	/**
	 * Called only when listener is null.
	 */
	public DialogInterface.OnClickListener clickListener;
	/**
	 * Called only when both listener and clickListener are null.
	 */
	public DialogInterface.OnClickListener buttonClickListener;
	public TextView txtTitle;
	public TextView txtContent;
	/**
	 * DialogInterface button constants, not view ids; the default shows cancel first, then
	 * confirm.
	 */
	private int[] buttonIds = { BUTTON_NEGATIVE, BUTTON_POSITIVE };
	/**
	 * Labels keyed by the same constants; show() falls back to a default text for any id missing
	 * here.
	 */
	private final SparseArray<CharSequence> labels = new SparseArray<CharSequence>();

	/**
	 * setTitle and setMessage write into views found here, so findViews must run after the content
	 * view is set.
	 */
	public OptionsDialog(Context context)
	{
		super(context);
		// The platform only accepts window features before setContentView, so this call has to
		// come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(buildView(context));
		findViews();
	}

	/** The layout holds @android:id/title, message and button1 (positive), button2, button3. */
	public OptionsDialog(Context context, int layoutResId)
	{
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(layoutResId);
		findViews();
	}

	/** The plain dialog view: title, message, a body for a custom view, then the button row. */
	static View buildView(Context context)
	{
		// 16dp of padding on the top and sides, half of that at the bottom and above and below the
		// message.
		int pad = AppUtils.dpToPx(context, 16);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(pad, pad, pad, pad / 2);
		TextView title = new TextView(context);
		title.setId(android.R.id.title);
		title.setTextSize(18);
		root.addView(title);
		TextView message = new TextView(context);
		message.setId(android.R.id.message);
		message.setPadding(0, pad / 2, 0, pad / 2);
		root.addView(message);
		// An empty holder with the id android.R.id.custom, for a caller's own view.
		FrameLayout body = new FrameLayout(context);
		body.setId(android.R.id.custom);
		root.addView(body);
		LinearLayout buttons = new LinearLayout(context);
		// Gravity.END packs the buttons toward the end of the row.
		buttons.setGravity(Gravity.END);
		// All three buttons start hidden; show() picks which ones appear and reorders them, so
		// this order only holds until then.
		for (int id : new int[] { android.R.id.button2, android.R.id.button3, android.R.id.button1 }) {
			Button button = new Button(context);
			button.setId(id);
			button.setVisibility(View.GONE);
			buttons.addView(button);
		}
		root.addView(buttons);
		return root;
	}

	private void findViews()
	{
		// Both casts need TextViews with these ids in the content; a layout without them leaves
		// the fields null and setTitle or setMessage would throw.
		txtTitle = (TextView) findViewById(android.R.id.title);
		txtContent = (TextView) findViewById(android.R.id.message);
	}

	/**
	 * Writes into the content's title view, because the window's own title bar was turned off in
	 * the constructor.
	 */
	@Override
	public void setTitle(CharSequence title)
	{
		txtTitle.setText(title);
	}

	public void setMessage(CharSequence message)
	{
		txtContent.setText(message);
	}

	/**
	 * Keeps the array itself, not a copy, and show() reads it every time; an empty array shows no
	 * buttons and a null one makes show() throw.
	 */
	public void setButtons(int[] ids)
	{
		buttonIds = ids;
	}

	/**
	 * This and the next two methods are plain aliases of setButtons.
	 */
	public void setButtonIds(int[] ids)
	{
		setButtons(ids);
	}

	public void setOptionIds(int[] ids)
	{
		setButtons(ids);
	}

	public void setButtonOrder(int[] ids)
	{
		setButtons(ids);
	}

	/**
	 * Labels last across shows; a later call for the same button replaces the earlier text.
	 */
	public void setButtonText(int which, CharSequence text)
	{
		labels.put(which, text);
	}

	public void setButton(int which, CharSequence text)
	{
		setButtonText(which, text);
	}

	/**
	 * The resource is resolved to text when this is called, not at show().
	 */
	public void setButton(int which, int textId)
	{
		setButtonText(which, getContext().getText(textId));
	}

	/**
	 * Only stores a label; whether the button appears is decided by the ids given to setButtons.
	 */
	public void addButton(int which, CharSequence text)
	{
		setButtonText(which, text);
	}

	/**
	 * Maps DialogInterface constants to the platform button ids: positive to button1, negative to
	 * button2, and anything else, including BUTTON_NEUTRAL or an unknown value, to button3.
	 */
	private Button buttonView(int which)
	{
		switch (which) {
			case BUTTON_POSITIVE:
				return (Button) findViewById(android.R.id.button1);
			case BUTTON_NEGATIVE:
				return (Button) findViewById(android.R.id.button2);
			default:
				return (Button) findViewById(android.R.id.button3);
		}
	}

	@Override
	public void show()
	{
		// The row is taken from the positive button's parent, so all three buttons must share that
		// one parent.
		ViewGroup row = (ViewGroup) buttonView(BUTTON_POSITIVE).getParent();
		// Hides every button and moves it to the end, so buttons made visible by an earlier show()
		// start hidden again.
		for (int which : new int[] { BUTTON_POSITIVE, BUTTON_NEGATIVE, BUTTON_NEUTRAL }) {
			Button button = buttonView(which);
			button.setVisibility(View.GONE);
			row.removeView(button);
			row.addView(button);
		}
		// Appending again in the listed order fixes the order on screen; for the default
		// {NEGATIVE, POSITIVE} the row ends up neutral (hidden), negative, positive, and a
		// repeated id only moves the same button again to its last position.
		for (int which : buttonIds) {
			Button button = buttonView(which);
			CharSequence label = labels.get(which);
			// Only the positive button defaults to confirm; negative, neutral and any other id
			// default to cancel.
			if (label == null) {
				label = getContext().getText(which == BUTTON_POSITIVE ? R.string.confirm : R.string.cancel);
			}
			button.setText(label);
			button.setTag(which);
			button.setOnClickListener(this);
			button.setVisibility(View.VISIBLE);
			row.removeView(button);
			row.addView(button);
		}
		super.show();
	}

	@Override
	public void onClick(View view)
	{
		// The tag was set in show() as a boxed Integer, which this unboxes.
		int which = (Integer) view.getTag();
		// Priority is listener, then clickListener, then buttonClickListener; only the first
		// non-null one is called.
		DialogInterface.OnClickListener l = listener != null ? listener : clickListener != null ? clickListener : buttonClickListener;
		if (l != null) {
			l.onClick(this, which);
		} else {
			// Without any listener a click just closes the dialog; with one, closing is left to
			// that listener.
			dismiss();
		}
	}
}
