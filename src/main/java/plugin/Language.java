/*
 * Loads user-facing messages from language.yml in the plugin data folder into a map and serves
 * them by key. The constructor makes sure the file exists as a regular file and seeds default
 * Russian messages when it has no top-level keys. It then caches every key and writes the file
 * back. getText answers from the cache; for an unknown key, nullText records a placeholder in both
 * the file and the cache.
 */
package plugin;

import java.io.File;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Language {

    private final Blocker plugin;
    
    /**
     * Filled once from the file's top-level keys and extended by nullText; it is not reread when
     * the file changes.
     */
    private HashMap<String, String> LangMap = new HashMap();
    
    public Language(Blocker blocker) {
        this.plugin = blocker;
        File f = new File(blocker.getDataFolder(), "language.yml");
        FileConfiguration lang;
        
        // A directory named language.yml is removed recursively and replaced by an empty file; a
        // failure to create that file is only logged.
        if (!f.exists() || f.isDirectory()) {
            if (f.exists()) {
                deleteDirectory(f);
            }
            try {
                f.createNewFile();
            } catch (Exception ex) {
                Logger.getLogger(Language.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        
        lang = YamlConfiguration.loadConfiguration(f);
        // Defaults are written only when the file has no top-level keys, so a file with even one
        // key keeps its own set, and any missing keys fall through to getText.
        if (lang.getKeys(false).isEmpty()) {
            lang.set("block-place",    "Устанавливать данный блок запрещено!");
            lang.set("block-break",    "Разрушать данный блок запрещено!");
            lang.set("block-damage",   "Ломать данный блок запрещено!");
            lang.set("craft",          "Данный крафт запрещён!");
            lang.set("inventory-content",      "Данный предмет запрещён!");
            lang.set("inventory-delete",      "Данный предмет запрещён!");
            lang.set("pickup",       "Данный предмет подбирать запрещено!");
            lang.set("drop",       "Данный предмет выбрасывать запрещено!");
            lang.set("item-left-click",     "Взаимодействие данным объектом запрещено!");
            lang.set("item-right-click",     "Взаимодействие данным объектом запрещено!");
            lang.set("block-left-click",     "Взаимодействие с данным объектом запрещено!");
            lang.set("block-right-click",     "Взаимодействие с данным объектом запрещено!");
            lang.set("entity-left-click",     "Взаимодействие данным объектом запрещено!");
            lang.set("entity-right-click",     "Взаимодействие данным объектом запрещено!");
            lang.set("entity-interact",     "С данным объектом запрещено взаимодействовать!");
            lang.set("entity-attack",     "Запрещено наносить урон!");
        }
        for (String s : lang.getKeys(false)) {
            LangMap.put(s, lang.getString(s));
        }
        // Saving writes the seeded defaults back so they appear in the file for editing.
        try {
            lang.save(f);
        } catch (Exception ex) {
            Logger.getLogger(Language.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * An unknown name goes through nullText first, so the second lookup returns the placeholder
     * text.
     */
    public String getText(String name) {
        if (LangMap.containsKey(name)) {
            return LangMap.get(name);
        }
        nullText(name);
        return LangMap.get(name);
    }
    
    /**
     * Reloads the file from disk before setting the key, so keys written by earlier calls or by
     * hand remain in the saved file alongside the new placeholder.
     */
    private void nullText(String name) {
        File f = new File(plugin.getDataFolder(), "language.yml");
        FileConfiguration lang;
        
        if (f.exists() && !f.isDirectory()) {
            lang = YamlConfiguration.loadConfiguration(f);
            lang.set(name, "Определите текст в файле языка!");
            LangMap.put(name, "Определите текст в файле языка!");
        } else {
            if (f.exists()) {
                deleteDirectory(f);
            }
            try {
                f.createNewFile();
            } catch (Exception ex) {
                Logger.getLogger(Language.class.getName()).log(Level.SEVERE, null, ex);
            }
            lang = YamlConfiguration.loadConfiguration(f);
            lang.set(name, "Определите текст в файле языка!");
            LangMap.put(name, "Определите текст в файле языка!");
        }
            
        try {
            lang.save(f);
        } catch (Exception ex) {
            Logger.getLogger(Language.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Children are removed before their parent because File.delete does not remove a directory
     * that still has entries.
     */
    private void deleteDirectory(File file) {
        if (file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                File child = new File(file, children[i]);
                deleteDirectory(child);
            }
            file.delete();
        } else {
            file.delete();
        }
    }
    
}
