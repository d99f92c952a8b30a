// Stand-in for the Bukkit API (the real one comes with the server): registers executors and hands each fired event to those that hear it.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.event.Event;
import org.bukkit.event.EventException;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class PluginManager {

    private static class Registration {

        final Class<? extends Event> event;
        final Listener listener;
        final int priority;
        final EventExecutor executor;

        Registration(Class<? extends Event> event, Listener listener, int priority, EventExecutor executor) {
            this.event = event;
            this.listener = listener;
            this.priority = priority;
            this.executor = executor;
        }
    }

    private final List<Registration> registrations = new ArrayList<Registration>();

    public void registerEvent(Class<? extends Event> event, Listener listener, EventPriority priority, EventExecutor executor, Plugin plugin) {
        registrations.add(new Registration(event, listener, priority.ordinal(), executor));
        // executors of one priority hear an event in the order they were registered
        registrations.sort(Comparator.comparingInt(r -> r.priority));
    }

    /** The old event system's form. */
    public void registerEvent(Event.Type type, Listener listener, EventExecutor executor, Event.Priority priority, Plugin plugin) {
        registerEvent(type.getEventClass(), listener, EventPriority.values()[priority.ordinal()], executor, plugin);
    }

    /** Registers each public method of the listener that is marked EventHandler and takes one event. */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (final Method m : listener.getClass().getMethods()) {
            if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes().length == 1
                    && Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                registerEvent(m.getParameterTypes()[0].asSubclass(Event.class), listener, EventPriority.NORMAL, (l, e) -> {
                    try {
                        m.invoke(l, e);
                    } catch (IllegalAccessException | InvocationTargetException ex) {
                        throw new EventException(ex);
                    }
                }, plugin);
            }
        }
    }

    /** Hands the event to every executor registered for its class or one of its superclasses. */
    public void callEvent(Event event) {
        for (Registration r : new ArrayList<Registration>(registrations)) {
            if (r.event.isInstance(event)) {
                try {
                    r.executor.execute(r.listener, event);
                } catch (Throwable ex) {
                    Logger.getLogger(PluginManager.class.getName()).log(Level.SEVERE, "Could not pass event " + event.getEventName(), ex);
                }
            }
        }
    }
}
