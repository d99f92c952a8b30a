// Stand-in for the Bukkit API (the real one comes with the server): a player clicks a slot of an inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.CancellableEvent;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends CancellableEvent {

    private final HumanEntity who;
    private ItemStack current;
    private ItemStack cursor;

    public InventoryClickEvent(HumanEntity who, ItemStack current, ItemStack cursor) {
        this.who = who;
        this.current = current;
        this.cursor = cursor;
    }

    public HumanEntity getWhoClicked() {
        return who;
    }

    /** The item in the clicked slot; null for an empty one. */
    public ItemStack getCurrentItem() {
        return current;
    }

    public void setCurrentItem(ItemStack item) {
        current = item;
    }

    /** The item on the cursor; null for none. */
    public ItemStack getCursor() {
        return cursor;
    }

    public void setCursor(ItemStack item) {
        cursor = item;
    }
}
