package di.com.myapplication.mode.bean;

/** One key/value row of the app info screen. */
public class AppInfo {
    private String key;
    private String value;

    public AppInfo(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() { return key; }
    public String getValue() { return value; }
}
