package di.com.myapplication.event;

/**
 * A text message on the EventBus ("1"/"2" message bubble on/off, "7" go to the store tab, "9" the
 * store tab was selected, "read_point" ...); null is stored as "" (subscribers call equals on it).
 */
public class MessageEvent {
    private final String message;

    public MessageEvent(String message) {
        this.message = message == null ? "" : message;
    }

    public String getMessage() { return message; }
}
