/*
 * Loads the plug-in's rules when it is enabled and answers whether an action is allowed. onEnable
 * first runs DefaultConfigurator.Init on the data folder and then reads config.yml. If enable is
 * false it returns at once, so no rule is read and no listener is registered. Otherwise it reads
 * the global switches, then configurable.yml (only when configurated is true), list.yml and
 * entitis.yml into denied, lists and entitis, and only after that registers the listeners, each
 * given this plug-in. The canPlayer overloads check configurable rules in file order, then lists;
 * isBlockable runs the same checks without permissions.
 */
package plugin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

import chat.Chat;

/**
 * The plug-in's main class: reads the YAML files into rules and hooks the listeners that the
 * config switches on.
 */
public class Blocker extends JavaPlugin {

    /**
     * Every permission node starts with this, as Chat's do.
     */
    private static final String PERMISSION = "lokiblocker.";

    /**
     * Each is read from the config.yml key of like name, e.g. break into broke, entitys into
     * entity, block-burn into fire. They stay false when enable is false, because onEnable returns
     * before reading them.
     */
    public boolean oldEventSystem, place, broke, craft, invcont, invdel, pickup, drop,
            itemintL, itemintR, blockintL, blockintR, entityintL, entityintR,
            entity, fire, explode, pistonP, pistonD;

    /**
     * force.id-data entries, "id" or "id:data".
     */
    public List<String> forceIdData;

    /**
     * chat.words, lowercased.
     */
    public List<String> chatWords;

    public Language lang;

    public AllListener listener;

    /**
     * Filled from configurable.yml only when config.yml's configurated is true; otherwise it stays
     * empty and only the lists and entities can deny anything.
     */
    public List<DenyObject> denied = new ArrayList<DenyObject>();

    public List<ListOfDeniedObjects> lists = new ArrayList<ListOfDeniedObjects>();

    /**
     * Keyed by the entity type lowercased.
     */
    public HashMap<String, DenyEntity> entitis = new HashMap<String, DenyEntity>();

