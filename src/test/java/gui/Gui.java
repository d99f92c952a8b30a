package gui;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Drives the configurator as gui.main wires it, each launch in a new working folder.
 */
final class Gui {
    private static File dir;

    /** Starts gui.main in a new temporary user.dir and returns its launcher. */
    static Frame launch() throws Exception {
        dir = Files.createTempDirectory("gui").toFile();
        System.setProperty("user.dir", dir.getPath());
        return opened(() -> {
            try {
                main.main(new String[0]);
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        });
    }

    /** Launches and clicks the open button of launcher row 0 to 3; returns the editor. */
    static Frame open(int row) throws Exception {
        Button b = buttons(launch()).get(2 * row);
        return opened(() -> click(b));
    }

    /** One file of the folder the launcher wrote, read again. */
    static FileConfiguration file(String name) {
        return YamlConfiguration.loadConfiguration(new File(new File(dir, "LokiBlocker"), name));
    }

    /** The launcher's buttons in row order, each row's open button before its permissions one. */
    static List<Button> buttons(Container c) {
        List<Button> b = new ArrayList<Button>();
        for (Component e : all(c))
            if (e instanceof Button)
                b.add((Button) e);
        return b;
    }

    static List<Component> all(Container c) {
        List<Component> list = new ArrayList<Component>();
        for (Component e : c.getComponents()) {
            list.add(e);
            if (e instanceof Container)
                list.addAll(all((Container) e));
        }
        return list;
    }

    static List<String> names(Container c) {
        List<String> list = new ArrayList<String>();
        for (Component e : all(c))
            list.add(String.valueOf(e.getName()));
        return list;
    }

    /** The components under c named name, in form order. */
    static List<Component> named(Container c, String name) {
        List<Component> list = new ArrayList<Component>();
        for (Component e : all(c))
            if (name.equals(e.getName()))
                list.add(e);
        return list;
    }

    static Component find(Container c, String name) {
        List<Component> list = named(c, name);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The first label under c, AWT or Swing, that reads text. */
    static Component label(Container c, String text) {
        for (Component e : all(c))
            if (e instanceof Label && text.equals(((Label) e).getText()) || e instanceof JLabel && text.equals(((JLabel) e).getText()))
                return e;
        throw new AssertionError("no label " + text);
    }

    /** Moves the pointer onto label and off again; returns the text of the hint shown between. */
    static String hint(Component label) {
        label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_MOVED, 0, 0, 1, 1, 0, false));
        String text = null;
        for (Window w : Window.getWindows())
            if (w.isShowing() && !(w instanceof Frame))
                text = ((Label) w.getComponent(0)).getText();
        label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_EXITED, 0, 0, 1, 1, 0, false));
        return text;
    }

    static void click(Component c) {
        for (MouseListener l : c.getMouseListeners())
            l.mouseClicked(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
    }

    /** Runs action and returns the window it opened. */
    static Frame opened(Runnable action) {
        List<Frame> before = Arrays.asList(Frame.getFrames());
        action.run();
        for (Frame f : Frame.getFrames())
            if (f.isShowing() && !before.contains(f))
                return f;
        throw new AssertionError("no window opened");
    }

    /** Runs action, which shows a modal error, on its own thread; returns the text and closes it. */
    static String error(Runnable action) throws Exception {
        Thread t = new Thread(action);
        t.start();
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    String text = (String) ((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage();
                    w.dispose();
                    t.join(5000);
                    return text;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no error shown");
    }

    static void closeAll() {
        for (Window w : Window.getWindows())
            w.dispose();
    }
}
