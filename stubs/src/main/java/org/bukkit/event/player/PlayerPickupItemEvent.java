// Stand-in for the Bukkit API (the real one comes with the server): a player picks up an item.
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;

public class PlayerPickupItemEvent extends PlayerEvent {

    private final Item item;

    public PlayerPickupItemEvent(Player player, Item item, int remaining) {
        super(player);
        this.item = item;
    }

    public Item getItem() {
        return item;
    }
}
