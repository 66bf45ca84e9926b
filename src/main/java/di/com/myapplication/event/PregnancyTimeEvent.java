package di.com.myapplication.event;

/** The current pregnancy time text, e.g. "3周1天". */
public class PregnancyTimeEvent {
    private final String message;

    public PregnancyTimeEvent(String message) {
        this.message = message;
    }

    public String getMessage() { return message; }
}
