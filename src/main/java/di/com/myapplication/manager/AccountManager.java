/*
 * Reads and writes the signed-in account's fields as strings in SPUtils, under fixed keys, through
 * one shared instance. The third-party fields can only be written here, not read. Writes turn null
 * into "", so this class never stores null. clear() removes every key listed in ACCOUNT_KEYS,
 * including "key_openid", which no accessor here writes.
 */
package di.com.myapplication.manager;

import di.com.myapplication.util.SPUtils;

/**
 * The signed-in account, kept in SPUtils ("" when unset). Sign-in is outside this program: the
 * start command or a test stores the values through the setters.
 */
public final class AccountManager {
    private static final String KEY_UID = "key_uid";
    private static final String KEY_TOKEN = "key_token";
    private static final String KEY_LAST_MENSTRUAL_PERIOD = "key_last_menstrual_period"; // yyyy-MM-dd
    private static final String KEY_USER_ROLE = "key_user_role"; // "doctor" or "user"
    private static final String KEY_THIRD_REFRESH_TOKEN = "key_third_refresh_token";
    private static final String KEY_THIRD_TOKEN = "key_third_token";
    private static final String KEY_THIRD_OPEN_ID = "key_third_open_id";
    private static final String KEY_THIRD_NICK_NAME = "key_third_nick_name";
    private static final String KEY_THIRD_HEAD_IMAGE_URL = "key_third_head_image_url";
    private static final String KEY_THIRD_CITY = "key_third_city";
    private static final String KEY_THIRD_PROVINCE = "key_third_province";

    /** clear() forgets these; "key_openid" is the bound WeChat openid (SettingPresenter). */
    private static final String[] ACCOUNT_KEYS = {
            KEY_UID, KEY_TOKEN, KEY_LAST_MENSTRUAL_PERIOD, KEY_USER_ROLE,
            KEY_THIRD_REFRESH_TOKEN, KEY_THIRD_TOKEN, KEY_THIRD_OPEN_ID, KEY_THIRD_NICK_NAME,
            KEY_THIRD_HEAD_IMAGE_URL, KEY_THIRD_CITY, KEY_THIRD_PROVINCE, "key_openid",
    };

    private static final AccountManager INSTANCE = new AccountManager();

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /**
     * Every getter goes through here, so what an absent key returns is whatever SPUtils.getString
     * gives for it.
     */
    private static String get(String key) {
        return SPUtils.getInstance().getString(key);
    }

    private static void set(String key, String value) {
        // For example, setToken(null) stores "" under key_token rather than passing null to
        // SPUtils.
        SPUtils.getInstance().put(key, value == null ? "" : value);
    }

    public String getUid() { return get(KEY_UID); }
    public void setUid(String uid) { set(KEY_UID, uid); }
    public String getToken() { return get(KEY_TOKEN); }
    public void setToken(String token) { set(KEY_TOKEN, token); }
    /**
     * Stored as given. CradleHelper reads this date as yyyy-MM-dd or yyyy-M-d and counts an
     * unreadable one as today.
     */
    public String getLastMenstrualPeriod() { return get(KEY_LAST_MENSTRUAL_PERIOD); }
    public void setLastMenstrualPeriod(String date) { set(KEY_LAST_MENSTRUAL_PERIOD, date); }
    /**
     * Any string is stored; nothing here compares it against the two roles noted at its key.
     */
    public String getUserRole() { return get(KEY_USER_ROLE); }
    public void setUserRole(String role) { set(KEY_USER_ROLE, role); }
    public void setThirdRefreshToken(String refreshToken) { set(KEY_THIRD_REFRESH_TOKEN, refreshToken); }
    public void setThirdToken(String token) { set(KEY_THIRD_TOKEN, token); }
    public void setThirdOpenId(String openId) { set(KEY_THIRD_OPEN_ID, openId); }
    public void setThirdNickName(String nickName) { set(KEY_THIRD_NICK_NAME, nickName); }
    public void setThirdHeadImageUrl(String headImageUrl) { set(KEY_THIRD_HEAD_IMAGE_URL, headImageUrl); }
    public void setThirdCity(String city) { set(KEY_THIRD_CITY, city); }
    public void setThirdProvince(String province) { set(KEY_THIRD_PROVINCE, province); }

    /** Signs out: forgets every account value. */
    public void clear() {
        // A key added above must also be added to ACCOUNT_KEYS, or signing out leaves its value
        // behind.
        for (String key : ACCOUNT_KEYS) {
            SPUtils.getInstance().remove(key);
        }
    }
}
