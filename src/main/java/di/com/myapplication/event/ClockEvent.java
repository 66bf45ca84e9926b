package di.com.myapplication.event;

/**
 * Signals a clock-in reminder to the home tab. The event carries no data: its arrival is the
 * whole message.
 */
public class ClockEvent {
}
