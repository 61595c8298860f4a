/*
 * Parcelable creator that rebuilds a LoginClient through its Parcel constructor and returns
 * null-filled LoginClient arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class LoginClientCreator implements Parcelable.Creator<LoginClient> {
    @Override
    public LoginClient createFromParcel(Parcel parcel) {
        return new LoginClient(parcel);
    }

    @Override
    public LoginClient[] newArray(int size) {
        return new LoginClient[size];
    }
}
