/*
 * Starts the tool by running the DefaultConfigurator setup, then shows a small frame with four
 * rows. Each row has a button that opens an editor for one YAML file under LokiBlocker in the
 * working directory and a button that opens a PermissionManager. Editor buttons work by
 * reflection: the listener stores the editor class's constructor and ConfigGUI's no-argument
 * FromConfig method, and each click creates a fresh editor and calls FromConfig on it. The pm
 * array is indexed like the rows, so row i's permission button opens pm[i].
 */
package gui;

import defaultConf.DefaultConfigurator;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

// <editor-fold desc="Main settings">
public class main {
    private Frame mainFrame;
    private ScrollPane mainPanel;
    private Panel mainPane, cfig, entity, list, conf;
    protected boolean idId = false;
    private PermissionManager[] pm;
    
    public static void main(String[] args) throws Exception {
        main cl = new main();
        cl.JustBegin();        
    }
    
    private void JustBegin() throws Exception {
        // One permission manager per row, in the same order as the four editor buttons.
        pm = new PermissionManager[4];
        new DefaultConfigurator().InitMain();

        mainFrame = new Frame(localisation.getLocalName("menu", "framename"));
        mainPanel = new ScrollPane();
        mainPane = new Panel();
        Panel[] Pannels = new Panel[4];
        // Slots 0 to 3 hold the editor buttons and slots 4 to 7 the permission buttons, with
        // Buttons[i+4] paired with row i.
        Button[] Buttons = new Button[8];
        Buttons[0] = new Button(localisation.getLocalName("menu", "config"));
        Buttons[1] = new Button(localisation.getLocalName("menu", "configurated"));
        Buttons[2] = new Button(localisation.getLocalName("menu", "entity"));
        Buttons[3] = new Button(localisation.getLocalName("menu", "list"));
        pm[0] = new PermissionManager("config");
        pm[1] = new PermissionManager("configurated");
        pm[2] = new PermissionManager("entity");
        pm[3] = new PermissionManager("list");
        for (int i = 0; i < 4; i++) {
            Pannels[i] = new Panel();
            Pannels[i].setLayout(new BorderLayout());
            Buttons[i].setMinimumSize(new Dimension(Integer.MAX_VALUE, 20));
            Buttons[i+4] = new Button(localisation.getLocalName("menu", "permissions"));
            Buttons[i+4].setMinimumSize(new Dimension(20, 20));
            Buttons[i+4].addMouseListener(new PermButtonListener(i));
            Pannels[i].setMinimumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
            Pannels[i].add(Buttons[i], BorderLayout.CENTER);
            Pannels[i].add(Buttons[i+4], BorderLayout.EAST);
            mainPane.add(Pannels[i]);
        }
        mainPane.setSize(300, 300);
        mainPane.setLayout(new GridLayout(4, 1));
        // Only the first row passes a name, so it uses the (File, String) constructor; the others
        // pass null and use the single-argument File constructors, which supply their own names.
        Buttons[0].addMouseListener(new MenuButtonListener(new File(new File(System.getProperty("user.dir") + File.separator + "LokiBlocker"), "config.yml"), ConfigGUI.class, "config"));
        Buttons[1].addMouseListener(new MenuButtonListener(new File(new File(System.getProperty("user.dir") + File.separator + "LokiBlocker"), "configurable.yml"), Configurated.class, null));
        Buttons[2].addMouseListener(new MenuButtonListener(new File(new File(System.getProperty("user.dir") + File.separator + "LokiBlocker"), "entitis.yml"), Entity.class, null));
        Buttons[3].addMouseListener(new MenuButtonListener(new File(new File(System.getProperty("user.dir") + File.separator + "LokiBlocker"), "list.yml"), CList.class, null));
        mainFrame.setSize(300, 300);
        mainPanel.add(mainPane);
        mainFrame.add(mainPanel);
        mainFrame.addWindowListener(new WindowListener(){

            @Override
            public void windowOpened(WindowEvent e) {
            }

            @Override
            public void windowClosing(WindowEvent e) {
                mainFrame.dispose();
            }

            @Override
            public void windowClosed(WindowEvent e) {
            }

            @Override
            public void windowIconified(WindowEvent e) {
            }

            @Override
            public void windowDeiconified(WindowEvent e) {
            }

            @Override
            public void windowActivated(WindowEvent e) {
            }

            @Override
            public void windowDeactivated(WindowEvent e) {
            }
        });
        mainFrame.setVisible(true);
    }
            
    private class MenuButtonListener extends MouseClickListener{
        private final String arg;
        private final File root;
        private final Constructor GUIConstr;
        private final Method FromConfig;
        /**
         * The constructor and method are resolved once, when the menu is built, so a class lacking
         * the needed constructor makes JustBegin throw before the frame is shown.
         */
        public MenuButtonListener(File file, Class guiClass, String name) throws Exception{
            arg = name;
            root = file;
            if (name != null) {
                GUIConstr = guiClass.getDeclaredConstructor(File.class, String.class);
            } else {
                GUIConstr = guiClass.getDeclaredConstructor(File.class);
            }
            // FromConfig is looked up on ConfigGUI, but invoking it on a subclass instance still
            // runs that subclass's override if it has one.
            FromConfig = ConfigGUI.class.getDeclaredMethod("FromConfig");
        }

        @Override
        public void mouseClicked(MouseEvent e) {
            System.out.println("Button push!");
            try {
                Object cgui;
                if (arg != null) {
                    cgui = GUIConstr.newInstance(root, arg);
                } else {
                    cgui = GUIConstr.newInstance(root);
                }
                FromConfig.invoke(cgui);
            } catch (Exception ex) {
                Logger.getLogger(main.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }            
    
    private class PermButtonListener extends MouseClickListener{
        private final int id;
        public PermButtonListener(int id) {
            this.id = id;
        }
        @Override
        public void mouseClicked(MouseEvent e) {
            // The id given at construction is the loop index i, so this opens the manager built
            // for the same row.
            pm[id].init();
        }        
    }
}
// </editor-fold>
