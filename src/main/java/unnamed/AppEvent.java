/*
 * A serializable record of one app event. The constructor builds a JSON object from the event
 * name, the log time in seconds, the context name, an optional value, an implicit flag and every
 * parameter as a string. It keeps that object's text and the MD5 hex of the text. getJSONObject
 * parses the stored text again on each call. isChecksumValid hashes the re-serialised JSON and
 * compares the result with the stored checksum.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.appevents.internal.AppEventUtility;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One logged app event: its JSON (name, log time, screen, value, parameters) and the MD5 checksum
 * of that JSON taken when it was made.
 */
public class AppEvent implements Serializable {
    public final String json;
    public final boolean isImplicit;
    public final String checksum;

    public AppEvent(String contextName, String eventName, Double valueToSum, Bundle parameters, boolean isImplicitlyLogged) throws JSONException {
        JSONObject eventObject = new JSONObject();
        eventObject.put("_eventName", eventName);
        // Seconds since the epoch; for example, 5,999 ms becomes 5.
        eventObject.put("_logTime", System.currentTimeMillis() / 1000);
        eventObject.put("_ui", contextName);
        if (valueToSum != null) {
            eventObject.put("_valueToSum", valueToSum.doubleValue());
        }
        if (isImplicitlyLogged) {
            eventObject.put("_implicitlyLogged", "1");
        }
        if (parameters != null) {
            for (String key : parameters.keySet()) {
                // Each value goes in as its String.valueOf text, so a null becomes "null". A key
                // equal to a fixed field such as _eventName overwrites that field.
                eventObject.put(key, String.valueOf(parameters.get(key)));
            }
        }
        this.json = eventObject.toString();
        this.isImplicit = isImplicitlyLogged;
        this.checksum = md5(json);
    }

    public boolean getIsImplicit() {
        return isImplicit;
    }

    public JSONObject getJSONObject() {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean isChecksumValid() {
        // Hashes the re-serialised text, so the check passes only if parsing and printing
        // reproduce json exactly.
        return md5(getJSONObject().toString()).equals(checksum);
    }

    @Override
    public String toString() {
        return String.format("\"%s\", implicit: %b, json: %s", getJSONObject().optString("_eventName"), isImplicit, json);
    }

    static String md5(String text) {
        try {
            return AppEventUtility.bytesToHex(MessageDigest.getInstance("MD5").digest(text.getBytes()));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
