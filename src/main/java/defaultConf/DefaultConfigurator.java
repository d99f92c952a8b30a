/*
 * Creates and repairs four YAML files under a data folder: config.yml, configurable.yml, list.yml
 * and entitis.yml. Init takes each file through the same steps: FileSetup makes sure a regular
 * file exists, and a file created just then (other than config.yml) is filled from the bundled
 * resource of the same name. The file is then loaded, SetBaseConfig or a Repair method adds every
 * missing or mistyped key with a default, and the result is saved. Apart from the switches
 * SetBaseConfig turns off under the old event system, values of the right type are kept.
 * SetBaseConfig must run before RepairConfigurable, because it sets materialNoIdSystem, which
 * decides whether ids are written as numbers or strings.
 */
package defaultConf;

import gui.NumberField;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import plugin.Language;

public class DefaultConfigurator {

    /**
     * Holds config.yml's material-id-system flag; SetBaseConfig sets it and RepairConfigurable
     * reads it. It stays false when SetBaseConfig has not run on this instance.
     */
    private boolean materialNoIdSystem;

    /**
     * Deletes depth-first so that each directory is already empty when File.delete is called on
     * it, since File.delete does not remove a non-empty directory. A failed delete just returns
     * false, and the result is ignored.
     */
    public static void deleteDirectory(File file) {
        if (file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                File child = new File(file, children[i]);
                deleteDirectory(child);
            }
            file.delete();
        } else {
            //if file, then delete it
            file.delete();
        }
    }

    /**
     * Returns true when f had to be created, either because it was missing or because a directory
     * at that path was deleted first; it returns false for an existing regular file. A failing
     * createNewFile is logged, and true is still returned, so the caller goes on to write
     * defaults.
     */
    public static boolean FileSetup(File f) {
        if (!f.exists() || f.isDirectory()) {
            if (f.exists()) {
                deleteDirectory(f);
            }
            try {
                f.createNewFile();
            } catch (Exception ex) {
                Logger.getLogger(Language.class.getName()).log(Level.SEVERE, null, ex);
            }
            return true;
        }
        return false;

    }

    /**
     * Uses a LokiBlocker folder under the process working directory. An IOException is logged here
     * rather than passed on.
     */
    public void InitMain() {
        File root = new File(System.getProperty("user.dir") + File.separator + "LokiBlocker");
        try {
            Init(root);
        } catch (IOException ex) {
            Logger.getLogger(DefaultConfigurator.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * A save failure throws out of Init and leaves the files after it unprocessed. config.yml has
     * no bundled default, so all of its keys come from SetBaseConfig.
     */
    public void Init(File dataFolder) throws IOException {
        File f = new File(dataFolder, "config.yml");
        FileSetup(f);
        FileConfiguration config = YamlConfiguration.loadConfiguration(f);
        // This has to come before RepairConfigurable below, because it sets materialNoIdSystem.
        SetBaseConfig(config);
        config.save(f);

        f = new File(dataFolder, "configurable.yml");
        // Only a file created just now receives the bundled defaults, so an existing user file is
        // kept and only repaired.
        boolean fs = FileSetup(f);
        if (fs) {
            SetDefaultConfig(f, "configurable");
        }
        config = YamlConfiguration.loadConfiguration(f);
        RepairConfigurable(config);
        config.save(f);

        f = new File(dataFolder, "list.yml");
        fs = FileSetup(f);
        if (fs) {
            SetDefaultConfig(f, "list");
        }
        config = YamlConfiguration.loadConfiguration(f);
        RepairListConfig(config);
        config.save(f);

        f = new File(dataFolder, "entitis.yml");
        fs = FileSetup(f);
        if (fs) {
            SetDefaultConfig(f, "entitis");
        }
        config = YamlConfiguration.loadConfiguration(f);
        RepairEntityConfig(config);
        config.save(f);
    }

    /**
     * Each key is set only when it is absent or has the wrong type, so user choices survive
     * repeated runs. For example, enable: "yes" is a string, not a boolean, and would be reset to
     * true.
     */
    public void SetBaseConfig(FileConfiguration config) {
        ConfigurationSection cs;
        if (!config.isBoolean("enable")) {
            config.set("enable", true);
        }
        if (!config.isBoolean("material-id-system")) {
            config.set("material-id-system", false);
        }
        // When this is true, RepairConfigurable writes string ids, and NumberField receives the
        // negated value, false.
        materialNoIdSystem = config.getBoolean("material-id-system");
        NumberField.setIsId(!materialNoIdSystem);
        if (!config.isBoolean("old-event-system")) {
            config.set("old-event-system", false);
        }
        boolean oldEventSystem = config.getBoolean("old-event-system");

        if (!config.isConfigurationSection("force")) {
            config.createSection("force");
        }
        cs = config.getConfigurationSection("force");
        if (!cs.isBoolean("enable")) {
            cs.set("enable", false);
        }
        // With old-event-system on, force.enable is turned off even if the user set it to true;
        // the chat enable switch and entitys below follow the same rule.
        if (cs.getBoolean("enable") && oldEventSystem) {
            cs.set("enable", false);
        }
        // The default id-data list holds four id strings and is written only when the key is not a
        // list, so an emptied list stays empty.
        if (!cs.isList("id-data")) {
            List<String> s = new ArrayList<String>();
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

        // Inventory content and delete both default to true here, while the per-entry defaults in
        // the Repair methods set delete to false.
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

        // Pickup, drop, block-burn, block-explode and both piston switches default to false, while
        // place, break, craft and every interact switch default to true.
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
        if (!cs.isBoolean("left-entity")) {
            cs.set("left-entity", true);
        }
        if (!cs.isBoolean("right-entity")) {
            cs.set("right-entity", true);
        }

        if (!config.isBoolean("block-burn")) {
            config.set("block-burn", false);
        }
        if (!config.isBoolean("block-explode")) {
            config.set("block-explode", false);
        }

        if (!config.isConfigurationSection("piston")) {
            config.createSection("piston");
        }
        cs = config.getConfigurationSection("piston");
        if (!cs.isBoolean("push")) {
            cs.set("push", false);
        }
        if (!cs.isBoolean("drag")) {
            cs.set("drag", false);
        }


        if (!config.isConfigurationSection("chat")) {
            config.createSection("chat");
        }
        cs = config.getConfigurationSection("chat");
        if (!cs.isBoolean("enable")) {
            cs.set("enable", false);
        }
        if (cs.getBoolean("enable") && oldEventSystem) {
            cs.set("enable", false);
        }
        // Seeds two default words only when words is not a list, so a list the user emptied is
        // left empty.
        if (!cs.isList("words")) {
            List<String> ch = new ArrayList<String>();
            ch.add("админ");
            ch.add("котельная");
            cs.set("words", ch);
        }

        if (!config.isBoolean("entitys")) {
            config.set("entitys", true);
        }
        if (config.getBoolean("entitys") && oldEventSystem) {
            config.set("entitys", false);
        }
        if (!config.isBoolean("configurated")) {
            config.set("configurated", true);
        }
    }

    /**
     * Each top-level key of list.yml names one entry. A key whose value is not a section is
     * replaced by an empty section, then given type, inventory, interact and piston subsections
     * plus info and list. An empty file gets no iterations and is saved unchanged.
     */
    public void RepairListConfig(FileConfiguration config) {

        ConfigurationSection cs = config.getRoot();
        ConfigurationSection cs1;
        ConfigurationSection cs2;
        if (!cs.getKeys(false).isEmpty()) {
            for (String name : cs.getKeys(false)) {
                if (!cs.isConfigurationSection(name)) {
                    cs.createSection(name);
                }
                cs1 = cs.getConfigurationSection(name);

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

                // The per-entry inventory defaults are content true and delete false. Interact
                // left-block and left-entity default to false and the other interact switches to
                // true, while every type flag defaults to true.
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
                if (!cs2.isBoolean("left-entity")) {
                    cs2.set("left-entity", false);
                }
                if (!cs2.isBoolean("right-entity")) {
                    cs2.set("right-entity", true);
                }

                if (!cs1.isConfigurationSection("piston")) {
                    cs1.createSection("piston");
                }
                cs2 = cs1.getConfigurationSection("piston");
                if (!cs2.isBoolean("push")) {
                    cs2.set("push", false);
                }
                if (!cs2.isBoolean("drag")) {
                    cs2.set("drag", false);
                }

                if (!cs1.isBoolean("info")) {
                    cs1.set("info", true);
                }

                if (!cs1.isConfigurationSection("list")) {
                    cs1.createSection("list");
                }
                cs1 = cs1.getConfigurationSection("list");
            }
        }
    }

    /**
     * Each top-level key of entitis.yml is one entry, and type defaults to the key itself, so an
     * entry ZOMBIE gets type: ZOMBIE. Every boolean except info defaults to false, info defaults
     * to true, and biomes and worlds default to empty lists.
     */
    public void RepairEntityConfig(FileConfiguration config) {

        ConfigurationSection cs = config.getRoot();
        ConfigurationSection cs1;
        if (!cs.getKeys(false).isEmpty()) {
            for (String name : cs.getKeys(false)) {
                if (!cs.isConfigurationSection(name)) {
                    cs.createSection(name);
                }
                cs1 = cs.getConfigurationSection(name);

                // isString fails for a number as well, so a numeric type value is replaced with
                // the key name.
                if (!cs1.isString("type")) {
                    cs1.set("type", name);
                }
                if (!cs1.isBoolean("attack")) {
                    cs1.set("attack", false);
                }
                if (!cs1.isBoolean("projectile")) {
                    cs1.set("projectile", false);
                }
                if (!cs1.isBoolean("contact")) {
                    cs1.set("contact", false);
                }
                if (!cs1.isBoolean("drowning")) {
                    cs1.set("drowning", false);
                }
                if (!cs1.isBoolean("interact")) {
                    cs1.set("interact", false);
                }
                if (!cs1.isBoolean("lava")) {
                    cs1.set("lava", false);
                }
                if (!cs1.isBoolean("lighting-strike")) {
                    cs1.set("lighting-strike", false);
                }
                if (!cs1.isBoolean("magic")) {
                    cs1.set("magic", false);
                }
                if (!cs1.isBoolean("poison")) {
                    cs1.set("poison", false);
                }
                if (!cs1.isBoolean("suffocation")) {
                    cs1.set("suffocation", false);
                }
                if (!cs1.isBoolean("explode")) {
                    cs1.set("explode", false);
                }
                if (!cs1.isBoolean("burn")) {
                    cs1.set("burn", false);
                }

                if (!cs1.isBoolean("info")) {
                    cs1.set("info", true);
                }
                if (!cs1.isList("biomes")) {
                    cs1.set("biomes", new ArrayList<String>());
                }
                if (!cs1.isList("worlds")) {
                    cs1.set("worlds", new ArrayList<String>());
                }
            }
        }
    }

    /**
     * Numeric keys become the entry's id. Non-numeric keys get distinct negative ids counting down
     * from -1 in key order, so the keys "5", "door", "gate" yield 5, -1 and -2.
     */
    public void RepairConfigurable(FileConfiguration config) {
        ConfigurationSection cs = config.getRoot();
        ConfigurationSection cs1;
        int bid;
        if (!cs.getKeys(false).isEmpty()) {
            // Declared outside the loop so the countdown carries on from one non-numeric key to
            // the next, and no two of them share an id.
            int id = -1;
            for (String key : cs.getKeys(false)) {
                try {
                    bid = Integer.parseInt(key);
                } catch (Exception ex) {
                    bid = id;
                    id--;
                }
                if (!cs.isConfigurationSection(key)) {
                    cs.createSection(key);
                }
                ConfigurationSection custom = cs.getConfigurationSection(key);
                // With materialNoIdSystem false, an int id is kept and anything else becomes bid.
                // With it true, any id that is not a string, ints included, becomes
                // "SERVER_PENETRATOR_" + bid, for example SERVER_PENETRATOR_-1.
                if (!custom.isInt("id") && !materialNoIdSystem) {
                    custom.set("id", bid);
                }
                if (!custom.isString("id") && materialNoIdSystem) {
                    custom.set("id", "SERVER_PENETRATOR_" + bid);
                }
                // data and damage default to -1, and an existing int of any value is kept.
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

                if (!custom.isConfigurationSection("inventory")) {
                    custom.createSection("inventory");
                }
                cs1 = custom.getConfigurationSection("inventory");
                if (!cs1.isBoolean("content")) {
                    cs1.set("content", true);
                }
                if (!cs1.isBoolean("delete")) {
                    cs1.set("delete", false);
                }

                if (!custom.isBoolean("pickup")) {
                    custom.set("pickup", false);
                }
                if (!custom.isBoolean("drop")) {
                    custom.set("drop", false);
                }

                if (!custom.isConfigurationSection("interact")) {
                    custom.createSection("interact");
                }
                cs1 = custom.getConfigurationSection("interact");
                if (!cs1.isBoolean("left-item")) {
                    cs1.set("left-item", true);
                }
                if (!cs1.isBoolean("right-item")) {
                    cs1.set("right-item", true);
                }
                if (!cs1.isBoolean("left-block")) {
                    cs1.set("left-block", false);
                }
                if (!cs1.isBoolean("right-block")) {
                    cs1.set("right-block", true);
                }
                if (!cs1.isBoolean("left-entity")) {
                    cs1.set("left-entity", false);
                }
                if (!cs1.isBoolean("right-entity")) {
                    cs1.set("right-entity", true);
                }

                if (!custom.isBoolean("explode")) {
                    custom.set("explode", false);
                }
                if (!custom.isBoolean("burn")) {
                    custom.set("burn", false);
                }

                if (!custom.isConfigurationSection("piston")) {
                    custom.createSection("piston");
                }
                cs1 = custom.getConfigurationSection("piston");
                if (!cs1.isBoolean("push")) {
                    cs1.set("push", false);
                }
                if (!cs1.isBoolean("drag")) {
                    cs1.set("drag", false);
                }

                if (!custom.isBoolean("info")) {
                    custom.set("info", true);
                }

                if (!custom.isBoolean("coords-black-list")) {
                    custom.set("coords-black-list", true);
                }
                // The x and z ranges default to the widest span, from -Integer.MAX_VALUE
                // (-2147483647, one above Integer.MIN_VALUE) up to Integer.MAX_VALUE. The y bounds
                // both default to -1.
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
                if (!custom.isInt("min-y")) {
                    custom.set("min-y", -1);
                }
                if (!custom.isInt("max-y")) {
                    custom.set("max-y", -1);
                }
                // Each black-list flag defaults to true, with an empty list beside it.
                if (!custom.isBoolean("biomes-black-list")) {
                    custom.set("biomes-black-list", true);
                }
                if (!custom.isList("biomes")) {
                    custom.set("biomes", new ArrayList<String>());
                }
                if (!custom.isBoolean("worlds-black-list")) {
                    custom.set("worlds-black-list", true);
                }
                if (!custom.isList("worlds")) {
                    custom.set("worlds", new ArrayList<String>());
                }
            }
        }
    }

    /**
     * Copies a bundled YAML resource into config, replacing the empty file FileSetup just made. An
     * IOException from saving is logged, not thrown.
     */
    public void SetDefaultConfig(File config, String name) {

        try {
            // The name has no leading slash, so Class.getResourceAsStream resolves it next to this
            // class, in the defaultConf package.
            InputStream is = getClass().getResourceAsStream(name + ".yml");
            FileConfiguration res = YamlConfiguration.loadConfiguration(is);
            res.save(config);
        } catch (IOException ex) {
            Logger.getLogger(DefaultConfigurator.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
