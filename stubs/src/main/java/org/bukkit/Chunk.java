// Stand-in for the Bukkit API (the real one comes with the server): a 16 by 16 column of a world.
package org.bukkit;

public class Chunk {

    private final World world;
    private final int x, z;

    public Chunk(World world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public int getX() {
        return x;
    }

    public int getZ() {
        return z;
    }

    public ChunkSnapshot getChunkSnapshot() {
        return new ChunkSnapshot(this);
    }
}
