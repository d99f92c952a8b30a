// Stand-in for the Bukkit API (the real one comes with the server): a human, holding an item in hand.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class HumanEntity extends Entity {

    private final String name;
    private ItemStack itemInHand;

    public HumanEntity(EntityType type, String name, Location location) {
        super(type, location);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Null for an empty hand. */
    public ItemStack getItemInHand() {
        return itemInHand;
    }

    public void setItemInHand(ItemStack item) {
        itemInHand = item;
    }
}
