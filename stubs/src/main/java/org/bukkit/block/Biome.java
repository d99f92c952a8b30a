// Stand-in for the Bukkit API (the real one comes with the server): biomes.
package org.bukkit.block;

public enum Biome {
    PLAINS, DESERT, FOREST, SWAMPLAND, TAIGA, OCEAN, RIVER, JUNGLE
}
