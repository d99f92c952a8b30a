/*
 * Hooks crafting and inventory-click events into the server and cancels them when the owning
 * plugin's permission check refuses the item involved. An init call registers only the executors
 * that the plugin's settings enable. Each executor casts the clicker to Player and asks the plugin
 * for a verdict on the item. On refusal it sends a red translated message and cancels the event.
 */
package plugin;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventException;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.EventExecutor;
import org.bukkit.plugin.PluginManager;

public class newListener {

    private final Blocker plugin;
    public CraftItem crafter;
    public InventoryClick inventorer;

    /**
     * Asks plugin.canPlayer for a verdict. 1 means allowed; any other value sends the translated
     * red text for the msg key and returns false. The three overloads differ only in the kind of
     * target passed.
     */
    private static boolean message(Blocker plugin, Player p, String msg, Block block, String type) {
        byte value = plugin.canPlayer(p, block, type);
        if (value != 1) {
            p.sendMessage(ChatColor.RED + plugin.lang.getText(msg));
        }
        return value == 1;
    }

    private static boolean message(Blocker plugin, Player p, String msg, Entity entity, String type) {
        byte value = plugin.canPlayer(p, entity, type);
        if (value != 1) {
            p.sendMessage(ChatColor.RED + plugin.lang.getText(msg));
        }
        return value == 1;
    }

    private static boolean message(Blocker plugin, Player p, String msg, ItemStack item, String type) {
        byte value = plugin.canPlayer(p, item, type);
        if (value != 1) {
            p.sendMessage(ChatColor.RED + plugin.lang.getText(msg));
        }
        return value == 1;
    }

    /**
     * Checks the recipe's result item under the "craft" action and cancels the craft when refused.
     */
    public class CraftItem implements EventExecutor {

        private final Blocker plugin;

        public CraftItem(Blocker blocker) {
            plugin = blocker;
        }

        @Override
        public void execute(Listener listener, Event event) throws EventException {
            // Returns early unless the event name equals CraftItemEvent's simple name, ignoring
            // case, so the cast below only runs on a matching event.
            if (!event.getEventName().equalsIgnoreCase(CraftItemEvent.class.getSimpleName())) {
                return;
            }
            CraftItemEvent e = (CraftItemEvent) event;
            if (!message(plugin, (Player) e.getWhoClicked(), "craft", e.getRecipe().getResult(), "craft")) {
                e.setCancelled(true);
            }
        }
    }

    /**
     * Checks the clicked slot's item and the cursor item separately under invContent. Each refused
     * item cancels the click. When the plugin's invdel setting is on and the invDelete check also
     * refuses, that item is removed.
     */
    public class InventoryClick implements EventExecutor {

        private final Blocker plugin;

        public InventoryClick(Blocker blocker) {
            plugin = blocker;
        }

        @Override
        public void execute(Listener listener, Event event) throws EventException {
            if (!event.getEventName().equalsIgnoreCase(InventoryClickEvent.class.getSimpleName())) {
                return;
            }
            InventoryClickEvent e = (InventoryClickEvent) event;
            // An empty slot gives null here, and that case is skipped so canPlayer is never handed
            // a null item.
            if (e.getCurrentItem() != null) {
                if (!message(plugin, (Player) e.getWhoClicked(), "inventory-content", e.getCurrentItem(), "invContent")) {
                    // The cursor is cleared whenever the slot item is refused, before the
                    // invDelete check decides whether the slot item itself is removed.
                    e.setCursor(null);
                    if (plugin.invdel && plugin.canPlayer((Player) e.getWhoClicked(), e.getCurrentItem(), "invDelete") != 1) {
                        e.setCurrentItem(null);
                    }
                    e.setCancelled(true);
                }
            }
            // Runs regardless of the slot branch's outcome, so one click can produce messages for
            // both items.
            if (e.getCursor() != null) {
                if (!message(plugin, (Player) e.getWhoClicked(), "inventory-content", e.getCursor(), "invContent")) {
                    if (plugin.invdel && plugin.canPlayer((Player) e.getWhoClicked(), e.getCursor(), "invDelete") != 1) {
                        e.setCursor(null);
                    }
                    e.setCancelled(true);
                    ((Player) e.getWhoClicked()).sendMessage(ChatColor.RED + plugin.lang.getText("inventory-delete"));
                }
            }
        }
    }

    /**
     * Only stores the plugin; no events are registered until InitListeners runs.
     */
    public newListener(Blocker blocker) {
        plugin = blocker;
    }

    /**
     * Registers only the executors enabled by craft and invcont; the others stay null. Crafting
     * and clicks run at HIGHEST.
     */
    public void InitListeners() {
        PluginManager p = plugin.getServer().getPluginManager();
        if (plugin.craft) {
            crafter = new CraftItem(plugin);
            // The plugin's shared listener object is passed with this executor, which does the
            // actual handling, and the plugin is given as the registering owner.
            p.registerEvent(CraftItemEvent.class, plugin.listener, EventPriority.HIGHEST, crafter, plugin);
            Logger.getLogger(AllListener.class.getName()).log(Level.INFO, "Event " + CraftItemEvent.class.getName() + " successfuly hoocked!");
        }
        if (plugin.invcont) {
            inventorer = new InventoryClick(plugin);
            p.registerEvent(InventoryClickEvent.class, plugin.listener, EventPriority.HIGHEST, inventorer, plugin);
            Logger.getLogger(AllListener.class.getName()).log(Level.INFO, "Event " + InventoryClickEvent.class.getName() + " successfuly hoocked!");
        }
    }
}
