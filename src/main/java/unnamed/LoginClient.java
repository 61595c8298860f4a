/*
 * Holds one Facebook login as a Parcelable: the pending Request and, once complete is called, its
 * Result. Only the pending request goes into and comes back out of the parcel, so a restored
 * client has a null result. Request writes its permission set as a string list, then the
 * application id, then the auth id, and reads them back in that order. Result pairs the request
 * with a SUCCESS, CANCEL or ERROR code, a token for success and a message for cancel or error.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.facebook.AccessToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * One Facebook login: the request under way and the result it ends with.
 */
public class LoginClient implements Parcelable {
    public Request pendingRequest;
    public Result result;

    public LoginClient(Request pendingRequest) {
        this.pendingRequest = pendingRequest;
    }

    public LoginClient(Parcel source) {
        // Passes Request's class loader so the nested Parcelable class can be found while
        // unparcelling.
        this.pendingRequest = source.readParcelable(Request.class.getClassLoader());
    }

    /**
     * The pending request.
     */
    public Request getPendingRequest() {
        return pendingRequest;
    }

    /**
     * Ends the login with this result.
     */
    public void complete(Result outcome) {
        // Overwrites any earlier result, because nothing here rejects a second call.
        this.result = outcome;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(pendingRequest, flags);
    }

    public static final Parcelable.Creator<LoginClient> CREATOR = new LoginClientCreator();

    public static class Request implements Parcelable {
        public final Set<String> permissions;
        public final String applicationId;
        public final String authId;

        public Request(Set<String> permissions, String applicationId, String authId) {
            this.permissions = permissions;
            this.applicationId = applicationId;
            this.authId = authId;
        }

        public Request(Parcel source) {
            // Must read in the order writeToParcel writes: permissions, applicationId, authId.
            // Copying into a HashSet drops duplicate permissions, and a null list would throw on
            // construction.
            this(new HashSet<>(source.createStringArrayList()), source.readString(), source.readString());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The set is written as an ArrayList in its iteration order, and the reader discards
            // that order again by rebuilding a HashSet.
            dest.writeStringList(new ArrayList<>(permissions));
            dest.writeString(applicationId);
            dest.writeString(authId);
        }

        public static final Parcelable.Creator<Request> CREATOR = new Parcelable.Creator<Request>() {
            @Override
            public Request createFromParcel(Parcel source) {
                return new Request(source);
            }

            @Override
            public Request[] newArray(int size) {
                // Parcelable.Creator needs this for typed arrays; every slot starts as null.
                return new Request[size];
            }
        };
    }

    public static class Result {
        public enum Code { SUCCESS, CANCEL, ERROR }

        public final Request request;
        public final Code code;
        public final AccessToken token;
        public final String errorMessage;

        public Result(Request request, Code code, AccessToken token, String errorMessage) {
            this.request = request;
            this.code = code;
            this.token = token;
            this.errorMessage = errorMessage;
        }

        public static Result success(Request request, AccessToken token) {
            // Success carries a token and no message, while cancel and error carry a message and a
            // null token.
            return new Result(request, Code.SUCCESS, token, null);
        }

        public static Result cancel(Request request, String message) {
            return new Result(request, Code.CANCEL, null, message);
        }

        /**
         * An error result; its message joins the error type and description that are given with ": ".
         */
        public static Result error(Request request, String errorType, String errorDescription) {
            // Null parts are skipped. Type "auth" with description "expired" gives "auth:
            // expired", a description alone gives just that description, and both null give an
            // empty message.
            ArrayList<String> parts = new ArrayList<>();
            for (String part : new String[]{errorType, errorDescription}) {
                if (part != null) {
                    parts.add(part);
                }
            }
            return new Result(request, Code.ERROR, null, TextUtils.join(": ", parts));
        }
    }
}
