/*
 * Creates and fills in the plugin's four YAML files: config.yml, configurable.yml, list.yml and
 * entitis.yml. Init handles each file in the same order of steps: FileSetup makes sure a regular
 * file exists, Bukkit's YamlConfiguration loads it, sample entries are written only if the file
 * was just created, a repair method adds every missing key with a default, and the result is
 * saved. config.yml is handled first because SetBaseConfig stores the material-id-system flag in a
 * field, and RepairConfigurable reads that field later to choose between int and string ids.
 */
package plugin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Each call to Init or InitMain rereads the files and rewrites them, so running it again keeps the
 * user's values and only adds keys that are missing or have the wrong type.
 */
public class DefaultConfigurator {
    
    /**
     * Holds the value of the material-id-system key from the last SetBaseConfig call; it stays
     * false, Java's default, until that method has run.
     */
    private boolean materialNoIdSystem;
    
    /**
     * Removes a file, or a directory tree depth first, so each directory is already empty when its
     * own delete runs.
     */
    private static void deleteDirectory(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            // Children go first because File.delete cannot remove a directory that still has
            // entries.
            for (int i = 0; i < children.length; i++) {
                File child = new File(dir, children[i]);
                deleteDirectory(child);
            }
            // The boolean results of delete are ignored, so a failure here only shows up later
            // when FileSetup tries to create the file.
            dir.delete();
        } else {
            dir.delete();
        }
    }
    
    /**
     * Returns true when the path had no regular file, meaning it was missing or was a directory
     * that got removed; returns false when a regular file already exists and is left as it is.
     */
    public static boolean FileSetup(File f) {
        if (!f.exists() || f.isDirectory()) {
            
            // A directory with the config file's name is deleted so that a plain file can be
            // created at that path.
            if (f.exists() && f.isDirectory()) {
                deleteDirectory(f);
            }
            
            // A failure to create the file is logged and not rethrown, so the caller still gets
            // true and then loads an empty configuration.
            try {
                f.createNewFile();
            } catch (Exception ex) {
                java.util.logging.Logger.getLogger(Language.class.getName()).log(Level.SEVERE, null, ex);
            }
            // True tells Init that the file is new, so it should write the sample entries before
            // the repair step.
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Entry point that uses a folder named LokiBlocker under the process working directory (the
     * user.dir property) and logs an IOException from Init instead of passing it on.
     */
    public void InitMain() {
        File root = new File(System.getProperty("user.dir") + File.separator + "LokiBlocker");
        try {
            Init(root);
        } catch (IOException ex) {
            java.util.logging.Logger.getLogger(DefaultConfigurator.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Each file goes through create, load, optional sample data, repair and save, in that order,
     * and a save failure throws IOException. The order of files matters: SetBaseConfig must run
     * before RepairConfigurable so that the materialNoIdSystem field holds the current setting.
     */
    public void Init(File dataFolder) throws IOException {
        File f;
        FileConfiguration config;
        boolean fs;
        
        f = new File(dataFolder, "config.yml");
        
        // The return value is ignored for config.yml because SetBaseConfig writes every missing
        // key anyway, whether the file is new or not.
        FileSetup(f);
        
        config = YamlConfiguration.loadConfiguration(f);
        
        // Besides filling defaults, this call sets materialNoIdSystem, and the configurable.yml
        // step below depends on that.
        SetBaseConfig(config);
        
        // Saving writes back any defaults just added, so the next start finds a complete file.
        config.save(f);
        
        f = new File(dataFolder, "configurable.yml");
        
        fs = FileSetup(f);
        
        config = YamlConfiguration.loadConfiguration(f);
        
        // Sample blocks are written only into a file that was just created, so the examples never
        // overwrite or reappear in a user's existing file.
        if (fs) {
            SetDefaultConfigurable(config);
        }
        
        // Repair runs on new and existing files alike. For a new file it finds the sample sections
        // already complete, and for an existing one it fills each section's missing keys.
        RepairConfigurable(config);
        
        config.save(f);
        
        f = new File(dataFolder, "list.yml");
        
        fs = FileSetup(f);
        
        config = YamlConfiguration.loadConfiguration(f);
        
        if (fs) {
            SetDefaultListConfig(config);
        }
        
        // Same create, sample, repair and save sequence, applied to the list groups file.
        RepairListConfig(config);
        
        config.save(f);
        
        f = new File(dataFolder, "entitis.yml");
        
        fs = FileSetup(f);
        
        config = YamlConfiguration.loadConfiguration(f);
        
        if (fs) {
            SetDefaultEntityConfig(config);
        }
        
        // Entity sections are repaired after any sample entries are written, so both user and
        // sample sections end up with the full key set.
        RepairEntityConfig(config);
        
        config.save(f);
    }
    
    /**
     * Only adds or corrects keys whose value is missing or of the wrong type, so valid user
     * settings survive. Three switches, force.enable, chat.enable and entitys, are also forced to
     * false whenever old-event-system is true.
     */
    public void SetBaseConfig(FileConfiguration config) {
        
        ConfigurationSection cs;
        
        // isBoolean is false for a missing key and for a value of another type, such as the string
        // "yes", so both cases get replaced by the default.
        if (!config.isBoolean("enable")) {
            config.set("enable", true);
        }
        
        if (!config.isBoolean("material-id-system")) {
            config.set("material-id-system", false);
        }
        
        // Read after the default is written, so the field always gets a real boolean even when the
        // key was missing or invalid.
        this.materialNoIdSystem = config.getBoolean("material-id-system");
        
        if (!config.isBoolean("old-event-system")) {
            config.set("old-event-system", false);
        }
        
        // Kept in a local variable because three later checks use it to switch off force, chat and
        // entity handling.
        boolean oldEventSystem = config.getBoolean("old-event-system");
        
        // A non-section value at "force" is replaced by an empty section, so the
        // getConfigurationSection call below does not return null.
        if (!config.isConfigurationSection("force")) {
            config.createSection("force");
        }
        
        cs = config.getConfigurationSection("force");
        
        if (!cs.isBoolean("enable")) {
            cs.set("enable", false);
        }
        
        // Example: with old-event-system true and force.enable true in the file, force.enable is
        // rewritten to false and saved that way.
        if (cs.getBoolean("enable") && oldEventSystem) {
            cs.set("enable", false);
        }
        
        // The default id-data entries are stored as strings, not ints, and the list is written
        // only when no list is present.
        if (!cs.isList("id-data")) {
            List<String> s = new ArrayList<>();
            s.add("8");
            s.add("9");
            s.add("10");
            s.add("11");
            cs.set("id-data", s);
        }
        
        if (!config.isBoolean("place")) {
            config.set("place", true);
        }
        
        if (!config.isBoolean("break")) {
            config.set("break", true);
        }
        
        if (!config.isBoolean("craft")) {
            config.set("craft", true);
        }
        
        // The same section-then-keys pattern is used for inventory, interact and chat. Each
        // section is created if missing, and then each of its booleans is defaulted on its own.
        if (!config.isConfigurationSection("inventory")) {
            config.createSection("inventory");
        }
        cs = config.getConfigurationSection("inventory");
        
        if (!cs.isBoolean("content")) {
            cs.set("content", true);
        }
        
        if (!cs.isBoolean("delete")) {
            cs.set("delete", true);
        }
        
        if (!config.isBoolean("pickup")) {
            config.set("pickup", false);
        }
        
        if (!config.isBoolean("drop")) {
            config.set("drop", false);
        }
        
        if (!config.isConfigurationSection("interact")) {
            config.createSection("interact");
        }
        cs = config.getConfigurationSection("interact");
        
        if (!cs.isBoolean("left-item")) {
            cs.set("left-item", true);
        }
        if (!cs.isBoolean("right-item")) {
            cs.set("right-item", true);
        }
        
        if (!cs.isBoolean("left-block")) {
            cs.set("left-block", true);
        }
        if (!cs.isBoolean("right-block")) {
            cs.set("right-block", true);
        }
        
        if (!config.isBoolean("block-burn")) {
            config.set("block-burn", false);
        }
        
        if (!config.isBoolean("block-explode")) {
            config.set("block-explode", false);
        }
        
        if (!config.isConfigurationSection("chat")) {
            config.createSection("chat");
        }
        cs = config.getConfigurationSection("chat");
        
        if (!cs.isBoolean("enable")) {
            cs.set("enable", false);
        }
        
        // Same rule as for force: chat filtering is switched off whenever the old event system is
        // selected.
        if (cs.getBoolean("enable") && oldEventSystem) {
            cs.set("enable", false);
        }
        
        // The default word list is written only when "words" is not a list, so an empty list set
        // by the user is kept.
        if (!cs.isList("words")) {
            List<String> ch = new ArrayList<>();
            ch.add("админ");
            ch.add("котельная");
            cs.set("words", ch);
        }
        
        if (!config.isBoolean("entitys")) {
            config.set("entitys", true);
        }
        // The top-level entitys switch follows the same rule and is turned off under the old event
        // system.
        if (config.getBoolean("entitys") && oldEventSystem) {
            config.set("entitys", false);
        }
    }
    
    /**
     * Each top-level key in list.yml is treated as a group. A group whose value is not a section
     * is replaced by an empty one, and then it gets the type, inventory and interact flags and an
     * empty list section. The defaults match the sample group in SetDefaultListConfig, for example
     * inventory.delete false and interact.left-block false.
     */
    public void RepairListConfig(FileConfiguration config) {
        
        ConfigurationSection cs = config.getRoot();
        ConfigurationSection cs1, cs2;
        
        // An empty file has no keys, so nothing is added; sample content comes only from
        // SetDefaultListConfig.
        if (!cs.getKeys(false).isEmpty()) {
            for (String name : cs.getKeys(false)) {
                
                // A scalar value under a group key is overwritten by the new section, so that
                // value is lost.
                if (!cs.isConfigurationSection(name)) {
                    cs.createSection(name);
                }
                
                cs1 = cs.getConfigurationSection(name);
                
                // Missing sub-sections are created before being read, because
                // getConfigurationSection returns null for a missing path.
                if (!cs1.isConfigurationSection("type")) {
                    cs1.createSection("type");
                }
                
                cs2 = cs1.getConfigurationSection("type");
                
                if (!cs2.isBoolean("place")) {
                    cs2.set("place", true);
                }
                if (!cs2.isBoolean("break")) {
                    cs2.set("break", true);
                }
                if (!cs2.isBoolean("craft")) {
                    cs2.set("craft", true);
                }
                
                if (!cs2.isBoolean("pickup")) {
                    cs2.set("pickup", true);
                }
                if (!cs2.isBoolean("drop")) {
                    cs2.set("drop", true);
                }
                
                if (!cs2.isBoolean("block-burn")) {
                    cs2.set("block-burn", true);
                }
                if (!cs2.isBoolean("block-explode")) {
                    cs2.set("block-explode", true);
                }
                
                if (!cs1.isConfigurationSection("inventory")) {
                    cs1.createSection("inventory");
                }
                cs2 = cs1.getConfigurationSection("inventory");
                
                if (!cs2.isBoolean("content")) {
                    cs2.set("content", true);
                }
                
                if (!cs2.isBoolean("delete")) {
                    cs2.set("delete", false);
                }
                
                if (!cs1.isConfigurationSection("interact")) {
                    cs1.createSection("interact");
                }
                cs2 = cs1.getConfigurationSection("interact");
                
                if (!cs2.isBoolean("left-item")) {
                    cs2.set("left-item", true);
                }
                if (!cs2.isBoolean("right-item")) {
                    cs2.set("right-item", true);
                }
                
                if (!cs2.isBoolean("left-block")) {
                    cs2.set("left-block", false);
                }
                if (!cs2.isBoolean("right-block")) {
                    cs2.set("right-block", true);
                }
                
                // Only the presence of the list section is ensured; the entries inside it are left
                // as they are.
                if (!cs1.isConfigurationSection("list")) {
                    cs1.createSection("list");
                }
                
                cs1 = cs1.getConfigurationSection("list");
            }
        }
    }
    
    /**
     * Every top-level key in entitis.yml becomes an entity section with a type string and twelve
     * boolean flags, all false by default, plus a biomes list. This matches the key set that
     * SetDefaultEntityConfig writes.
     */
    public void RepairEntityConfig(FileConfiguration config) {
        
        ConfigurationSection cs = config.getRoot();
        ConfigurationSection custom;
        String key;
        
        if (!cs.getKeys(false).isEmpty()) {
            for (Iterator<String> it = cs.getKeys(false).iterator(); it.hasNext(); ) {
                
                key = it.next();
                
                // A non-section value under an entity key is replaced by an empty section, which
                // is then fully defaulted below.
                if (!cs.isConfigurationSection(key)) {
                    cs.createSection(key);
                }
                
                custom = cs.getConfigurationSection(key);
                
                // The section's own key is used as the default type, so a section named "zombie"
                // gets type "zombie".
                if (!custom.isString("type")) {
                    custom.set("type", key);
                }
                
                if (!custom.isBoolean("attack")) {
                    custom.set("attack", false);
                }
                if (!custom.isBoolean("projectile")) {
                    custom.set("projectile", false);
                }
                if (!custom.isBoolean("contact")) {
                    custom.set("contact", false);
                }
                if (!custom.isBoolean("drowning")) {
                    custom.set("drowning", false);
                }
                if (!custom.isBoolean("interact")) {
                    custom.set("interact", false);
                }
                if (!custom.isBoolean("lava")) {
                    custom.set("lava", false);
                }
                if (!custom.isBoolean("lighting-strike")) {
                    custom.set("lighting-strike", false);
                }
                if (!custom.isBoolean("magic")) {
                    custom.set("magic", false);
                }
                if (!custom.isBoolean("poison")) {
                    custom.set("poison", false);
                }
                if (!custom.isBoolean("suffocation")) {
                    custom.set("suffocation", false);
                }
                
                if (!custom.isBoolean("explode")) {
                    custom.set("explode", false);
                }
                
                if (!custom.isBoolean("burn")) {
                    custom.set("burn", false);
                }
                
                // A missing or non-list biomes value becomes an empty list.
                if (!custom.isList("biomes")) {
                    custom.set("biomes", new ArrayList<>());
                }
            }
        }
    }
    
    /**
     * Every top-level key in configurable.yml becomes a rule section. The id default depends on
     * materialNoIdSystem. The data and damage defaults are -1. All action flags default to false,
     * and the blacklist flags default to true with empty biome and world lists. The x and z range
     * defaults to the full int range except Integer.MIN_VALUE, and min-y and max-y default to -1.
     */
    public void RepairConfigurable(FileConfiguration config) {
        
        ConfigurationSection cs = config.getRoot();
        ConfigurationSection custom;
        String key;
        
        if (!cs.getKeys(false).isEmpty()) {
            
            // Counter for keys that are not numbers; it starts at -1 and goes down by one after
            // each use, across one pass over the keys.
            int id = -1;
            
            // Keys are visited in the order getKeys gives them, so which negative id each
            // non-numeric key receives depends on that order.
            for (Iterator<String> it = cs.getKeys(false).iterator(); it.hasNext(); ) {
                
                key = it.next();
                int bid;
                
                // нечисловые ключи получают уникальные отрицательные id
                try {
                    // Example: keys "12", "grass", "dirt" in that order give bid values 12, -1 and
                    // -2, while id ends at -3.
                    bid = Integer.parseInt(key);
                } catch (Exception ex) {
                    bid = id;
                    id--;
                }
                
                // A scalar value under a rule key is replaced by an empty section before the
                // defaults are filled in.
                if (!cs.isConfigurationSection(key)) {
                    cs.createSection(key);
                }
                
                custom = cs.getConfigurationSection(key);
                
                // When the flag is false, an id that is not an int is replaced by bid, so a string
                // id is overwritten with a number.
                if (!custom.isInt("id") && !materialNoIdSystem) {
                    custom.set("id", bid);
                }
                // When the flag is true, an id that is not a string, including an int, is replaced
                // by the fixed prefix followed by bid; for key "7" that gives
                // "SERVER_PENETRATOR_7". Only one of these two branches applies in a given run.
                if (!custom.isString("id") && materialNoIdSystem) {
                    custom.set("id", "SERVER_PENETRATOR_" + bid);
                }
                
                // The data and damage defaults use -1, the same value the sample entries use for
                // those keys.
                if (!custom.isInt("data")) {
                    custom.set("data", -1);
                }
                
                if (!custom.isInt("damage")) {
                    custom.set("damage", -1);
                }
                
                if (!custom.isBoolean("place")) {
                    custom.set("place", false);
                }
                if (!custom.isBoolean("break")) {
                    custom.set("break", false);
                }
                if (!custom.isBoolean("craft")) {
                    custom.set("craft", false);
                }
                
                if (!custom.isBoolean("inventory")) {
                    custom.set("inventory", false);
                }
                
                if (!custom.isBoolean("pickup")) {
                    custom.set("pickup", false);
                }
                if (!custom.isBoolean("drop")) {
                    custom.set("drop", false);
                }
                
                if (!custom.isBoolean("interact-item")) {
                    custom.set("interact-item", false);
                }
                if (!custom.isBoolean("interact-block")) {
                    custom.set("interact-block", false);
                }
                
                //взрыв/пожар
                if (!custom.isBoolean("explode")) {
                    custom.set("explode", false);
                }
                if (!custom.isBoolean("burn")) {
                    custom.set("burn", false);
                }
                
                //Координаты
                if (!custom.isBoolean("coords-black-list")) {
                    // Coordinate limits default to a blacklist that covers the widest x and z
                    // range these keys can take.
                    custom.set("coords-black-list", true);
                }
                // -Integer.MAX_VALUE is -2147483647, one above Integer.MIN_VALUE, so the default x
                // and z span is -2147483647 to 2147483647.
                if (!custom.isInt("min-x")) {
                    custom.set("min-x", -Integer.MAX_VALUE);
                }
                if (!custom.isInt("max-x")) {
                    custom.set("max-x", Integer.MAX_VALUE);
                }
                if (!custom.isInt("min-z")) {
                    custom.set("min-z", -Integer.MAX_VALUE);
                }
                if (!custom.isInt("max-z")) {
                    custom.set("max-z", Integer.MAX_VALUE);
                }
                // The y bounds default to -1 on both ends rather than to a wide range like x and
                // z.
                if (!custom.isInt("min-y")) {
                    custom.set("min-y", -1);
                }
                if (!custom.isInt("max-y")) {
                    custom.set("max-y", -1);
                }
                
                // блеклист биомов
                if (!custom.isBoolean("biomes-black-list")) {
                    // The biome and world filters default to blacklist mode with empty lists.
                    custom.set("biomes-black-list", true);
                }
                if (!custom.isList("biomes")) {
                    custom.set("biomes", new ArrayList<>());
                }
                
                // блеклист миров
                if (!custom.isBoolean("worlds-black-list")) {
                    custom.set("worlds-black-list", true);
                }
                if (!custom.isList("worlds")) {
                    custom.set("worlds", new ArrayList<>());
                }
            }
        }
    }
    
    /**
     * Writes one sample group called "test" with type, inventory and interact flags equal to the
     * RepairListConfig defaults, and a list section holding two entries keyed "1" and "2".
     */
    public void SetDefaultListConfig(FileConfiguration config) {
        
        // createSection replaces anything already at "test", but Init calls this only for a newly
        // created, empty file.
        ConfigurationSection cs1 = config.createSection("test");
        ConfigurationSection cs2;
        
        cs2 = cs1.createSection("type");
        
        cs2.set("place", true);
        cs2.set("break", true);
        cs2.set("craft", true);
        
        cs2.set("pickup", true);
        cs2.set("drop", true);
        
        cs2.set("block-burn", true);
        cs2.set("block-explode", true);
        
        cs2 = cs1.createSection("inventory");
        
        cs2.set("content", true);
        cs2.set("delete", false);
        
        cs2 = cs1.createSection("interact");
        
        cs2.set("left-item", true);
        cs2.set("right-item", true);
        cs2.set("left-block", false);
        cs2.set("right-block", true);
        
        // cs1 is reassigned to the inner list section, so the next two entries are created under
        // test.list and not at the group level.
        cs1 = cs1.createSection("list");
        
        // Each list entry has the same id, data and damage keys as a configurable.yml rule; the
        // first one leaves data at -1.
        cs2 = cs1.createSection("1");

        cs2.set("id", 1);
        cs2.set("data", -1);
        cs2.set("damage", -1); 
        
        cs2 = cs1.createSection("2");

        // The second entry sets a concrete data value of 7 instead of -1.
        cs2.set("id", 35);
        cs2.set("data", 7);
        cs2.set("damage", -1); 
        
    }
    
    /**
     * Writes three sample entities: cow, with every flag false and a biome list of PLAINS;
     * creeper, with lava, lighting-strike, explode and burn true; and villager, with every flag
     * true. Each gets all fourteen keys that RepairEntityConfig checks, so the repair that follows
     * leaves them unchanged.
     */
    public void SetDefaultEntityConfig(FileConfiguration config) {
        
        ConfigurationSection cs = config.getRoot();
        ConfigurationSection custom;
        
        // The section is created and then fetched again by name; later keys are written into the
        // fetched section.
        cs.createSection("cow");
        custom = cs.getConfigurationSection("cow");
        
        custom.set("type", "cow");
        
        custom.set("attack", false);
        custom.set("projectile", false);
        custom.set("contact", false);
        custom.set("drowning", false);
        custom.set("interact", false);
        custom.set("lava", false);
        custom.set("lighting-strike", false);
        custom.set("magic", false);
        custom.set("poison", false);
        custom.set("suffocation", false);
        
        custom.set("explode", false);
        custom.set("burn", false);
            
        List<String> bb = new ArrayList<>();
        bb.add("PLAINS");
        custom.set("biomes", bb);
        
        cs.createSection("creeper");
        custom = cs.getConfigurationSection("creeper");
        
        custom.set("type", "creeper");
        
        custom.set("attack", false);
        custom.set("projectile", false);
        custom.set("contact", false);
        custom.set("drowning", false);
        custom.set("interact", false);
        custom.set("lava", true);
        custom.set("lighting-strike", true);
        custom.set("magic", false);
        custom.set("poison", false);
        custom.set("suffocation", false);
        
        custom.set("explode", true);
        custom.set("burn", true);
            
        // An empty biomes list is still written so the entry already has the list type that
        // RepairEntityConfig expects.
        custom.set("biomes", new ArrayList<>());
        
        cs.createSection("villager");
        custom = cs.getConfigurationSection("villager");
        
        custom.set("type", "villager");
        
        custom.set("attack", true);
        custom.set("projectile", true);
        custom.set("contact", true);
        custom.set("drowning", true);
        custom.set("interact", true);
        custom.set("lava", true);
        custom.set("lighting-strike", true);
        custom.set("magic", true);
        custom.set("poison", true);
        custom.set("suffocation", true);
        
        custom.set("explode", true);
        custom.set("burn", true);
            
        custom.set("biomes", new ArrayList<>());
        
    }
    
    /**
     * Writes six sample rules, grass, dirt, woodOak, woodJungle, woodBirch and woodSpruce, each
     * with every key that RepairConfigurable checks, so repair adds nothing when
     * materialNoIdSystem is false. The rules differ only in id, data, action flags, coordinates
     * and biome filters.
     */
    public void SetDefaultConfigurable(FileConfiguration config) {
        
        ConfigurationSection cs = config.getRoot();
        ConfigurationSection custom;
        
        //GRASS
        
        custom = cs.createSection("grass");
        
        // Int ids are written here whatever the material-id-system setting is; RepairConfigurable
        // then decides whether to keep them or replace them.
        custom.set("id", 2);
        custom.set("data", -1);
        custom.set("damage", -1);
        
        custom.set("place", true);
        custom.set("break", true);
        custom.set("craft", false);
        
        custom.set("inventory", false);
        
        custom.set("pickup", true);
        custom.set("drop", true);
        
        custom.set("interact-item", false);
        custom.set("interact-block", false);
        
        custom.set("explode", false);
        custom.set("burn", false);
        
        custom.set("coords-black-list", true);
        custom.set("min-x", -Integer.MAX_VALUE);
        custom.set("max-x", Integer.MAX_VALUE);
        custom.set("min-z", -Integer.MAX_VALUE);
        custom.set("max-z", Integer.MAX_VALUE);
        custom.set("min-y", -1);
        custom.set("max-y", -1);
        // Grass uses biome blacklist mode with DESERT and FOREST listed.
        custom.set("biomes-black-list", true);
        
        List<String> bb = new ArrayList<>();
        bb.add("DESERT");
        bb.add("FOREST");
        custom.set("biomes", bb);
        
        custom.set("worlds-black-list", true);
        custom.set("worlds", new ArrayList<>());
        
        //DIRT
        
        custom = cs.createSection("dirt");
        
        custom.set("id", 3);
        custom.set("data", -1);
        custom.set("damage", -1);
        
        custom.set("place", false);
        custom.set("break", false);
        custom.set("craft", false);
        
        custom.set("inventory", false);
        
        custom.set("pickup", false);
        custom.set("drop", false);
        
        custom.set("interact-item", true);
        custom.set("interact-block", true);
        
        custom.set("explode", false);
        custom.set("burn", false);
        
        custom.set("coords-black-list", true);
        custom.set("min-x", -Integer.MAX_VALUE);
        custom.set("max-x", Integer.MAX_VALUE);
        custom.set("min-z", -Integer.MAX_VALUE);
        custom.set("max-z", Integer.MAX_VALUE);
        custom.set("min-y", -1);
        custom.set("max-y", -1);
        // Dirt switches biomes-black-list to false while listing PLAINS and SWAMPLAND; it is the
        // only sample with that flag false.
        custom.set("biomes-black-list", false);
        
        bb = new ArrayList<>();
        bb.add("PLAINS");
        bb.add("SWAMPLAND");
        custom.set("biomes", bb);
        
        custom.set("worlds-black-list", true);
        custom.set("worlds", new ArrayList<>());
        
        //WoodOak
        
        custom = cs.createSection("woodOak");
        
        // The four wood rules share id 5 and are told apart only by their data values 0, 3, 2 and
        // 1.
        custom.set("id", 5);
        custom.set("data", 0);
        custom.set("damage", -1);
        
        custom.set("place", false);
        custom.set("break", false);
        custom.set("craft", true);
        
        custom.set("inventory", false);
        
        custom.set("pickup", false);
        custom.set("drop", false);
        
        custom.set("interact-item", false);
        custom.set("interact-block", false);
        
        custom.set("explode", true);
        custom.set("burn", false);
        
        custom.set("coords-black-list", true);
        custom.set("min-x", -Integer.MAX_VALUE);
        custom.set("max-x", Integer.MAX_VALUE);
        custom.set("min-z", -Integer.MAX_VALUE);
        custom.set("max-z", Integer.MAX_VALUE);
        custom.set("min-y", -1);
        custom.set("max-y", -1);
        custom.set("biomes-black-list", true);
        
        custom.set("biomes", new ArrayList<>());
        
        custom.set("worlds-black-list", true);
        custom.set("worlds", new ArrayList<>());
        
        //WoodJungle
        
        custom = cs.createSection("woodJungle");
        
        custom.set("id", 5);
        // woodJungle is the only sample with inventory true, and it also sets burn true.
        custom.set("data", 3);
        custom.set("damage", -1);
        
        custom.set("place", false);
        custom.set("break", false);
        custom.set("craft", false);
        
        custom.set("inventory", true);
        
        custom.set("pickup", false);
        custom.set("drop", false);
        
        custom.set("interact-item", false);
        custom.set("interact-block", false);
        
        custom.set("explode", false);
        custom.set("burn", true);
        
        custom.set("coords-black-list", true);
        custom.set("min-x", -Integer.MAX_VALUE);
        custom.set("max-x", Integer.MAX_VALUE);
        custom.set("min-z", -Integer.MAX_VALUE);
        custom.set("max-z", Integer.MAX_VALUE);
        custom.set("min-y", -1);
        custom.set("max-y", -1);
        custom.set("biomes-black-list", true);
        
        custom.set("biomes", new ArrayList<>());
        
        custom.set("worlds-black-list", true);
        custom.set("worlds", new ArrayList<>());
        
        //WoodBirch
        
        custom = cs.createSection("woodBirch");
        
        custom.set("id", 5);
        custom.set("data", 2);
        custom.set("damage", -1);
        
        custom.set("place", false);
        custom.set("break", false);
        custom.set("craft", false);
        
        custom.set("inventory", false);
        
        custom.set("pickup", false);
        custom.set("drop", false);
        
        custom.set("interact-item", false);
        custom.set("interact-block", false);
        
        custom.set("explode", false);
        custom.set("burn", false);
        
        custom.set("coords-black-list", true);
        custom.set("min-x", -Integer.MAX_VALUE);
        custom.set("max-x", Integer.MAX_VALUE);
        custom.set("min-z", -Integer.MAX_VALUE);
        custom.set("max-z", Integer.MAX_VALUE);
        // woodBirch is the only sample with a set y range, 0 to 64, instead of the -1 defaults.
        custom.set("min-y", 0);
        custom.set("max-y", 64);
        custom.set("biomes-black-list", true);
        
        custom.set("biomes", new ArrayList<>());
        
        custom.set("worlds-black-list", true);
        custom.set("worlds", new ArrayList<>());
        
        //WoodSpruce
        
        custom = cs.createSection("woodSpruce");
        
        custom.set("id", 5);
        custom.set("data", 1);
        custom.set("damage", -1);
        
        custom.set("place", false);
        custom.set("break", false);
        custom.set("craft", false);
        
        custom.set("inventory", false);
        
        custom.set("pickup", true);
        custom.set("drop", true);
        
        custom.set("interact-item", false);
        custom.set("interact-block", false);
        
        custom.set("explode", false);
        custom.set("burn", false);
        
        custom.set("coords-black-list", true);
        // woodSpruce narrows x and z to start at 0 while keeping Integer.MAX_VALUE as the upper
        // bound.
        custom.set("min-x", 0);
        custom.set("max-x", Integer.MAX_VALUE);
        custom.set("min-z", 0);
        custom.set("max-z", Integer.MAX_VALUE);
        custom.set("min-y", -1);
        custom.set("max-y", -1);
        custom.set("biomes-black-list", true);
        
        custom.set("biomes", new ArrayList<>());
        
        custom.set("worlds-black-list", true);
        custom.set("worlds", new ArrayList<>());
    }
}
