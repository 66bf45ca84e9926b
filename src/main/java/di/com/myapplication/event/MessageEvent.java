package di.com.myapplication.event;

/**
 * A text message on the EventBus ("1"/"2" message bubble on/off, "7" go to the store tab, "9" the
 * store tab was selected, "read_point" ...). The message is never null: subscribers compare it
 * with equals() without a null check, so null is stored as "".
 */
public class MessageEvent {

    private final String message;

    public MessageEvent(String message) {
        this.message = message == null ? "" : message;
    }

    public String getMessage() {
        return message;
    }
}
