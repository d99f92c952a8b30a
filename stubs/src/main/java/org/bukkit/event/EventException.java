// Stand-in for the Bukkit API (the real one comes with the server): thrown by an event executor.
package org.bukkit.event;

public class EventException extends Exception {

    public EventException(Throwable cause) {
        super(cause);
    }
}
