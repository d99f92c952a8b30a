// Stand-in for the Bukkit API (the real one comes with the server): a player clicks in the air or on a block.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends PlayerEvent {

    private final Action action;
    private final ItemStack item;
    private final Block clicked;

    public PlayerInteractEvent(Player who, Action action, ItemStack item, Block clicked, BlockFace face) {
        super(who);
        this.action = action;
        this.item = item;
        this.clicked = clicked;
    }

    public Action getAction() {
        return action;
    }

    public ItemStack getItem() {
        return item;
    }

    public Block getClickedBlock() {
        return clicked;
    }
}
