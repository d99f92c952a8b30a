// Stand-in for the Bukkit API (the real one comes with the server): a section of a YAML config.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keys in insertion order; a dotted path walks nested sections.
 */
public class ConfigurationSection {

    protected final Map<String, Object> map = new LinkedHashMap<String, Object>();
    private final ConfigurationSection parent;

    protected ConfigurationSection() {
        parent = null;
    }

    protected ConfigurationSection(ConfigurationSection parent) {
        this.parent = parent;
    }

    public ConfigurationSection getRoot() {
        return parent == null ? this : parent.getRoot();
    }

    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<String>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            keys.add(e.getKey());
            if (deep && e.getValue() instanceof ConfigurationSection) {
                for (String k : ((ConfigurationSection) e.getValue()).getKeys(true)) {
                    keys.add(e.getKey() + "." + k);
                }
            }
        }
        return keys;
    }

    /** The section that holds the last part of the path, made on the way when create is true. */
    private ConfigurationSection holder(String path, boolean create) {
        ConfigurationSection cs = this;
        String[] parts = path.split("\\.", -1);
        for (int i = 0; i < parts.length - 1; i++) {
            Object o = cs.map.get(parts[i]);
            if (!(o instanceof ConfigurationSection)) {
                if (!create) {
                    return null;
                }
                o = new ConfigurationSection(cs);
                cs.map.put(parts[i], o);
            }
            cs = (ConfigurationSection) o;
        }
        return cs;
    }

    private static String last(String path) {
        return path.substring(path.lastIndexOf('.') + 1);
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    public Object get(String path) {
        if (path.isEmpty()) {
            return this;
        }
        ConfigurationSection cs = holder(path, false);
        return cs == null ? null : cs.map.get(last(path));
    }

    public void set(String path, Object value) {
        ConfigurationSection cs = holder(path, value != null);
        if (cs == null) {
            return;
        }
        if (value == null) {
            cs.map.remove(last(path));
        } else if (value instanceof Map) {
            cs.createSection(last(path), (Map<?, ?>) value);
        } else {
            cs.map.put(last(path), value);
        }
    }

    public ConfigurationSection createSection(String path) {
        ConfigurationSection cs = holder(path, true);
        ConfigurationSection section = new ConfigurationSection(cs);
        cs.map.put(last(path), section);
        return section;
    }

    public ConfigurationSection createSection(String path, Map<?, ?> values) {
        ConfigurationSection section = createSection(path);
        for (Map.Entry<?, ?> e : values.entrySet()) {
            section.set(String.valueOf(e.getKey()), e.getValue());
        }
        return section;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object o = get(path);
        return o instanceof ConfigurationSection ? (ConfigurationSection) o : null;
    }

    public boolean isConfigurationSection(String path) {
        return get(path) instanceof ConfigurationSection;
    }

    public boolean isString(String path) {
        return get(path) instanceof String;
    }

    public boolean isInt(String path) {
        return get(path) instanceof Integer;
    }

    public boolean isLong(String path) {
        return get(path) instanceof Long;
    }

    public boolean isDouble(String path) {
        return get(path) instanceof Double;
    }

    public boolean isBoolean(String path) {
        return get(path) instanceof Boolean;
    }

    public boolean isList(String path) {
        return get(path) instanceof List;
    }

    /** The value's text; null for none or a section. */
    public String getString(String path) {
        Object o = get(path);
        // A section gives null here, while Bukkit's MemorySection returns the text of any non-null
        // value, a section included.
        return o == null || o instanceof ConfigurationSection ? null : o.toString();
    }

    public int getInt(String path) {
        Object o = get(path);
        return o instanceof Number ? ((Number) o).intValue() : 0;
    }

    public boolean getBoolean(String path) {
        Object o = get(path);
        return o instanceof Boolean ? (Boolean) o : false;
    }

    public List<?> getList(String path) {
        Object o = get(path);
        return o instanceof List ? (List<?>) o : null;
    }

    /** The list's scalar entries as text; a missing list gives an empty one. */
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<String>();
        List<?> l = getList(path);
        if (l != null) {
            for (Object o : l) {
                if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) {
                    list.add(o.toString());
                }
            }
        }
        return list;
    }

    /** Nested sections as plain maps, for the YAML writer. */
    protected Map<String, Object> toMap() {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            Object v = e.getValue();
            m.put(e.getKey(), v instanceof ConfigurationSection ? ((ConfigurationSection) v).toMap() : v);
        }
        return m;
    }
}
