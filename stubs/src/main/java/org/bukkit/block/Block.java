// Stand-in for the Bukkit API (the real one comes with the server): one block of a world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {

    private final World world;
    private final int x, y, z;
    private int typeId;
    private byte data;
    private Biome biome;

    public Block(World world, int x, int y, int z, Biome biome) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.biome = biome;
    }

    public World getWorld() {
        return world;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public Material getType() {
        return Material.getMaterial(typeId);
    }

    public int getTypeId() {
        return typeId;
    }

    /**
     * Returns true every time, even when the id is unchanged, whereas Bukkit's setTypeId reports
     * whether the block was changed.
     */
    public boolean setTypeId(int type) {
        typeId = type;
        data = 0;
        return true;
    }

    public byte getData() {
        return data;
    }

    public void setData(byte data) {
        this.data = data;
    }

    public Biome getBiome() {
        return biome;
    }

    public void setBiome(Biome biome) {
        this.biome = biome;
    }

    /** No redstone here: never powered. */
    public boolean isBlockPowered() {
        return false;
    }

    public Block getRelative(BlockFace face) {
        return world.getBlockAt(x + face.getModX(), y + face.getModY(), z + face.getModZ());
    }
}
