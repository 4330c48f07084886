/*
 * Returns the platform's shared LinkMovementMethod, which, unlike ClickableLinkMovementMethod,
 * shows no toast when no app opens a link.
 */
package unnamed;

import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

/**
 * Makes the links in a text clickable.
 */
public final class LinkMovementFactory
{
	public static MovementMethod create()
	{
		return LinkMovementMethod.getInstance();
	}
}
