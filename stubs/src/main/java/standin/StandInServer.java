// Stand-in game server (not a game): loads the plug-in named by plugin.yml on the classpath, then
// reads one player action a line from standard input, fires the matching event and prints what
// came of it. `help` lists the actions.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPistonRetractEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.event.world.ChunkPopulateEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Unlike a real Bukkit server, which loads every plug-in jar in its plugins folder and advances
 * ticks by itself about twenty times a second, this one enables only the single plug-in named by
 * the plugin.yml on its classpath. It moves time on, and so runs scheduled sync tasks, only when a
 * `tick` action is typed, and it fires events only for the actions read from standard input.
 */
public class StandInServer {

    static final String HELP = String.join("\n",
            "actions (item: id[:data] [durability]; block: x y z; world defaults to 'world'):",
            "  perm PLAYER NODE                       give a player a permission",
            "  block ID[:DATA] X Y Z [WORLD] [BIOME]  set a block",
            "  move PLAYER X Y Z [WORLD]              move a player",
            "  hold PLAYER ITEM | hold PLAYER none    put an item in a player's hand",
            "  place PLAYER ID[:DATA] X Y Z           place a block",
            "  break PLAYER X Y Z / damage PLAYER X Y Z",
            "  pickup PLAYER ITEM / drop PLAYER ITEM",
            "  click PLAYER left|right [X Y Z]        click in the air, or on a block",
            "  interact PLAYER TYPE / attack PLAYER TYPE   right-click or hit an entity by it",
            "  hurt TYPE CAUSE                        damage an entity by a cause (FIRE, LAVA...)",
            "  explode X Y Z [X Y Z ...]              explode these blocks",
            "  burn X Y Z",
            "  push X Y Z FACE [X Y Z ...]            a piston at X Y Z pushes these blocks",
            "  retract X Y Z FACE                     a piston draws back",
            "  craft PLAYER ITEM                      take the result of a recipe",
            "  inv PLAYER CURRENT|none CURSOR|none    click a slot holding CURRENT with CURSOR",
            "  chat PLAYER MESSAGE",
            "  chunk load|populate X Z [WORLD]",
            "  unload WORLD                           unload a world",
            "  tick [N]",
            "  quit");

    private final Server server = new Server();
    private final PrintStream out;
    private final Map<String, Player> players = new HashMap<String, Player>();

