package exocr.exocrengine;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the ID OCR SDK's result: type 1 is the front side, with name and number. */
public final class EXIDCardResult implements Parcelable {
    public int type;
    public String name;
    public String cardnum;

    public EXIDCardResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(cardnum);
    }

    public static final Creator<EXIDCardResult> CREATOR = new Creator<EXIDCardResult>() {
        @Override
        public EXIDCardResult createFromParcel(Parcel source) {
            EXIDCardResult result = new EXIDCardResult();
            result.type = source.readInt();
            result.name = source.readString();
            result.cardnum = source.readString();
            return result;
        }

        @Override
        public EXIDCardResult[] newArray(int size) {
            return new EXIDCardResult[size];
        }
    };
}
