/*
 * Tests the AWT editors by opening launcher rows, changing fields found by their component names
 * and reading the saved YAML back. The rows used here are 0 config, 1 configurable.yml, 2
 * entitis.yml and 3 list. The names are the dotted paths that ConfigGUI gives its editors, with
 * ":" for list fields. Each test leaves windows open, so the After method closes them all.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.After;
import org.junit.Test;

import defaultConf.DefaultConfigurator;

public class EditorTest {

    @After
    public void close() {
        Gui.closeAll();
    }

    /** The first entry of a launcher row's file. */
    private static String first(int row) {
        // The row's file needs at least one top-level entry, or next() throws
        // NoSuchElementException.
        return Gui.file(LauncherTest.FILES[row]).getKeys(false).iterator().next();
    }

    @Test
    public void savedEditsAreInTheFile() throws Exception {
        Frame editor = Gui.open(1);
        String k = first(1);
        ((TextField) Gui.find(editor, k + ".data")).setText("5");
        Checkbox place = (Checkbox) Gui.find(editor, k + ".place");
        place.setState(!place.getState());
        // listSection names every field of the list path + ":" and adds one empty field last, so
        // filling that one grows the list by one. With two biomes there are three fields and the
        // saved list has three entries, "PLAINS" last.
        List<Component> biomes = Gui.named(editor, k + ".biomes:");
        ((TextField) biomes.get(biomes.size() - 1)).setText("PLAINS");
        Gui.click(Gui.find(editor, "save"));
        FileConfiguration saved = Gui.file("configurable.yml");
        // data is a NumberField holding text without a dot, so save writes Integer 5, and that
        // equals the 5 here.
        assertEquals(5, saved.get(k + ".data"));
        assertEquals(place.getState(), saved.get(k + ".place"));
        assertEquals(biomes.size(), saved.getList(k + ".biomes").size());
        assertEquals("PLAINS", saved.getList(k + ".biomes").get(biomes.size() - 1));
    }

    @Test
    public void addWithAnEmptyNameShowsAnErrorAndAddsNothing() throws Exception {
        Frame editor = Gui.open(3);
        // The empty-name branch returns before the window is disposed.
        assertEquals(localisation.getErrorText("null-text"), Gui.error(() -> Gui.click(Gui.find(editor, "add"))));
        // An add would have closed this window and opened a new one.
        assertTrue(editor.isDisplayable());
    }

    @Test
    public void addWithATakenNameShowsAnError() throws Exception {
        Frame editor = Gui.open(3);
        ((TextField) Gui.find(editor, "#skip")).setText(first(3));
        assertEquals(localisation.getErrorText("duplicate-text"), Gui.error(() -> Gui.click(Gui.find(editor, "add"))));
    }

    /**
     * Entities and lists get what DefaultConfigurator's repair gives an empty entry. A new
     * configurable entry gets the numeric id -1, edited as a number, since config.yml's
     * material-id-system is false.
     */
    @Test
    public void addMakesAnEntryWithTheEditorsDefaults() throws Exception {
        // Only rows 1 to 3 have an add button.
        for (int row = 1; row < 4; row++) {
            Frame editor = Gui.open(row);
            ((TextField) Gui.find(editor, "#skip")).setText("new");
            // The add disposes this window and FromConfig opens a new Frame, so the new entry is
            // saved from the window it opens.
            Frame added = Gui.opened(() -> Gui.click(Gui.find(editor, "add")));
            Gui.click(Gui.find(added, "save"));
            FileConfiguration saved = Gui.file(LauncherTest.FILES[row]);
            YamlConfiguration expected = new YamlConfiguration();
            expected.createSection("new");
            if (row == 1) {
                assertTrue(Gui.find(added, "new.id") instanceof NumberField);
                expected.set("new.id", -1);
            } else if (row == 2)
                new DefaultConfigurator().RepairEntityConfig(expected);
            else
                new DefaultConfigurator().RepairListConfig(expected);
            // getKeys(true) also lists section paths, which hold no value of their own, so only
            // leaves are compared.
            for (String key : expected.getKeys(true))
                if (!expected.isConfigurationSection(key))
                    assertEquals(key, expected.get(key), saved.get(key));
        }
    }

    @Test
    public void removeTakesAnEntryOffTheFormAndOutOfTheFile() throws Exception {
        Frame editor = Gui.open(2);
        String k = first(2);
        // The remover's name is no path in the file, so save ignores the button itself.
        Gui.click(Gui.find(editor, k + "#remover"));
        assertNull(Gui.find(editor, k + ".type"));
        Gui.click(Gui.find(editor, "save"));
        assertFalse(Gui.file("entitis.yml").contains(k));
    }

    /**
     * Resting the pointer on a key's label shows that key's hint. Entries and list items are
     * named by the user and have none.
     */
    @Test
    public void restingOnAKeysLabelShowsItsHint() throws Exception {
        String[] editors = {"config", "configurated", "entity", "list"};
        for (int row = 0; row < 4; row++) {
            Frame editor = Gui.open(row);
            for (String path : Gui.file(LauncherTest.FILES[row]).getKeys(true)) {
                // Entry names and items under a list's "list" section are skipped. "ores.list.a"
                // matches the pattern; "ores.list" does not, and its key "list" has a label.
                if (row > 0 && (!path.contains(".") || path.matches(".*\\.list\\.[^.]*")))
                    continue;
                // The key is the last part of the path: "k.interact.left-item" gives "left-item".
                String key = path.substring(path.lastIndexOf('.') + 1);
                String hint = Gui.hint(Gui.label(editor, localisation.getLocalName(editors[row], key)));
                assertEquals(path, localisation.getHint(editors[row], key), hint);
                assertNotEquals(path, "Tooltip is not found", hint);
            }
        }
    }

    @Test
    public void aNumberFieldLeftWithTextGetsItsValueBack() throws Exception {
        NumberField data = (NumberField) Gui.find(Gui.open(1), first(1) + ".data");
        String value = data.getText();
        // The NumberField's own focus listener is called directly, so no real focus change is
        // needed.
        FocusListener l = data.getFocusListeners()[0];
        l.focusGained(new FocusEvent(data, FocusEvent.FOCUS_GAINED));
        data.setText("abc");
        // Text that is no number brings the wrong-number error, and the text held when focus was
        // gained comes back.
        assertEquals(localisation.getErrorText("wrong-number"), Gui.error(() -> l.focusLost(new FocusEvent(data, FocusEvent.FOCUS_LOST))));
        assertEquals(value, data.getText());
        // A decimal is a number too: it is kept, and it is what comes back next time.
        data.setText("2.5");
        l.focusLost(new FocusEvent(data, FocusEvent.FOCUS_LOST));
        l.focusGained(new FocusEvent(data, FocusEvent.FOCUS_GAINED));
        data.setText("abc");
        Gui.error(() -> l.focusLost(new FocusEvent(data, FocusEvent.FOCUS_LOST)));
        assertEquals("2.5", data.getText());
    }
}
