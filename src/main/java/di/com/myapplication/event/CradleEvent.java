package di.com.myapplication.event;

/** The last menstrual period changed to time (yyyy-MM-dd). */
public class CradleEvent {
    private final String time;

    public CradleEvent(String time) {
        this.time = time;
    }

    public String getTime() { return time; }
}
