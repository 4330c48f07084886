/*
 * Parcelable creator that rebuilds FragmentTabHostSavedState from a parcel and allocates arrays of
 * that type when the framework unparcels several at once.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of FragmentTabHost saved state.
 *
 */
public final class FragmentTabHostSavedStateCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel in) {
        return new FragmentTabHostSavedState(in);
    }

    @Override
    public Object[] newArray(int size) {
        return new FragmentTabHostSavedState[size];
    }
}
