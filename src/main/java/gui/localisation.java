/*
 * Loads two YAML files once in a static initializer and answers text lookups from them: labels,
 * tooltip hints, error texts and permission strings. Each file is read from the working directory
 * when present there, otherwise from the resource beside this class. Each lookup returns a fixed
 * fallback text when the section or key is missing, except getPermissions, which returns null.
 */
package gui;

import java.io.File;
import java.io.InputStream;
import java.util.Set;

import javax.swing.JOptionPane;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class localisation {
    private static FileConfiguration lang;
    private static FileConfiguration perms;
    static {
        File root = new File(System.getProperty("user.dir") + File.separator + "localisation.yml");
        if (root.exists())
            lang = YamlConfiguration.loadConfiguration(root);
        else {
            InputStream is = localisation.class.getResourceAsStream("localisation.yml");
            lang = YamlConfiguration.loadConfiguration(is);
        }
        root = new File(System.getProperty("user.dir") + File.separator + "permissions.yml");
        if (root.exists())
            perms = YamlConfiguration.loadConfiguration(root);
        else {
            InputStream is = localisation.class.getResourceAsStream("permissions.yml");
            perms = YamlConfiguration.loadConfiguration(is);
        }        
    }
    
    /**
     * Labels are looked up as config.name, and a missing entry falls back to the key plus a colon,
     * e.g. "drop" becomes "drop:".
     */
    public static String getLocalName(String config, String name) {
        if (lang.isConfigurationSection(config) && lang.getConfigurationSection(config).isString(name)) {
            return lang.getConfigurationSection(config).getString(name);
        } else {
            return name + ":";
        }
    }
    
    /**
     * Hints live one level deeper, under hint.config.name, and each of the three levels is checked
     * before reading.
     */
    public static String getHint(String config, String name) {
        if (lang.isConfigurationSection("hint") && lang.getConfigurationSection("hint").isConfigurationSection(config) && lang.getConfigurationSection("hint").getConfigurationSection(config).isString(name)) {
            return lang.getConfigurationSection("hint").getConfigurationSection(config).getString(name);
        } else {
            return "Tooltip is not found";
        }
    }
    
    public static String getErrorText(String name) {
        if (lang.isConfigurationSection("error") && lang.getConfigurationSection("error").isString(name)) {
            return lang.getConfigurationSection("error").getString(name);
        } else {
            return "Unkown error.";
        }
    }
    
    public static String getPermission(String config, String name) {
        if (perms.isConfigurationSection(config) && perms.getConfigurationSection(config).isString(name)) {
            return perms.getConfigurationSection(config).getString(name);
        } else {
            return "Such permission not found.";
        }
    }
    
    /**
     * getKeys(true) lists keys at all depths, so a section holding "a" with child "b" yields both
     * "a" and "a.b".
     */
    public static Set<String> getPermissions(String config) {
        if (perms.isConfigurationSection(config))
            return perms.getConfigurationSection(config).getKeys(true);
        else return null;
    }

    /**
     * The dialog title is itself looked up as the error text "framename", so it also falls back to
     * "Unkown error." when missing.
     */
    public static void errorMSG(String name) {
        JOptionPane.showMessageDialog(null, getErrorText(name), getErrorText("framename"), JOptionPane.ERROR_MESSAGE);
    }
}
