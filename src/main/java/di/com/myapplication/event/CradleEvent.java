package di.com.myapplication.event;

/**
 * Posted when the last menstrual period changes; the home tab recomputes the pregnancy day from
 * {@link #getTime()} (yyyy-MM-dd).
 */
public class CradleEvent {

    private final String time;

    public CradleEvent(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }
}
