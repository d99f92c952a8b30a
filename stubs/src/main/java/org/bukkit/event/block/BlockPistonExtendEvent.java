// Stand-in for the Bukkit API (the real one comes with the server): a piston pushes the blocks in front of it.
package org.bukkit.event.block;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

public class BlockPistonExtendEvent extends BlockPistonEvent {

    private final List<Block> blocks;

    public BlockPistonExtendEvent(Block piston, List<Block> blocks, BlockFace direction) {
        super(piston, direction);
        this.blocks = blocks;
    }

    public List<Block> getBlocks() {
        return blocks;
    }
}
