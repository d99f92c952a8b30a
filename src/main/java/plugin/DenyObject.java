/*
 * Describes one blocked block or item kind and decides whether an action on it is denied at a
 * player's or block's position. isIt tells whether a Block or ItemStack matches this rule.
 * isBlocked then applies the coordinate box, the biome list and the world list in that order
 * before falling back to the per-action flag from isUnDoable. toPermission builds a key naming the
 * matched kind. Bounds and lists start open through nullPos and are set afterwards through the
 * public fields.
 */
package plugin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class DenyObject {
    
    public final int id;
    
    public final byte data;
    
    public final short durability;
    
    public final Material material;
    
    /**
     * True when a Material was given; matching and toPermission then use material and ignore id.
     */
    public final boolean isMaterialAffected;
    
    public List<Biome> biomes;

    public List<String> worlds;
 
    /**
     * Returned when a location falls outside the box, the biome list or the world list. World and
     * biome start true; isCoordBlackList is not set in the constructor, so it starts false.
     */
    public boolean isWorldBlackList, isBiomeBlackList, isCoordBlackList;

    /**
     * minX/maxX/minZ/maxZ at ±Integer.MAX_VALUE and minY/maxY at -1 mean unbounded; see nullPos.
     */
    public int minX, maxX, minZ, maxZ, minY, maxY;
    
    public boolean place, craft, inventoryContent,
            inventoryDelete, pickup, drop, interactil,
            interactir, interactbl, interactbr, 
            interactel, interacter, pistond, pistonp, 
            explode, damage, broke, fire, info;
    
    public DenyObject(int id, byte data, short damage, Material m) {
        this.id = id;
        this.data = data;
        this.durability = damage;
        this.material = m;
        this.isMaterialAffected = m != null;
        this.place = false;
        this.craft = false;
        this.inventoryContent = false;
        this.inventoryDelete = false;
        this.pickup = false;
        this.drop = false;
        this.interactil = false;
        this.interactir = false;
        this.interactbl = false;
        this.interactbr = false;
        this.interactel = false;
        this.interacter = false;
        this.pistond = false;
        this.pistonp = false;
        this.explode = false;
        this.isWorldBlackList = true;
        this.isBiomeBlackList = true;
        this.info = true;
        nullPos();
    }
    
    /**
     * A data of -1 matches any data value; durability is not compared for blocks.
     */
    public boolean isIt(Block b) {
        if (isMaterialAffected) {
            return b.getType() == material && (b.getData() == data || data == -1);
        }
        return b.getTypeId() == id && (b.getData() == data || data == -1);
    }
    
    /**
     * Items also compare durability, where -1 matches any value. For example, data 14 with
     * durability -1 matches a stack with data 14 at any durability.
     */
    public boolean isIt(ItemStack b) {
        if (isMaterialAffected) {
            return b.getType() == material && (b.getData().getData() == data || data == -1)
                    && (b.getDurability() == durability || durability == -1);
        }
        return b.getTypeId() == id && (b.getData().getData() == data || data == -1)
                && (b.getDurability() == durability || durability == -1);
    }
    
    /**
     * The Y range applies only when both minY and maxY are above -1. The X and Z tests always run,
     * but with the default ±Integer.MAX_VALUE bounds no position fails them. The first failed test
     * decides the result, so a location outside the box returns isCoordBlackList even if its world
     * is not listed.
     */
    public boolean isBlocked(String t, Player p) {
        if (minY > -1 && maxY > -1 && (p.getLocation().getY() < minY || 
                p.getLocation().getY() > maxY)) {
            return isCoordBlackList;
        }
        if (p.getLocation().getX() < minX || p.getLocation().getX() > maxX) {
            return isCoordBlackList;
        }
        if (p.getLocation().getZ() < minZ || p.getLocation().getZ() > maxZ) {
            return isCoordBlackList;
        }
        if (!biomes.isEmpty()) {
            if (!biomes.contains(p.getLocation().getBlock().getBiome())) {
                return isBiomeBlackList;
            }
        }
        if (!worlds.isEmpty()) {
            if (!worlds.contains(p.getWorld().getName().toLowerCase())) {
                return isWorldBlackList;
            }
        }
        return isUnDoable(t);
    }
    
    /**
     * Same order as the player version, but X and Z are skipped while both bounds on that axis are
     * still at their defaults. The Y range is used when neither bound equals -1.
     */
    public boolean isBlocked(String t, Block b) {
        if (minY != -1 && maxY != -1 && (b.getY() < minY || b.getY() > maxY)) {
            return isCoordBlackList;
        }
        if ((minX != -Integer.MAX_VALUE || maxX != Integer.MAX_VALUE) && 
                (b.getX() < minX || b.getX() > maxX)) {
            return isCoordBlackList;
        }
        if ((minZ != -Integer.MAX_VALUE || maxZ != Integer.MAX_VALUE) && 
                (b.getZ() < minZ || b.getZ() > maxZ)) {
            return isCoordBlackList;
        }
        if (!biomes.isEmpty()) {
            if (!biomes.contains(b.getBiome())) {
                return isBiomeBlackList;
            }
        }
        if (!worlds.isEmpty()) {
            if (!worlds.contains(b.getWorld().getName().toLowerCase())) {
                return isWorldBlackList;
            }
        }
        return isUnDoable(t);
    }
    
    /**
     * Maps an action string to its flag; an unrecognised string returns false.
     */
    public boolean isUnDoable(String t) {
        if (t.equals("place")) {
            return place;
        } else if (t.equals("craft")) {
            return craft;
        } else if (t.equals("invContent")) {
            return inventoryContent;
        } else if (t.equals("invDelete")) {
            return inventoryDelete;
        } else if (t.equals("pickup")) {
            return pickup;
        } else if (t.equals("drop")) {
            return drop;
        } else if (t.equals("intLItem")) {
            return interactil;
        } else if (t.equals("intRItem")) {
            return interactir;
        } else if (t.equals("intLBlock")) {
            return interactbl;
        } else if (t.equals("intRBlock")) {
            return interactbr;
        } else if (t.equals("intLEntity")) {
            return interactel;
        } else if (t.equals("intREntity")) {
            return interacter;
        } else if (t.equals("explode")) {
            return explode;
        } else if (t.equals("break")) {
            return broke;
        } else if (t.equals("burn")) {
            return fire;
        } else if (t.equals("pistonPush")) {
            return pistonp;
        } else if (t.equals("pistonDrag")) {
            return pistond;
        }
        return false;
    }
    
    /**
     * With a material set, the name alone is returned. Otherwise data and durability are appended
     * only when not -1. For example, id 35 with data 14 and durability -1 gives "35D14"; data -1
     * with durability 5 gives "35U5"; both set gives "35D14U5".
     */
    public String toPermission() {
        if (durability == -1) {
            if (data == -1) {
                return isMaterialAffected ? material.name() : id + "";
            }
            return isMaterialAffected ? material.name() : id + "D" + data;
        }
        if (data == -1) {
            return isMaterialAffected ? material.name() : id + "U" + durability;
        }
        return isMaterialAffected ? material.name() : id + "D" + data + "U" + durability;
    }
    
    /**
     * Restores the open defaults and replaces both lists with new empty ones, so any biomes or
     * worlds added earlier are dropped.
     */
    private void nullPos() {
        this.minX = -Integer.MAX_VALUE;
        this.maxX = Integer.MAX_VALUE;
        this.minZ = -Integer.MAX_VALUE;
        this.maxZ = Integer.MAX_VALUE;
        this.minY = -1;
        this.maxY = -1;
        biomes = new ArrayList();
        worlds = new ArrayList();
    }
    
}
