package di.com.myapplication.event;

/** A clock-in reminder to the home tab (no data). */
public class ClockEvent {
}
