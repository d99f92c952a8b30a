// Stand-in for the Bukkit API (the real one comes with the server): block and item kinds with their numeric ids.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

public enum Material {
    AIR(0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), WOOD(5), WATER(8), STATIONARY_WATER(9),
    LAVA(10), STATIONARY_LAVA(11), SAND(12), LOG(17), PISTON_STICKY_BASE(29), PISTON_BASE(33),
    PISTON_EXTENSION(34), WOOL(35), TNT(46), DIAMOND_SWORD(276);

    private static final Map<Integer, Material> BY_ID = new HashMap<Integer, Material>();

    static {
        for (Material m : values()) {
            BY_ID.put(m.id, m);
        }
    }

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** Null for an id with no kind here. */
    public static Material getMaterial(int id) {
        return BY_ID.get(id);
    }

    /** Null for an unknown name. */
    public static Material getMaterial(String name) {
        try {
            return valueOf(name.toUpperCase());
        } catch (IllegalArgumentException ex) {
            return null;
        }
    }
}
