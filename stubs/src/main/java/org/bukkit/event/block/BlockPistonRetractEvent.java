// Stand-in for the Bukkit API (the real one comes with the server): a piston draws back; a sticky one drags the block two ahead of it.
package org.bukkit.event.block;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

public class BlockPistonRetractEvent extends BlockPistonEvent {

    public BlockPistonRetractEvent(Block piston, BlockFace direction) {
        super(piston, direction);
    }

    public Location getRetractLocation() {
        return block.getRelative(getDirection()).getRelative(getDirection()).getLocation();
    }
}
