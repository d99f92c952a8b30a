// Stand-in for the Bukkit API (the real one comes with the server): a piston moves.
package org.bukkit.event.block;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

public abstract class BlockPistonEvent extends BlockEvent {

    private final BlockFace direction;

    public BlockPistonEvent(Block piston, BlockFace direction) {
        super(piston);
        this.direction = direction;
    }

    public BlockFace getDirection() {
        return direction;
    }

    public boolean isSticky() {
        return block.getType() == Material.PISTON_STICKY_BASE;
    }
}
