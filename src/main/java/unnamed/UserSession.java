/*
 * Every accessor reads or writes one private SharedPreferences file by name through the
 * application context, so values outlive the process and all callers share one store. String keys
 * read back as an empty string when absent, and writes use apply(), which returns at once and
 * commits in the background. The signed-in state needs both the stored flag and a non-empty token.
 * The activity list lives in memory only.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.tools.congcong.application.MyApplication;
import com.tools.congcong.view.FlashActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户会话
 * The signed-in user's data kept in SharedPreferences (token, phone, order id, flags sent by the
 * server) and the activities that are alive. One instance per process.
 */
public class UserSession {

    /**
     * Name of the preferences file; changing it or any key below leaves values already saved on
     * devices unread.
     */
    public static final String PREFS_NAME = "user_session";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_PHONE = "phoneNo";
    public static final String KEY_LOGGED_IN = "loggedIn";
    public static final String KEY_FIRST_LAUNCH = "firstLaunch";
    public static final String KEY_APPLY_ORDER_ID = "applyOrderId";
    public static final String KEY_FAKE_PAGE = "fakePage";
    public static final String KEY_REDIRECT_BUTTON = "redirectButton";
    public static final String KEY_HAS_REGISTER = "hasRegister";
    public static final String KEY_HAS_ORDER = "hasOrder";

    /**
     * Created lazily in getInstance, which is synchronized so two threads can't each make an
     * instance.
     */
    private static UserSession instance;

    /**
     * Activities stay referenced here until removeActivity is called with the same object.
     */
    public final List<Activity> activities = new ArrayList<>();

    private UserSession() {
    }

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    /**
     * Looked up on each call rather than cached; Android hands back the same instance for the same
     * name.
     */
    public SharedPreferences getPreferences() {
        return MyApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // Missing keys give "" rather than null, so callers can test isEmpty() without a null
        // check.
        return getPreferences().getString(key, "");
    }

    public void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public String getToken() {
        return getString(KEY_TOKEN);
    }

    public void saveToken(String token) {
        putString(KEY_TOKEN, token);
    }

    public String getPhone() {
        return getString(KEY_PHONE);
    }

    public String getPhoneNumber() {
        return getPhone();
    }

    public void savePhoneNo(String phoneNo) {
        putString(KEY_PHONE, phoneNo);
    }

    /**
     * The user is known by the phone number he signed in with.
     */
    public String getUserId() {
        return getPhone();
    }

    /**
     * Marks the session as signed in, once the token and phone are saved.
     */
    public void notifyLogin() {
        getPreferences().edit().putBoolean(KEY_LOGGED_IN, true).apply();
    }

    public boolean isLoggedIn() {
        // The flag is checked first; for example, flag true with no saved token still gives false.
        return getPreferences().getBoolean(KEY_LOGGED_IN, false) && !getToken().isEmpty();
    }

    /**
     * Forgets the user: token, phone, order and the signed-in mark.
     */
    public void logout() {
        // One editor carries all removals and the flag in a single apply; the fake page, redirect,
        // register and order flags and the first-launch mark are kept.
        getPreferences().edit()
                .remove(KEY_TOKEN)
                .remove(KEY_PHONE)
                .remove(KEY_APPLY_ORDER_ID)
                .putBoolean(KEY_LOGGED_IN, false)
                .apply();
    }

    public boolean isFirstLaunch() {
        // Defaults to true, so a fresh install reports a first launch until setFirstLaunch(false)
        // is stored.
        return getPreferences().getBoolean(KEY_FIRST_LAUNCH, true);
    }

    public void setFirstLaunch(boolean firstLaunch) {
        getPreferences().edit().putBoolean(KEY_FIRST_LAUNCH, firstLaunch).apply();
    }

    public void setApplyOrderId(String orderId) {
        putString(KEY_APPLY_ORDER_ID, orderId);
    }

    public String getOrderId() {
        return getString(KEY_APPLY_ORDER_ID);
    }

    public String getFakePage() {
        return getString(KEY_FAKE_PAGE);
    }

    public void setFakePage(String fakePage) {
        putString(KEY_FAKE_PAGE, fakePage);
    }

    public void setRedirectButton(String redirectButton) {
        putString(KEY_REDIRECT_BUTTON, redirectButton);
    }

    public void setHasRegister(String hasRegister) {
        putString(KEY_HAS_REGISTER, hasRegister);
    }

    public String getHasRegister() {
        return getString(KEY_HAS_REGISTER);
    }

    public void setHasOrder(String hasOrder) {
        putString(KEY_HAS_ORDER, hasOrder);
    }

    /**
     * The has-order flag from the server: "0" while the user has no earlier order.
     */
    public String getTrackFlag() {
        return getString(KEY_HAS_ORDER);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        // List.remove drops only the first matching entry, so an activity added twice stays listed
        // once.
        activities.remove(activity);
    }

    public static String getAppName(Context context) {
        // Delegates to FlashActivity's static helper; no session state is used.
        return FlashActivity.getAppName(context);
    }
}
