package exocr.bankcard;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the card OCR SDK's bank card result. */
public final class EXBankCardInfo implements Parcelable {
    public String strNumbers;

    public EXBankCardInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strNumbers);
    }

    public static final Creator<EXBankCardInfo> CREATOR = new Creator<EXBankCardInfo>() {
        @Override
        public EXBankCardInfo createFromParcel(Parcel source) {
            EXBankCardInfo info = new EXBankCardInfo();
            info.strNumbers = source.readString();
            return info;
        }

        @Override
        public EXBankCardInfo[] newArray(int size) {
            return new EXBankCardInfo[size];
        }
    };
}
