// Stand-in for the Bukkit API (the real one comes with the server): a world of blocks, air and plains wherever nothing was set.
package org.bukkit;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Biome;
import org.bukkit.block.Block;

public class World {

    private final String name;
    private final Map<String, Block> blocks = new HashMap<String, Block>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        String key = x + "," + y + "," + z;
        Block b = blocks.get(key);
        if (b == null) {
            b = new Block(this, x, y, z, Biome.PLAINS);
            blocks.put(key, b);
        }
        return b;
    }

    /** Every block that was ever looked at. */
    public Collection<Block> getBlocks() {
        return blocks.values();
    }

    public Chunk getChunkAt(int x, int z) {
        return new Chunk(this, x, z);
    }
}
