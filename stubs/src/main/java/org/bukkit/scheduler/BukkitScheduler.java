// Stand-in for the Bukkit API (the real one comes with the server): runs tasks; sync repeating ones by the server's ticks, async ones at once.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private static class Task {

        final Runnable task;
        long next;
        final long period;

        Task(Runnable task, long next, long period) {
            this.task = task;
            this.next = next;
            this.period = period;
        }
    }

    private final List<Task> tasks = new ArrayList<Task>();
    private long tick;

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(task, tick + delay, period));
        return tasks.size();
    }

    public int scheduleAsyncDelayedTask(Plugin plugin, Runnable task) {
        task.run();
        return -1;
    }

    /** Moves time on by one tick and runs the sync tasks that are due. */
    public void mainThreadHeartbeat() {
        tick++;
        for (Task t : new ArrayList<Task>(tasks)) {
            if (t.next <= tick) {
                t.task.run();
                t.next += t.period;
            }
        }
    }
}
