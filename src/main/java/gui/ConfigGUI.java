package gui;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BoxLayout;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Base of the editors: one window per file, a row per key, and a save button that writes every
 * editor back under its name. The names are the keys' dotted paths, with ":" after a list's path.
 */
public class ConfigGUI {
    private final File file;
    /**
     * The editor's section in localisation.yml, for its labels and hints.
     */
    protected final String hintName;
    /**
     * The rows of the window shown last. It sits in a ScrollPane in the Frame, so
     * main.getParent().getParent() is the Frame.
     */
    protected Panel main;

    public ConfigGUI(File file, String name) {
        this.file = file;
        hintName = name;
    }

    /**
     * Package-private, as main looks it up by reflection on ConfigGUI.
     */
    void FromConfig() {
        FromConfig(YamlConfiguration.loadConfiguration(file));
    }

    /**
     * Opens a new window on config. The add buttons call it again after adding a section, so
     * config may hold more than the file does until it is saved.
     */
    protected void FromConfig(FileConfiguration config) {
        Frame frame = new Frame(localisation.getLocalName("menu", hintName));
        ScrollPane sp = new ScrollPane();
        main = new Panel();
        main.setLayout(new BoxLayout(main, BoxLayout.Y_AXIS));
        subSection(main, config, config.getRoot(), "");
        sp.add(main);
        frame.add(sp, BorderLayout.CENTER);
        Button save = new Button(localisation.getLocalName(hintName, "save"));
        save.setName("save");
        save.addMouseListener(new MouseClickListener() {
            @Override
            public void mouseClicked(MouseEvent e) {
                Map<String, List<String>> lists = new HashMap<String, List<String>>();
                save(main, config, lists);
                for (Map.Entry<String, List<String>> list : lists.entrySet()) {
                    config.set(list.getKey(), list.getValue());
                }
                try {
                    config.save(file);
                } catch (IOException ex) {
                    Logger.getLogger(ConfigGUI.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        });
        frame.add(save, BorderLayout.SOUTH);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                frame.dispose();
            }
        });
        frame.setSize(500, 600);
        frame.setVisible(true);
    }

    /**
     * Sets the value of each editor under c whose name is a path in config. That leaves out
     * "#skip", the names AWT makes up for unnamed components, and buttons and rows. The fields of
     * a list are gathered in lists, without the empty ones.
     */
    private void save(Container c, FileConfiguration config, Map<String, List<String>> lists) {
        for (Component e : c.getComponents()) {
            // Swing parts such as struts have no name at all.
            String name = String.valueOf(e.getName());
            if (name.endsWith(":") && config.isList(name.substring(0, name.length() - 1))) {
                List<String> list = lists.computeIfAbsent(name.substring(0, name.length() - 1), k -> new ArrayList<String>());
                if (!((TextField) e).getText().isEmpty())
                    list.add(((TextField) e).getText());
            } else if (config.get(name) == null) {
            } else if (e instanceof Checkbox) {
                config.set(name, ((Checkbox) e).getState());
            } else if (e instanceof NumberField) {
                String t = ((NumberField) e).getText();
                config.set(name, t.contains(".") ? (Object) Double.valueOf(t) : Integer.valueOf(t));
            } else if (e instanceof TextField) {
                config.set(name, ((TextField) e).getText());
            }
            if (e instanceof Container)
                save((Container) e, config, lists);
        }
    }

    /**
     * One row per key of cs: its label and an editor chosen by the value's type, named after the
     * key's path. A nested section's rows are grouped beside its label.
     */
    protected void subSection(Panel parent, FileConfiguration config, ConfigurationSection cs, String keyPrefix) {
        for (String key : cs.getKeys(false)) {
            Component c;
            if (cs.isConfigurationSection(key)) {
                Panel sub = new Panel();
                sub.setLayout(new BoxLayout(sub, BoxLayout.Y_AXIS));
                subSection(sub, config, cs.getConfigurationSection(key), keyPrefix + key + ".");
                c = sub;
            } else if (cs.isList(key)) {
                c = listSection(cs.getList(key), keyPrefix + key + ":");
            } else if (cs.isBoolean(key)) {
                c = new Checkbox(null, cs.getBoolean(key));
                c.setName(keyPrefix + key);
            } else {
                c = cs.isInt(key) || cs.isLong(key) || cs.isDouble(key) ? new NumberField() : new TextField();
                ((TextField) c).setText(String.valueOf(cs.get(key)));
                c.setName(keyPrefix + key);
            }
            Label l = new Label(localisation.getLocalName(hintName, key));
            l.addMouseMotionListener(new HintListener(localisation.getHint(hintName, key)));
            Panel p = new Panel(new FlowLayout(FlowLayout.LEFT));
            p.add(l);
            p.add(c);
            parent.add(p);
        }
    }

    /**
     * A field per entry of list and an empty one for a new entry, all named prefix. The save
     * writes their texts back as the list; emptied fields drop out.
     */
    protected Component listSection(List<?> list, String prefix) {
        Panel p = new Panel();
        p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
        List<Object> entries = new ArrayList<Object>(list);
        entries.add("");
        for (Object entry : entries) {
            TextField t = new TextField(String.valueOf(entry), 20);
            t.setName(prefix);
            p.add(t);
        }
        return p;
    }

    /**
     * Shows the hint in a small window beside the pointer while it is over the label. It is added
     * as a motion listener only, so on the first move it adds itself to hear the pointer leave.
     */
    protected class HintListener extends MouseAdapter {
        private final String hint;
        private Window tip;

        public HintListener(String hint) {
            this.hint = hint;
        }

        @Override
        public void mouseMoved(MouseEvent e) {
            if (tip != null)
                return;
            e.getComponent().removeMouseListener(this);
            e.getComponent().addMouseListener(this);
            tip = new Window((Frame) null);
            tip.setFocusableWindowState(false);
            tip.setBackground(SystemColor.info);
            tip.add(new Label(hint));
            tip.pack();
            tip.setLocation(e.getXOnScreen() + 12, e.getYOnScreen() + 12);
            tip.setVisible(true);
        }

        @Override
        public void mouseExited(MouseEvent e) {
            if (tip != null)
                tip.dispose();
            tip = null;
        }
    }
}
