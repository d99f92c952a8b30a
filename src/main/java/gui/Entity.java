/*
 * Edits the entity configuration with the same section-based editor as Configurated and reuses its
 * inherited subSection to build the controls. Only the add action differs: the overridden
 * initAddButtonListener attaches this file's AddMouseListener, which writes a different set of
 * default keys for a new root section.
 */
package gui;

import java.awt.Button;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;

public class Entity extends Configurated {

    public Entity (File file) {
        super(file, "entity");
    }

    /**
     * Overridden so the root add button uses this class's AddMouseListener, because Configurated's
     * listener is private and writes item defaults.
     */
    @Override
    protected void initAddButtonListener(Button b, FileConfiguration config, TextField name) {
        b.setName("add");
        b.setLabel(localisation.getLocalName(hintName, "add"));
        b.addMouseListener(new AddMouseListener(config, name));
    }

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
            // The type value is the section's name after dot replacement, so entering "a.b"
            // creates section "a-b" with type "a-b".
            custom.set("type", name.getText().replaceAll("(\\.)", "-"));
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
            custom.set("info", true);
            custom.set("biomes", new ArrayList<String>());
            custom.set("worlds", new ArrayList<String>());
            ((Frame)main.getParent().getParent()).dispose();
            FromConfig(config);
        }
    }
}
