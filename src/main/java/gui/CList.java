package gui;

import defaultConf.DefaultConfigurator;

import java.awt.Button;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.event.MouseEvent;
import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Editor for the list file. It keeps the parent's layout and changes only the defaults given to
 * a new section.
 */
public class CList extends Configurated {

    public CList (File file) {
        super(file, "list");
    }

    /**
     * Overridden so the add button uses this file's listener and its list defaults.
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
            config.getRoot().createSection(name.getText().replaceAll("(\\.)", "-"));
            // The repair fills the new, empty section with a list's defaults and leaves whole
            // lists as they are.
            new DefaultConfigurator().RepairListConfig(config);
            ((Frame)main.getParent().getParent()).dispose();
            FromConfig(config);
        }
    }
}
