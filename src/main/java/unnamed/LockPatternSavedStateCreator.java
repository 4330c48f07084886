/*
 * Parcelable creator that rebuilds LockPatternView.SavedState objects from a Parcel and allocates
 * typed arrays of them for unparceling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.sollalia.ui.widget.lockPatternView.LockPatternView;

public final class LockPatternSavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new LockPatternView.SavedState[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new LockPatternView.SavedState(parcel);
    }
}