    public StandInServer(File root, PrintStream out) throws Exception {
        this.out = out;
        Bukkit.setServer(server);
        YamlConfiguration description = YamlConfiguration.loadConfiguration(
                StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.initialize(server, new File(new File(root, "plugins"), description.getString("name")));
        plugin.onEnable();
        out.println("Enabled " + description.getString("name") + " " + description.getString("version"));
    }

    public static void main(String[] args) throws Exception {
        StandInServer s = new StandInServer(new File(System.getProperty("user.dir")), System.out);
        s.out.println("Type actions, one a line; 'help' lists them.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            s.run(line);
        }
    }

    /** Runs one action and prints what came of it. */
    public void run(String line) {
        String[] a = line.trim().split("\\s+");
        if (a[0].isEmpty()) {
            return;
        }
        Map<Block, String> before = blockStates();
        try {
            act(a, line.trim());
        } catch (RuntimeException ex) {
            out.println("? " + ex + " (help lists the actions)");
        }
        for (Map.Entry<Block, String> e : blockStates().entrySet()) {
            String was = before.containsKey(e.getKey()) ? before.get(e.getKey()) : "0:0";
            if (!was.equals(e.getValue())) {
                Block b = e.getKey();
                out.println("> block " + b.getX() + " " + b.getY() + " " + b.getZ() + " " + was + " -> "
                        + (b.getTypeId() == 0 ? "air" : e.getValue()));
            }
        }
        for (Player p : players.values()) {
            for (String m : p.takeMessages()) {
                out.println("> to " + p.getName() + ": " + m);
            }
        }
    }

    private void act(String[] a, String line) {
        switch (a[0]) {
            case "help":
                out.println(HELP);
                return;
            case "perm":
                player(a[1]).addPermission(a[2]);
                return;
            case "block": {
                Block b = world(a, 5).getBlockAt(num(a[2]), num(a[3]), num(a[4]));
                setType(b, a[1]);
                if (a.length > 6) {
                    b.setBiome(Biome.valueOf(a[6].toUpperCase()));
                }
                return;
            }
            case "move":
                player(a[1]).teleport(new Location(world(a, 5), num(a[2]), num(a[3]), num(a[4])));
                return;
            case "hold":
                player(a[1]).setItemInHand(a[2].equals("none") ? null : item(a, 2));
                return;
            case "place": {
                Block b = block(a, 3);
                String was = b.getTypeId() + ":" + b.getData();
                setType(b, a[2]);
                if (fire(new BlockPlaceEvent(b, player(a[1])))) {
                    setType(b, was);
                }
                return;
            }
            case "break": {
                Block b = block(a, 2);
                if (!fire(new BlockBreakEvent(b, player(a[1])))) {
                    b.setTypeId(0);
                }
                return;
            }
            case "damage":
                fire(new BlockDamageEvent(player(a[1]), block(a, 2), player(a[1]).getItemInHand()));
                return;
            case "pickup":
                fire(new PlayerPickupItemEvent(player(a[1]), new Item(item(a, 2), player(a[1]).getLocation()), 0));
                return;
            case "drop":
                fire(new PlayerDropItemEvent(player(a[1]), new Item(item(a, 2), player(a[1]).getLocation())));
                return;
            case "click": {
                boolean left = a[2].equals("left");
                Block b = a.length > 3 ? block(a, 3) : null;
                Action action = b == null ? (left ? Action.LEFT_CLICK_AIR : Action.RIGHT_CLICK_AIR)
                        : (left ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK);
                fire(new PlayerInteractEvent(player(a[1]), action, player(a[1]).getItemInHand(), b, BlockFace.UP));
                return;
            }
            case "interact":
                fire(new PlayerInteractEntityEvent(player(a[1]), entity(a[2], player(a[1]).getLocation())));
                return;
            case "attack": {
                EntityDamageEvent e = new EntityDamageByEntityEvent(player(a[1]),
                        entity(a[2], player(a[1]).getLocation()), EntityDamageEvent.DamageCause.ENTITY_ATTACK, 4);
                fire(e);
                out.println("> damage " + e.getDamage());
                return;
            }
            case "hurt": {
                EntityDamageEvent e = new EntityDamageEvent(entity(a[1], new Location(server.createWorld("world"), 0, 64, 0)),
                        EntityDamageEvent.DamageCause.valueOf(a[2].toUpperCase()), 4);
                fire(e);
                out.println("> damage " + e.getDamage());
                return;
            }
            case "explode": {
                List<Block> blocks = blocks(a, 1);
                EntityExplodeEvent e = new EntityExplodeEvent(entity("creeper", blocks.get(0).getLocation()),
                        blocks.get(0).getLocation(), blocks);
                if (!fire(e)) {
                    out.println("> blocks left in the explosion: " + describe(e.blockList()));
                    for (Block b : e.blockList()) {
                        b.setTypeId(0);
                    }
                }
                return;
            }
            case "burn": {
                Block b = block(a, 1);
                if (!fire(new BlockBurnEvent(b))) {
                    b.setTypeId(0);
                }
                return;
            }
            case "push":
                fire(new BlockPistonExtendEvent(block(a, 1), blocks(a, 5), BlockFace.valueOf(a[4].toUpperCase())));
                return;
            case "retract":
                fire(new BlockPistonRetractEvent(block(a, 1), BlockFace.valueOf(a[4].toUpperCase())));
                return;
            case "craft":
                fire(new CraftItemEvent(new Recipe(item(a, 2)), player(a[1]), null));
                return;
            case "inv": {
                InventoryClickEvent e = new InventoryClickEvent(player(a[1]),
                        a[2].equals("none") ? null : item(new String[]{a[2]}, 0),
                        a[3].equals("none") ? null : item(new String[]{a[3]}, 0));
                fire(e);
                out.println("> slot " + e.getCurrentItem() + ", cursor " + e.getCursor());
                return;
            }
            case "chat": {
                PlayerChatEvent e = new PlayerChatEvent(player(a[1]), line.split("\\s+", 3)[2]);
                if (!fire(e)) {
                    out.println("> <" + a[1] + "> " + e.getMessage());
                }
                return;
            }
            case "chunk": {
                World w = world(a, 4);
                if (a[1].equals("populate")) {
                    fire(new ChunkPopulateEvent(w.getChunkAt(num(a[2]), num(a[3]))));
                } else {
                    fire(new ChunkLoadEvent(w.getChunkAt(num(a[2]), num(a[3])), false));
                }
                return;
            }
            case "unload":
                server.unloadWorld(a[1]);
                return;
            case "tick":
                for (int i = a.length > 1 ? num(a[1]) : 1; i > 0; i--) {
                    server.getScheduler().mainThreadHeartbeat();
                }
                return;
            default:
                throw new IllegalArgumentException("unknown action " + a[0]);
        }
    }

    /** Fires the event; prints and returns whether it was cancelled. */
    private boolean fire(Event e) {
        server.getPluginManager().callEvent(e);
        if (e instanceof Cancellable) {
            boolean cancelled = ((Cancellable) e).isCancelled();
            out.println("> " + e.getEventName() + (cancelled ? " cancelled" : " allowed"));
            return cancelled;
        }
        out.println("> " + e.getEventName() + " fired");
        return false;
    }

    private Map<Block, String> blockStates() {
        Map<Block, String> states = new LinkedHashMap<Block, String>();
        for (World w : server.getWorlds()) {
            for (Block b : w.getBlocks()) {
                states.put(b, b.getTypeId() + ":" + b.getData());
            }
        }
        return states;
    }

    private static String describe(List<Block> blocks) {
        List<String> l = new ArrayList<String>();
        for (Block b : blocks) {
            l.add(b.getX() + " " + b.getY() + " " + b.getZ());
        }
        return l.isEmpty() ? "none" : String.join(", ", l);
    }

    private Player player(String name) {
        Player p = players.get(name);
        if (p == null) {
            p = new Player(name, new Location(server.createWorld("world"), 0.5, 64, 0.5));
            players.put(name, p);
        }
        return p;
    }

    private World world(String[] a, int i) {
        return server.createWorld(a.length > i ? a[i] : "world");
    }

    private Block block(String[] a, int i) {
        return server.createWorld("world").getBlockAt(num(a[i]), num(a[i + 1]), num(a[i + 2]));
    }

    private List<Block> blocks(String[] a, int i) {
        List<Block> l = new ArrayList<Block>();
        for (; i + 2 < a.length; i += 3) {
            l.add(block(a, i));
        }
        return l;
    }

    private static Entity entity(String type, Location at) {
        EntityType t = EntityType.fromName(type);
        if (t == null) {
            throw new IllegalArgumentException("unknown entity type " + type);
        }
        return new Entity(t, at);
    }

    /** id[:data] at a[i], durability at a[i + 1] if given. */
    private static ItemStack item(String[] a, int i) {
        String[] s = a[i].split(":");
        return new ItemStack(num(s[0]), 1, (short) (a.length > i + 1 ? num(a[i + 1]) : 0),
                (byte) (s.length > 1 ? num(s[1]) : 0));
    }

    private static void setType(Block b, String type) {
        String[] s = type.split(":");
        b.setTypeId(num(s[0]));
        b.setData((byte) (s.length > 1 ? num(s[1]) : 0));
    }

    private static int num(String s) {
        return Integer.parseInt(s);
    }
}
