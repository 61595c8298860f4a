// Plain stand-in for the liveness detection SDK (ai.advance.liveness), which Maven Central does not
// serve: the result that the stand-in recognition service reports for one detection.
package ai.advance.liveness.lib.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ResultEntityCreator;

public class ResultEntity implements Parcelable {
    public static final Parcelable.Creator<ResultEntity> CREATOR = new ResultEntityCreator();

    public boolean success;
    public String code;
    public String message;
    /** Id of the detection the result belongs to. */
    public String livenessId;

    public ResultEntity(boolean success, String code, String message, String livenessId) {
        this.success = success;
        this.code = code;
        this.message = message;
        this.livenessId = livenessId;
    }

    public ResultEntity(Parcel in) {
        this.success = in.readByte() != 0;
        this.code = in.readString();
        this.message = in.readString();
        this.livenessId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeString(code);
        dest.writeString(message);
        dest.writeString(livenessId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
