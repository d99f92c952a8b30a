/*
 * Holds per-entity-type rules that decide whether a player may attack or interact with an entity,
 * and whether the entity takes a given kind of damage. A rule starts from a type name with every
 * deny flag off and info on. Callers then fill in its public flags and its biome and world lists.
 * Each check first tests the entity's location against the non-empty lists, then maps an action
 * string or damage cause to one flag.
 */
package plugin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.Biome;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.EntityDamageEvent;

public class DenyEntity {

    public final EntityType type;
    
    public List<Biome> biomes;
    
    public List<String> worlds;
    
    /**
     * Read by canPlayer and both isHurted methods; info is the only one that starts true, and none
     * of the checks read it.
     */
    public boolean interact, contact,
            attack, projectile,
            suffocate, fire,
            lava, drowning, explode,
            light, poison,
            magic, info;
    
    public DenyEntity(String type) {
        this.type = EntityType.fromName(type);
        this.interact = false;
        this.contact = false;
        this.attack = false;
        this.projectile = false;
        this.suffocate = false;
        this.fire = false;
        this.lava = false;
        this.drowning = false;
        this.explode = false;
        this.light = false;
        this.poison = false;
        this.magic = false;
        this.info = true;
        biomes = new ArrayList();
        worlds = new ArrayList();
    }
    
    /**
     * Returns false when the entity stands in a biome or world outside a non-empty list. Otherwise
     * only "attack" and "interact" consult a flag, and every other action string returns true. For
     * example, with biomes holding DESERT and the entity in PLAINS, the result is false before the
     * action is looked at.
     */
    public boolean canPlayer(String t, Entity e) {
        if (!biomes.isEmpty()) {
            if (!biomes.contains(e.getLocation().getBlock().getBiome())) {
                return false;
            }
        }
        if (!worlds.isEmpty()) {
            // World names are lowercased before lookup, so entries in worlds must be lowercase to
            // match.
            if (!worlds.contains(e.getLocation().getWorld().getName().toLowerCase())) {
                return false;
            }
        }
        if (t.equals("attack")) {
            return attack;
        } else if (t.equals("interact")) {
            return interact;
        }
        return true;
    }
 
    /**
     * Unlike canPlayer, a biome outside a non-empty list yields true here, and the world list is
     * not checked. Action strings are matched exactly, including "suffocation" and "lighting";
     * anything else returns false.
     */
    public boolean isHurted(String t, Entity e) {
    if (!biomes.isEmpty()) {
            if (!biomes.contains(e.getLocation().getBlock().getBiome())) {
                return true;
            }
        }
        if (t.equals("contact")) {
            return contact;
        } else if (t.equals("explode")) {
            return explode;
        } else if (t.equals("attack")) {
            return attack;
        } else if (t.equals("projectile")) {
            return projectile;
        } else if (t.equals("suffocation")) {
            return suffocate;
        } else if (t.equals("fire")) {
            return fire;
        } else if (t.equals("lava")) {
            return lava;
        } else if (t.equals("drowning")) {
            return drowning;
        } else if (t.equals("lighting")) {
            return light;
        } else if (t.equals("poison")) {
            return poison;
        } else if (t.equals("magic")) {
            return magic;
        }
        return false;
    }
   
    /**
     * Same check keyed by damage cause. Entity and block explosions share explode, fire and fire
     * tick share fire, and causes not listed return false. Outside a non-empty list, the biome
     * test returns true while the world test returns false.
     */
    public boolean isHurted(EntityDamageEvent.DamageCause t, Entity e) {
        if (!biomes.isEmpty()) {
            if (!biomes.contains(e.getLocation().getBlock().getBiome())) {
                return true;
            }
        }
        if (!worlds.isEmpty()) {
            if (!worlds.contains(e.getLocation().getWorld().getName().toLowerCase())) {
                return false;
            }
        }
        if (t == EntityDamageEvent.DamageCause.CONTACT) {
            return contact;
        } else if (t == EntityDamageEvent.DamageCause.ENTITY_EXPLOSION || 
                t == EntityDamageEvent.DamageCause.BLOCK_EXPLOSION) {
            return explode;
        } else if (t == EntityDamageEvent.DamageCause.ENTITY_ATTACK) {
            return attack;
        } else if (t == EntityDamageEvent.DamageCause.PROJECTILE) {
            return projectile;
        } else if (t == EntityDamageEvent.DamageCause.SUFFOCATION) {
            return suffocate;
        } else if (t == EntityDamageEvent.DamageCause.FIRE_TICK || 
                t == EntityDamageEvent.DamageCause.FIRE) {
            return fire;
        } else if (t == EntityDamageEvent.DamageCause.LAVA) {
            return lava;
        } else if (t == EntityDamageEvent.DamageCause.DROWNING) {
            return drowning;
        } else if (t == EntityDamageEvent.DamageCause.LIGHTNING) {
            return light;
        } else try {
            if (t == EntityDamageEvent.DamageCause.POISON) {
                return poison;
            } else if (t == EntityDamageEvent.DamageCause.MAGIC) {
                return magic;
            }
        } catch (Exception ex) { return false; }
        return false;
    }
    
}
