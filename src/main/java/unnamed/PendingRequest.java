/*
 * Tracks one pending request by its request code, call id and optional Intent, with a single
 * current request shared by the whole process. makeCurrent installs this instance as current and
 * reports whether another one was replaced.
 */
package unnamed;

import android.content.Intent;

import java.util.UUID;

public class PendingRequest {
    public int requestCode;
    public Intent intent;
    public UUID callId;

    /**
     * This field is shared by all instances and changed through replaceCurrent.
     */
    public static PendingRequest current = null;

    public PendingRequest(int requestCode) {
        // A fresh random UUID serves as the call id.
        this(requestCode, UUID.randomUUID());
    }

    public PendingRequest(int requestCode, UUID callId) {
        this.callId = callId;
        this.requestCode = requestCode;
    }


    /**
     * Synchronized on the class so the read and the swap happen together. It returns true whenever
     * a previous request existed, even if it is the same object.
     */
    public synchronized static boolean replaceCurrent(PendingRequest request) {
        PendingRequest previous = getCurrent();
        PendingRequest.current = request;
        return previous != null;
    }

    public static PendingRequest getCurrent() {
        return PendingRequest.current;
    }

    // Getters
    public UUID getCallId() {
        return this.callId;
    }

    public int getRequestCode() {
        return this.requestCode;
    }

    public Intent getIntent() {
        return this.intent;
    }

    // Setters

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public boolean makeCurrent() {
        return replaceCurrent(this);
    }
}
