// Stand-in for the Bukkit API (the real one comes with the server): a player hits a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class BlockDamageEvent extends BlockEvent {

    private final Player player;

    public BlockDamageEvent(Player player, Block block, ItemStack itemInHand) {
        super(block);
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
