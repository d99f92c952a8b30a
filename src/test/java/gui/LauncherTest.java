/*
 * Checks the launcher window that gui.main opens: its title, its four rows of buttons, the YAML
 * files it writes, and what each row's buttons open. Each test launches into a fresh temporary
 * folder. All windows are disposed after every test, so Gui.opened cannot take a frame left over
 * from an earlier test for a new one.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Frame;
import java.awt.TextArea;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class LauncherTest {
    /** The files of the launcher's rows, in row order. */
    static final String[] FILES = {"config.yml", "configurable.yml", "entitis.yml", "list.yml"};

    @After
    public void close() {
        Gui.closeAll();
    }

    @Test
    public void opensWithFourRowsAndWritesTheDefaultFiles() throws Exception {
        Frame launcher = Gui.launch();
        assertEquals(localisation.getLocalName("menu", "framename"), launcher.getTitle());
        // Eight buttons means four rows, each with an open button and a permissions button, which
        // is why the tests below index 2 * row and 2 * row + 1.
        assertEquals(8, Gui.buttons(launcher).size());
        for (String name : FILES)
            assertTrue(name, Gui.file(name).getKeys(false).size() > 0);
    }

    @Test
    public void eachOpenButtonShowsTheKeysOfItsFile() throws Exception {
        List<Button> buttons = Gui.buttons(Gui.launch());
        for (int row = 0; row < 4; row++) {
            Button b = buttons.get(2 * row);
            List<String> names = Gui.names(Gui.opened(() -> Gui.click(b)));
            // getKeys(true) also yields dotted nested keys. A key passes if a component bears its
            // name, that name plus a colon, or a name starting with key plus a dot.
            for (String key : Gui.file(FILES[row]).getKeys(true))
                assertTrue(key, names.contains(key) || names.contains(key + ":") || names.stream().anyMatch(n -> n.startsWith(key + ".")));
        }
    }

    @Test
    public void eachPermissionsButtonListsItsNodes() throws Exception {
        String[] nodes = {"lokiblocker.chat.allow.all", "lokiblocker.intRBlock.<id>", "lokiblocker.attack.<entity type>", "lokiblocker.list.<list name>"};
        List<Button> buttons = Gui.buttons(Gui.launch());
        for (int row = 0; row < 4; row++) {
            Button b = buttons.get(2 * row + 1);
            assertTrue(nodes[row], ((TextArea) Gui.opened(() -> Gui.click(b)).getComponent(0)).getText().contains(nodes[row]));
        }
    }
}