    @Override
    public void onEnable() {
        // mkdirs also creates missing parents and does nothing if the folder exists, so Init
        // always gets an existing folder.
        getDataFolder().mkdirs();
        try {
            new defaultConf.DefaultConfigurator().Init(getDataFolder());
        } catch (IOException ex) {
            // Loading goes on after a failed Init. Bukkit's loadConfiguration gives an empty
            // configuration for a missing file, so enable then reads false and the plug-in stays
            // idle.
            Logger.getLogger(Blocker.class.getName()).log(Level.SEVERE, null, ex);
        }
        FileConfiguration config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
        if (!config.getBoolean("enable")) {
            // Leaves forceIdData, chatWords, lang and listener null and every rule collection
            // empty.
            return;
        }
        // Picks how each "id" in configurable.yml and list.yml is read: as a Material name, or as
        // a number.
        boolean materialIds = config.getBoolean("material-id-system");
        oldEventSystem = config.getBoolean("old-event-system");
        place = config.getBoolean("place");
        broke = config.getBoolean("break");
        craft = config.getBoolean("craft");
        invcont = config.getBoolean("inventory.content");
        invdel = config.getBoolean("inventory.delete");
        pickup = config.getBoolean("pickup");
        drop = config.getBoolean("drop");
        itemintL = config.getBoolean("interact.left-item");
        itemintR = config.getBoolean("interact.right-item");
        blockintL = config.getBoolean("interact.left-block");
        blockintR = config.getBoolean("interact.right-block");
        entityintL = config.getBoolean("interact.left-entity");
        entityintR = config.getBoolean("interact.right-entity");
        entity = config.getBoolean("entitys");
        fire = config.getBoolean("block-burn");
        explode = config.getBoolean("block-explode");
        pistonP = config.getBoolean("piston.push");
        pistonD = config.getBoolean("piston.drag");
        forceIdData = config.getStringList("force.id-data");
        chatWords = lowercased(config.getStringList("chat.words"));
        lang = new Language(this);

        if (config.getBoolean("configurated")) {
            // This root is scoped to the if block, so the name can be declared again for list.yml
            // below.
            ConfigurationSection root = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "configurable.yml"));
            for (String key : root.getKeys(false)) {
                // Each top-level key of configurable.yml is read as one rule section.
                denied.add(readDenyObject(root.getConfigurationSection(key), materialIds));
            }
        }

        ConfigurationSection root = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "list.yml"));
        for (String key : root.getKeys(false)) {
            lists.add(readList(key, root.getConfigurationSection(key), materialIds));
        }

        root = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "entitis.yml"));
        for (String key : root.getKeys(false)) {
            ConfigurationSection cs = root.getConfigurationSection(key);
            // The type is read twice: as given for the DenyEntity and lowercased for the map key.
            // Two entries of type "Zombie" and "zombie" share the key "zombie", and put keeps the
            // one read last.
            DenyEntity de = new DenyEntity(cs.getString("type"));
            de.attack = cs.getBoolean("attack");
            de.projectile = cs.getBoolean("projectile");
            de.contact = cs.getBoolean("contact");
            de.drowning = cs.getBoolean("drowning");
            de.interact = cs.getBoolean("interact");
            de.lava = cs.getBoolean("lava");
            de.light = cs.getBoolean("lighting-strike");
            de.magic = cs.getBoolean("magic");
            de.poison = cs.getBoolean("poison");
            de.suffocate = cs.getBoolean("suffocation");
            de.explode = cs.getBoolean("explode");
            de.fire = cs.getBoolean("burn");
            de.info = cs.getBoolean("info");
            de.biomes = readBiomes(cs.getStringList("biomes"));
            // DenyEntity matches the world name lowercased, as DenyObject does
            de.worlds = lowercased(cs.getStringList("worlds"));
            entitis.put(cs.getString("type").toLowerCase(), de);
        }

        // The listeners are created only after every rule is read, so none of those registered
        // here starts with a half-filled collection.
        listener = new AllListener(this);
        listener.InitListeners();
        // AllListener is always set up; newListener is added on top only when old-event-system is
        // false.
        if (!oldEventSystem) {
            new newListener(this).InitListeners();
        }
        if (config.getBoolean("chat.enable")) {
            // Chat is passed as the EventExecutor, and AllListener serves only as the Listener
            // object the registration needs, at HIGHEST priority.
            getServer().getPluginManager().registerEvent(PlayerChatEvent.class, listener, EventPriority.HIGHEST, new Chat(this), this);
        }
        if (config.getBoolean("force.enable")) {
            new Force(this).initListener();
        }
    }

    /**
     * One configurable.yml entry. With material ids the id is a Material name and the numeric id
     * is -1.
     */
    private static DenyObject readDenyObject(ConfigurationSection cs, boolean materialIds) {
        // With material ids the numeric id is -1 and the Material comes from getMaterial, which
        // gives null for an unknown name; without them the Material is null. The casts cut data
        // and damage: data 300 becomes (byte) 300 = 44, damage 70000 becomes (short) 70000 = 4464.
        DenyObject d = new DenyObject(materialIds ? -1 : cs.getInt("id"), (byte) cs.getInt("data"),
                (short) cs.getInt("damage"), materialIds ? Material.getMaterial(cs.getString("id")) : null);
        d.place = cs.getBoolean("place");
        d.broke = cs.getBoolean("break");
        d.craft = cs.getBoolean("craft");
        d.inventoryContent = cs.getBoolean("inventory.content");
        d.inventoryDelete = cs.getBoolean("inventory.delete");
        d.pickup = cs.getBoolean("pickup");
        d.drop = cs.getBoolean("drop");
        d.interactil = cs.getBoolean("interact.left-item");
        d.interactir = cs.getBoolean("interact.right-item");
        d.interactbl = cs.getBoolean("interact.left-block");
        d.interactbr = cs.getBoolean("interact.right-block");
        d.interactel = cs.getBoolean("interact.left-entity");
        d.interacter = cs.getBoolean("interact.right-entity");
        d.explode = cs.getBoolean("explode");
        d.fire = cs.getBoolean("burn");
        d.pistonp = cs.getBoolean("piston.push");
        d.pistond = cs.getBoolean("piston.drag");
        d.info = cs.getBoolean("info");
        // A missing bound reads as 0 from getInt, so an entry without coordinates has the box 0..0
        // on each axis.
        d.isCoordBlackList = cs.getBoolean("coords-black-list");
        d.minX = cs.getInt("min-x");
        d.maxX = cs.getInt("max-x");
        d.minY = cs.getInt("min-y");
        d.maxY = cs.getInt("max-y");
        d.minZ = cs.getInt("min-z");
        d.maxZ = cs.getInt("max-z");
        d.isBiomeBlackList = cs.getBoolean("biomes-black-list");
        d.biomes = readBiomes(cs.getStringList("biomes"));
        d.isWorldBlackList = cs.getBoolean("worlds-black-list");
        // Lowercased to match the world name, as the DenyEntity note above says.
        d.worlds = lowercased(cs.getStringList("worlds"));
        return d;
    }

    /**
     * One list.yml entry with an Element for each item under its list section.
     */
    private static ListOfDeniedObjects readList(String name, ConfigurationSection cs, boolean materialIds) {
        // Unlike configurable.yml, place, break, craft, pickup, drop, burn and explode sit under
        // "type" here, while inventory, interact and piston stay directly under the entry.
        ListOfDeniedObjects l = new ListOfDeniedObjects(name);
        l.place = cs.getBoolean("type.place");
        l.broke = cs.getBoolean("type.break");
        l.craft = cs.getBoolean("type.craft");
        l.pickup = cs.getBoolean("type.pickup");
        l.drop = cs.getBoolean("type.drop");
        l.burn = cs.getBoolean("type.block-burn");
        l.explode = cs.getBoolean("type.block-explode");
        l.invContent = cs.getBoolean("inventory.content");
        l.invDelete = cs.getBoolean("inventory.delete");
        l.intLItem = cs.getBoolean("interact.left-item");
        l.intRItem = cs.getBoolean("interact.right-item");
        l.intLBlock = cs.getBoolean("interact.left-block");
        l.intRBlock = cs.getBoolean("interact.right-block");
        l.intLEntity = cs.getBoolean("interact.left-entity");
        l.intREntity = cs.getBoolean("interact.right-entity");
        l.pistonPush = cs.getBoolean("piston.push");
        l.pistonDrag = cs.getBoolean("piston.drag");
        l.info = cs.getBoolean("info");
        ConfigurationSection items = cs.getConfigurationSection("list");
        // Each key under "list" is an item section with id, data and damage; the key itself is
        // only a name.
        for (String key : items.getKeys(false)) {
            ConfigurationSection item = items.getConfigurationSection(key);
            // Same narrowing casts as in readDenyObject.
            byte data = (byte) item.getInt("data");
            short damage = (short) item.getInt("damage");
            if (materialIds) {
                l.add(new ListOfDeniedObjects.Element(Material.getMaterial(item.getString("id")), data, damage));
            } else {
                l.add(new ListOfDeniedObjects.Element(item.getInt("id"), data, damage));
            }
        }
        return l;
    }

    /**
     * Builds a new list, so the list from the configuration is left as it was.
     */
    private static List<String> lowercased(List<String> names) {
        List<String> l = new ArrayList<String>();
        for (String name : names) {
            l.add(name.toLowerCase());
        }
        return l;
    }

    /**
     * Names that are no Biome are logged and left out.
     */
    private static List<Biome> readBiomes(List<String> names) {
        List<Biome> biomes = new ArrayList<Biome>();
        for (String name : names) {
            try {
                // Uppercased first, so "plains" in the file gives PLAINS. For ["plains",
                // "nowhere"] the result is [PLAINS] and one warning.
                biomes.add(Biome.valueOf(name.toUpperCase()));
            } catch (IllegalArgumentException ex) {
                Logger.getLogger(Blocker.class.getName()).log(Level.WARNING, "Unknown biome " + name, ex);
            }
        }
        return biomes;
    }

    /**
     * The entity's type name, the one EntityType.fromName takes; null where it has none.
     */
    public static String getEntityName(Entity e) {
        return e.getType() == null ? null : e.getType().getName();
    }

    /**
     * 1 allowed; a denied action gives 2 where the rule's info is true and 0 where it is false. A
     * player holding the rule's permission is allowed by that rule.
     */
    public byte canPlayer(Player p, Block b, String action) {
        // The first rule that matches the block, blocks the action and whose node the player lacks
        // decides. A rule the player holds the node for is passed over and later rules are still
        // checked. The node is "lokiblocker." + action + "." + toPermission(), e.g.
        // "lokiblocker.place." followed by the rule's part.
        for (DenyObject d : denied) {
            if (d.isIt(b) && d.isBlocked(action, b) && !p.hasPermission(PERMISSION + action + "." + d.toPermission())) {
                return d.info ? (byte) 2 : 0;
            }
        }
        // Only when no configurable rule denies are the lists asked, with the block and no item.
        return canPlayer(p, action, b, null);
    }

    public byte canPlayer(Player p, ItemStack item, String action) {
        // No item means nothing can match, so 1 comes back before any rule is checked.
        if (item == null) {
            return 1;
        }
        for (DenyObject d : denied) {
            // Here isBlocked gets the player rather than a block.
            if (d.isIt(item) && d.isBlocked(action, p) && !p.hasPermission(PERMISSION + action + "." + d.toPermission())) {
                return d.info ? (byte) 2 : 0;
            }
        }
        return canPlayer(p, action, null, item);
    }

    /**
     * The lists' part of the two checks above.
     */
    private byte canPlayer(Player p, String action, Block b, ItemStack item) {
        for (ListOfDeniedObjects l : lists) {
            // A list has one node, "lokiblocker.list." + its name, for every action it covers.
            if (l.isEffected(action, b, item) && !p.hasPermission(PERMISSION + "list." + l.name)) {
                return l.info ? (byte) 2 : 0;
            }
        }
        return 1;
    }

    public byte canPlayer(Player p, Entity e, String action) {
        String name = getEntityName(e);
        // A null name gives null without a lookup, so the result is 1. The name is lowercased to
        // match the keys stored from entitis.yml, and the same lowercased name ends the node, e.g.
        // "lokiblocker.attack.zombie".
        DenyEntity de = name == null ? null : entitis.get(name.toLowerCase());
        if (de != null && !de.canPlayer(action, e) && !p.hasPermission(PERMISSION + action + "." + name.toLowerCase())) {
            return de.info ? (byte) 2 : 0;
        }
        return 1;
    }

    /**
     * The block rules of canPlayer without a player, for explode, burn, pistonPush and pistonDrag.
     */
    public boolean isBlockable(Block b, String action) {
        // Same order as canPlayer, configurable rules first and then lists, but any match gives
        // true since no permission can exempt it.
        for (DenyObject d : denied) {
            if (d.isIt(b) && d.isBlocked(action, b)) {
                return true;
            }
        }
        for (ListOfDeniedObjects l : lists) {
            if (l.isEffected(action, b, null)) {
                return true;
            }
        }
        return false;
    }
}
