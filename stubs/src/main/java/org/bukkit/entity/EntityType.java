// Stand-in for the Bukkit API (the real one comes with the server): entity kinds with the names used to look them up.
package org.bukkit.entity;

public enum EntityType {
    DROPPED_ITEM("Item"), ARROW("Arrow"), CREEPER("Creeper"), SKELETON("Skeleton"), SPIDER("Spider"),
    ZOMBIE("Zombie"), PIG("Pig"), SHEEP("Sheep"), COW("Cow"), CHICKEN("Chicken"), VILLAGER("Villager"),
    PLAYER(null);

    private final String name;

    EntityType(String name) {
        this.name = name;
    }

    /** Null for a kind with no name, such as the player. */
    public String getName() {
        return name;
    }

    /** Ignores case; null for an unknown name. */
    public static EntityType fromName(String name) {
        for (EntityType t : values()) {
            if (t.name != null && t.name.equalsIgnoreCase(name)) {
                return t;
            }
        }
        return null;
    }
}
