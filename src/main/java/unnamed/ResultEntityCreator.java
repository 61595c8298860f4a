/*
 * Parcelable creator that rebuilds a ResultEntity through its Parcel constructor and allocates
 * typed arrays for unparcelling.
 */
package unnamed;

import ai.advance.liveness.lib.http.entity.ResultEntity;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultEntityCreator implements Parcelable.Creator<ResultEntity> {
    @Override
    public ResultEntity createFromParcel(Parcel source) {
        return new ResultEntity(source);
    }

    @Override
    public ResultEntity[] newArray(int size) {
        return new ResultEntity[size];
    }
}
