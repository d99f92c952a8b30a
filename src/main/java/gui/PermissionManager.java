package gui;

import java.awt.Frame;
import java.awt.TextArea;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Lists the permission nodes that the plug-in checks for one editor's file, as permissions.yml
 * names them.
 */
public class PermissionManager {
    /**
     * The editor's section in permissions.yml and localisation.yml.
     */
    private final String name;

    public PermissionManager(String name) {
        this.name = name;
    }

    /**
     * Opens a new window on each call: a line per node, after its key's label.
     */
    public void init() {
        Frame frame = new Frame(localisation.getLocalName("menu", "permissions") + " " + localisation.getLocalName("menu", name));
        TextArea text = new TextArea();
        text.setEditable(false);
        for (String key : localisation.getPermissions(name)) {
            text.append(localisation.getLocalName(name, key) + " " + localisation.getPermission(name, key) + "\n");
        }
        frame.add(text);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                frame.dispose();
            }
        });
        frame.setSize(500, 300);
        frame.setVisible(true);
    }
}
