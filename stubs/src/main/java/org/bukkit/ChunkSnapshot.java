// Stand-in for the Bukkit API (the real one comes with the server): a copy of a chunk's block ids and data, safe to read off the main thread.
package org.bukkit;

import org.bukkit.block.Block;

public class ChunkSnapshot {

    private final String world;
    private final int x, z;
    private final int[] ids = new int[16 * 16 * 256];
    private final byte[] data = new byte[16 * 16 * 256];

    public ChunkSnapshot(Chunk chunk) {
        world = chunk.getWorld().getName();
        x = chunk.getX();
        z = chunk.getZ();
        for (Block b : chunk.getWorld().getBlocks()) {
            if (b.getX() >> 4 == x && b.getZ() >> 4 == z && b.getY() >= 0 && b.getY() < 256) {
                int i = (b.getX() & 15) * 4096 + (b.getZ() & 15) * 256 + b.getY();
                ids[i] = b.getTypeId();
                data[i] = b.getData();
            }
        }
    }

    public String getWorldName() {
        return world;
    }

    public int getX() {
        return x;
    }

    public int getZ() {
        return z;
    }

    public int getBlockTypeId(int bx, int by, int bz) {
        return ids[bx * 4096 + bz * 256 + by];
    }

    public int getBlockData(int bx, int by, int bz) {
        return data[bx * 4096 + bz * 256 + by];
    }
}
