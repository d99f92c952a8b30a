// Stand-in for the Bukkit API (the real one comes with the server): fire burns a block away.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockBurnEvent extends BlockEvent {

    public BlockBurnEvent(Block block) {
        super(block);
    }
}
