// Stand-in for the Bukkit API (the real one comes with the server): the base of all events, with the old event system's types and priorities.
package org.bukkit.event;

import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPistonRetractEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

public abstract class Event {

    public String getEventName() {
        return getClass().getSimpleName();
    }

    /** The old event system's kinds, each heard by an executor for that event class. */
    public enum Type {
        BLOCK_PLACE(BlockPlaceEvent.class), BLOCK_BREAK(BlockBreakEvent.class),
        BLOCK_DAMAGE(BlockDamageEvent.class), BLOCK_BURN(BlockBurnEvent.class),
        BLOCK_PISTON_EXTEND(BlockPistonExtendEvent.class), BLOCK_PISTON_RETRACT(BlockPistonRetractEvent.class),
        PLAYER_PICKUP_ITEM(PlayerPickupItemEvent.class), PLAYER_DROP_ITEM(PlayerDropItemEvent.class),
        PLAYER_INTERACT(PlayerInteractEvent.class), PLAYER_INTERACT_ENTITY(PlayerInteractEntityEvent.class),
        ENTITY_EXPLODE(EntityExplodeEvent.class), ENTITY_DAMAGE(EntityDamageEvent.class);

        private final Class<? extends Event> eventClass;

        Type(Class<? extends Event> eventClass) {
            this.eventClass = eventClass;
        }

        public Class<? extends Event> getEventClass() {
            return eventClass;
        }
    }

    /** The old event system's priorities, lowest first. */
    public enum Priority {
        Lowest, Low, Normal, High, Highest, Monitor
    }
}
