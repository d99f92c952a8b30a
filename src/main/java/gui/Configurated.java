/*
 * Builds an AWT editor for a YAML configuration whose root holds named sections. Each key becomes
 * an input control, and the editor offers buttons to remove a top-level section or to add a new
 * one filled with defaults. subSection walks a ConfigurationSection recursively and picks each
 * control by the value's type. It names each control with the key's path, so the control can be
 * matched back to the config. The add and remove listeners change the shared FileConfiguration
 * directly: adding disposes the open window and rebuilds it through FromConfig, while removing
 * only takes the row out of main and revalidates.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;

public class Configurated extends ConfigGUI {

    public Configurated (File file) {
        super(file, "configurated");
    }
    
    public Configurated (File file, String name) {
        super(file, name);
    }
    
    /**
     * For each direct key of cs, builds one row panel with a 20-pixel indent strut and checks the
     * value's type in a fixed order: number, string, boolean, list, nested section. Control names
     * are keyPrefix plus key, so for root section "hoe" holding section "interact" the checkbox is
     * named "hoe.interact.left-item".
     */
    @Override
    protected void subSection(Panel parent, FileConfiguration config, ConfigurationSection cs, String keyPrefix) {
        for(String key : cs.getKeys(false)) {
            Component c = null;
            Label l = new Label();            
            l.setText(localisation.getLocalName(hintName, key));
            Panel p = new Panel();
            p.setName("r_tble_panel");
            p.setLayout(new FlowLayout(FlowLayout.LEFT));
            
            p.add(Box.createHorizontalStrut(20));
            if (cs.isInt(key) || cs.isDouble(key) || cs.isLong(key)) {
                // When isId is false, a numeric id is shown in a plain TextField without number
                // checking, matching the string id that AddMouseListener writes in that mode.
                if (key.equalsIgnoreCase("id") && !NumberField.isId) {
                    c = new TextField();
                    c.setName(keyPrefix + key);
                    ((TextField)c).setText(cs.getString(key));
                } else {
                    c = new NumberField();
                    c.setName(keyPrefix + key);
                    ((NumberField)c).setText(String.valueOf(cs.get(key)));
                }
            } else if (cs.isString(key) ) {
                c = new TextField();
                c.setName(keyPrefix + key);
                ((TextField)c).setText(cs.getString(key));
            } else if(cs.isBoolean(key)) {                
                c = new Checkbox();
                c.setName(keyPrefix + key);
                ((Checkbox)c).setState(cs.getBoolean(key));
            } else if (cs.isList(key)) {                
                // List controls get a ":" suffix instead of ".", e.g. "hoe.biomes:".
                c = listSection(cs.getList(key), keyPrefix + key + ":");
            } else if(cs.isConfigurationSection(key)) {               
                Panel group = new Panel();
                JLabel jl = new JLabel(key);
                jl.setVerticalAlignment(SwingConstants.TOP);
                jl.setText(localisation.getLocalName(hintName, key));
                jl.addMouseMotionListener(new HintListener(localisation.getHint(hintName, key)));
                group.setName("group");
                group.setLayout(new BorderLayout());
                Panel name = new Panel();
                name.add(jl);
                // Only sections directly under the root get a remove button, so deeper sections
                // can only be edited, not deleted.
                if (cs.equals(config.getRoot())) {
                    Button remove = new Button();
                    remove.setName(key + "#remover");
                    remove.setLabel(localisation.getLocalName(hintName, "remove") + " " + key);
                    // The listener is given the whole row panel p, so a click removes the label,
                    // controls and nested group together.
                    remove.addMouseListener(new RemoveMouseListener(p, key, config));
                    remove.setMaximumSize(new Dimension(Integer.MAX_VALUE, 24));
                    name.setLayout(new BoxLayout(name, BoxLayout.Y_AXIS));
                    name.add(remove);                
                    name.add(Box.createVerticalGlue());
                    p.setName(key);
                }
                Panel sub = new Panel();
                sub.setName("sub");
                sub.setLayout(new BoxLayout(sub, BoxLayout.Y_AXIS));
                // Recurses into the nested section with the prefix extended by "key.", e.g. prefix
                // "" and key "hoe" gives "hoe." for its children.
                subSection(sub, config, cs.getConfigurationSection(key), keyPrefix + key + ".");
                group.add(name, BorderLayout.WEST);
                group.add(sub, BorderLayout.CENTER);
                p.add(group);
            }
            // A nested section already shows its name inside its group panel, so the separate
            // label and control are added only for leaf values.
            if (!cs.isConfigurationSection(key)) {
                l.addMouseMotionListener(new HintListener(localisation.getHint(hintName, key)));
                p.add(l);
                p.add(c);
            }
            parent.add(p);
        }
        // The add row is built once, after all rows of the root section, so it sits at the bottom
        // of the top level and never inside nested groups.
        if (cs.equals(config.getRoot())) {
            Panel p = new Panel();
            p.setName("add_configured");
            Button add = new Button();
            TextField name = new TextField();
            initAddButtonListener(add, config, name);
            name.setName("#skip");
            p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
            p.add(add);
            p.add(name);
            parent.add(p);
        }
    }
    
    /**
     * Hook that subclasses override to attach a different add listener, so they can write their
     * own set of defaults for a new section.
     */
    protected void initAddButtonListener(Button b, FileConfiguration config, TextField name) {
        b.setName("add");
        b.setLabel(localisation.getLocalName(hintName, "add"));
        b.addMouseListener(new AddMouseListener(config, name));
    }
    
    /**
     * Deletes one top-level section both from the shown layout and from the configuration.
     */
    protected class RemoveMouseListener  extends MouseClickListener{
        private final Panel parent;
        private final String forRemove;
        private final FileConfiguration config;
        
        protected RemoveMouseListener (Panel p, String name, FileConfiguration config) {
            parent = p;
            forRemove = name;
            this.config = config;
        }

        @Override
        public void mouseClicked(MouseEvent e) {
                main.remove(parent);
                // Setting the top-level key to null removes the whole section from the
                // FileConfiguration, so it is dropped from the data as well as from the view.
                config.set(forRemove, null);
                // Revalidates the container above main so the layout closes the gap left by the
                // removed row.
                main.getParent().validate();
            }
        };
    
    
    /**
     * Creates a new root section, named by the text field, filled with default values, then
     * rebuilds the editor.
     */
    private class AddMouseListener  extends MouseClickListener{
        private final FileConfiguration config;
        private final TextField name;
        
        private AddMouseListener(FileConfiguration config, TextField name ) {
            this.config = config;
            this.name = name;
        }
        
        @Override
        public void mouseClicked(MouseEvent e) {
            if (name.getText().isEmpty()) {
                localisation.errorMSG("null-text");
                return;
            } else if (config.isConfigurationSection(name.getText().replaceAll("(\\.)", "-"))) {
                localisation.errorMSG("duplicate-text");
                return;
            }
            ConfigurationSection cs = config.getRoot();
            ConfigurationSection custom = cs.createSection(name.getText().replaceAll("(\\.)", "-"));
            // The id default follows the shared isId flag: numeric -1 when ids are numbers,
            // otherwise a string, matching how subSection shows the id field.
            if (NumberField.isId)
                custom.set("id", -1);
            else
                custom.set("id", "ANNIHILATION_HOE_");
            custom.set("data", -1);
            custom.set("damage", -1);
            custom.set("place", false);
            custom.set("break", false);
            custom.set("craft", false);
            custom.set("inventory", false);
            custom.set("pickup", false);
            custom.set("drop", false);
            // Dotted paths create a nested "interact" section inside the new section rather than
            // keys containing dots.
            custom.set("interact.left-item", false);
            custom.set("interact.right-item", false);
            custom.set("interact.left-block", false);
            custom.set("interact.right-block", false);
            custom.set("interact.left-entity", false);
            custom.set("interact.right-entity", false);
            custom.set("explode", false);
            custom.set("burn", false);
            custom.set("info", true);
            custom.set("coords-black-list", true);
            // -Integer.MAX_VALUE is Integer.MIN_VALUE + 1, paired with Integer.MAX_VALUE as the
            // upper bound.
            custom.set("min-x", -Integer.MAX_VALUE);
            custom.set("max-x", Integer.MAX_VALUE);
            custom.set("min-z", -Integer.MAX_VALUE);
            custom.set("max-z", Integer.MAX_VALUE);
            custom.set("min-y", -1);
            custom.set("max-y", -1);
            custom.set("biomes-black-list", true);
            custom.set("biomes", new ArrayList<String>());
            custom.set("worlds-black-list", true);
            custom.set("worlds", new ArrayList<String>());
            ((Frame)main.getParent().getParent()).dispose();
            FromConfig(config);
        }        
    }
}
