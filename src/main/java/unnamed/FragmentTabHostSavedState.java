/*
 * Parcelable state of the tab host that carries its current tab tag.
 */
package unnamed;

import android.os.Parcel;
import android.view.View;

/** The tab host's saved state: the tag of its current tab. */
final class FragmentTabHostSavedState extends View.BaseSavedState {
	String curTab;

	FragmentTabHostSavedState(Parcel in) {
		super(in);
		// Read after the superclass state, in the same order writeToParcel writes it.
		curTab = in.readString();
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeString(curTab);
	}
}
