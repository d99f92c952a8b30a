/*
 * Enforces the plugin's block, item and entity rules by attaching one EventExecutor per enabled
 * rule to Bukkit events. InitListeners detects which registration API to use (the older
 * Event.Type/Priority form or the EventPriority form), finds PluginManager.registerEvent by
 * reflection and registers each executor. Each executor checks its working flag and the event's
 * name, asks the shared Blocker whether the player, block, item or entity is allowed, and cancels
 * the event, or trims its block list, when not. Event data is read through methods that are looked
 * up by reflection on the first event and cached per executor, so the same code runs on both APIs.
 * The static helpers log lookup and invocation failures and return null instead of throwing.
 */
package plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventException;
import org.bukkit.event.Listener;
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
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.EventExecutor;
import org.bukkit.plugin.PluginManager;

/**
 * Every inner executor class is non-static, so it must be created through an AllListener instance,
 * as InitListeners does.
 */
public class AllListener implements Listener {

  /**
   * Blocker supplying the config flags, the rule checks, the language texts and the server used
   * for registration.
   */
  private final Blocker blocker;

  /**
   * Turns the byte from blocker.canPlayer into allow or deny: only 1 allows, so callers cancel for
   * any other value. A value of 2 also sends the player the localized text for msg in red, so
   * other denying values are silent. Example: canPlayer returns 2 for a placement, so the player
   * reads the "block-place" text, false comes back and BlockPlace cancels the event.
   */
  private static boolean message(Blocker blocker, Player p, String msg, Block block, String type) {
    byte value = blocker.canPlayer(p, block, type);
    if (value == 2) {
      p.sendMessage(ChatColor.RED + blocker.lang.getText(msg));
    }
    return value == 1;
  }

  /**
   * Entity variant of the same verdict handling: 1 allows, 2 denies with the red message, any
   * other value denies silently.
   */
  private static boolean message(Blocker blocker, Player p, String msg, Entity entity, String type) {
    byte value = blocker.canPlayer(p, entity, type);
    if (value == 2) {
      p.sendMessage(ChatColor.RED + blocker.lang.getText(msg));
    }
    return value == 1;
  }

  /**
   * ItemStack variant; PlayerInteract passes an AIR stack rather than null when the hand is empty,
   * so an empty hand is judged like any other item.
   */
  private static boolean message(Blocker blocker, Player p, String msg, ItemStack item, String type) {
    byte value = blocker.canPlayer(p, item, type);
    if (value == 2) {
      p.sendMessage(ChatColor.RED + blocker.lang.getText(msg));
    }
    return value == 1;
  }

  /**
   * Scans the class's public methods whose parameter types pass parameterEquals. A
   * case-insensitive exact name match returns at once; otherwise a method whose name contains name
   * between word characters is kept, and the last such one found wins. Example: name "Cancelled"
   * with params {boolean} does not equal "setCancelled", but that name matches the pattern
   * [\w]*(Cancelled)[\w]*, so setCancelled is returned if nothing matches exactly. Returns null
   * when nothing fits.
   */
  public static Method getNearlyMethod(Class clazz, String name, Class[] params) {
    Method ret = null;
    for (Method m : clazz.getMethods()) {
      if (AllListener.parameterEquals(m.getParameterTypes(), params)) {
        if (m.getName().equalsIgnoreCase(name)) {
          return m;
        } else {
          if (m.getName().matches("[\\w]*(".concat(name).concat(")[\\w]*"))) {
            ret = m;
          }
        }
      }
    }
    return ret;
  }

  /**
   * Exact lookup through Class.getMethod, which also finds inherited public methods; a missing
   * method is logged as SEVERE and reported as null, and every reflective accessor below relies on
   * that null to set its flag.
   */
  public static Method getMethod(Class clazz, String name, Class[] params) {
    Method ret = null;
    try {
      ret = clazz.getMethod(name, params);
    } catch (NoSuchMethodException ex) {
      Logger.getLogger(AllListener.class.getName()).log(Level.SEVERE, null, ex);
    } catch (SecurityException ex) {
      Logger.getLogger(AllListener.class.getName()).log(Level.SEVERE, null, ex);
    }
    return ret;
  }

  /**
   * A null result means either that the target returned null or that the call failed and was
   * logged, and callers cannot tell the two apart. Exceptions thrown inside the invoked method
   * arrive wrapped in InvocationTargetException and are logged the same way.
   */
  public static Object invokeMethod(Object target, Method method, Object... args) {
    try {
      return method.invoke(target, args);
    } catch (IllegalAccessException ex) {
      Logger.getLogger(AllListener.class.getName()).log(Level.SEVERE, null, ex);
    } catch (IllegalArgumentException ex) {
      Logger.getLogger(AllListener.class.getName()).log(Level.SEVERE, null, ex);
    } catch (InvocationTargetException ex) {
      Logger.getLogger(AllListener.class.getName()).log(Level.SEVERE, null, ex);
    }
    return null;
  }

  /**
   * Arrays.equals settles identical arrays; otherwise the lengths must match, and each position
   * must hold related types. Example: {Object} against {String} passes because Object is
   * assignable from String, while {String} against {Integer} fails at index 0.
   */
  private static boolean parameterEquals(Class[] types1,
          Class[] types2) {
    if (Arrays.equals(types1, types2)) {
      return true;
    } else if (types1.length == types2.length) {
      for (int i = 0; i < types1.length; i++) {
        // A position fails only if at least one of the two types is not primitive and neither type
        // is assignable from the other, so two primitive types at the same position always pass
        // this test.
        if ((!types1[i].isPrimitive() || !types2[i].isPrimitive())
                && !types1[i].isAssignableFrom(types2[i])
                && !types2[i].isAssignableFrom(types1[i])
                && !types1[i].equals(types2[i])) {
          return false;
        }
      }
      return true;
    }
    return false;
  }

  /**
   * Base class of every executor. Each accessor resolves its method by name on the runtime class
   * of the first event it receives, caches it in its own field, and records a failed lookup in a
   * flag, so later calls return null (or do nothing) at once without searching again. Because the
   * cache is tied to that first class, the accessors are only called after an executor's
   * event-name check.
   */
  public abstract class FunctionalReflectExecutor {

    /**
     *
     * Indication of working of object
     *
     */
    public boolean working = true;

    public abstract void init();
    private Method cancelMethod = null;
    private boolean cancelFlag = true;

    /**
     * Calls the event's setCancelled(boolean) by reflection; f is boxed into the varargs array.
     * Once the lookup has failed, cancelFlag stays false and every later cancel request on this
     * executor is silently dropped.
     */
    public void setCancelled(boolean f, Object e) {
      if (!cancelFlag) {
        return;
      }
      if (cancelMethod == null) {
        cancelMethod = getMethod(e.getClass(), "setCancelled", new Class[]{boolean.class});
        if (cancelMethod == null) {
          cancelFlag = false;
          return;
        }
      }
      invokeMethod(e, cancelMethod, f);
    }
    private Method playerMethod = null;
    private boolean playerFlag = true;

    /**
     * Returns the event's getPlayer() cast to Player, or null when the event has no such method or
     * the call fails; callers pass the result straight into message.
     */
    public Player getPlayer(Object e) {
      if (!playerFlag) {
        return null;
      }
      if (playerMethod == null) {
        playerMethod = getMethod(e.getClass(), "getPlayer", new Class[]{});
        if (playerMethod == null) {
          playerFlag = false;
          return null;
        }
      }
      return (Player) invokeMethod(e, playerMethod);
    }
    private Method blockMethod = null;
    private boolean blockFlag = true;

    /**
     * Block from the event's getBlock(), or null after a failed lookup or call.
     */
    public Block getBlock(Object e) {
      if (!blockFlag) {
        return null;
      }
      if (blockMethod == null) {
        blockMethod = getMethod(e.getClass(), "getBlock", new Class[]{});
        if (blockMethod == null) {
          blockFlag = false;
          return null;
        }
      }
      return (Block) invokeMethod(e, blockMethod);
    }
    private Method blocksMethod = null;
    private boolean blocksFlag = true;

    /**
     * The list is whatever the event's getBlocks() returns, cast without a check; PistonExtend
     * reads the pushed blocks through it.
     */
    public List<Block> getBlocks(Object e) {
      if (!blocksFlag) {
        return null;
      }
      if (blocksMethod == null) {
        blocksMethod = getMethod(e.getClass(), "getBlocks", new Class[]{});
        if (blocksMethod == null) {
          blocksFlag = false;
          return null;
        }
      }
      return (List<Block>) invokeMethod(e, blocksMethod);
    }
    private Method directionMethod = null;
    private boolean directionFlag = true;

    /**
     * Direction from the event's getDirection(); PistonRetract uses it to find the block in front
     * of the piston.
     */
    public BlockFace getDirection(Object e) {
      if (!directionFlag) {
        return null;
      }
      if (directionMethod == null) {
        directionMethod = getMethod(e.getClass(), "getDirection", new Class[]{});
        if (directionMethod == null) {
          directionFlag = false;
          return null;
        }
      }
      return (BlockFace) invokeMethod(e, directionMethod);
    }
    private Method itemMethod = null;
    private boolean itemFlag = true;

    /**
     * Casts the result to ItemStack, which suits events whose getItem returns a stack, such as
     * PlayerInteractEvent; a pickup event returns an Item entity instead, so PlayerPickup has its
     * own accessor.
     */
    public ItemStack getItem(Object e) {
      if (!itemFlag) {
        return null;
      }
      if (itemMethod == null) {
        itemMethod = getMethod(e.getClass(), "getItem", new Class[]{});
        if (itemMethod == null) {
          itemFlag = false;
          return null;
        }
      }
      return (ItemStack) invokeMethod(e, itemMethod);
    }
  }

  /**
   * Checks block placement against the "place" action, reading player and block and cancelling
   * through the reflective accessors.
   */
  public class BlockPlace extends FunctionalReflectExecutor implements EventExecutor {

    private final Blocker blocker;

    public BlockPlace(Blocker blocker) {
      this.blocker = blocker;
    }

    @Override
    public void execute(Listener listener, Event event) throws EventException {
      if (!working) {
        return;
      }
      // Compares the event's name with the simple class name, ignoring case, so events of any
      // other type are dropped before an accessor can cache a method for the wrong class; every
      // executor below opens with the same check.
      if (!event.getEventName().equalsIgnoreCase(BlockPlaceEvent.class.getSimpleName())) {
        return;
      }
      if (!message(blocker, getPlayer(event), "block-place", getBlock(event), "place")) {
        setCancelled(true, event);
      }
    }

    @Override
    public final void init() {
      throw new UnsupportedOperationException("Not supported yet.");
    }
  }
  /**
   * Like each executor field below, stays null unless its config flag was set when InitListeners
   * ran.
   */
  public BlockPlace placer;

  /**
   * Reads the block and cancels through the typed BlockBreakEvent; only the player comes from the
   * reflective accessor.
   */
  public class BlockBreak extends FunctionalReflectExecutor implements EventExecutor {

    private final Blocker blocker;

    public BlockBreak(Blocker blocker) {
      this.blocker = blocker;
    }

    @Override
    public void execute(Listener listener, Event event) throws EventException {
      if (!working) {
        return;
      }
      if (!event.getEventName().equalsIgnoreCase(BlockBreakEvent.class.getSimpleName())) {
        return;
      }
      BlockBreakEvent e = (BlockBreakEvent) event;
      if (!message(blocker, getPlayer(event), "block-break", e.getBlock(), "break")) {
        e.setCancelled(true);
      }
    }

    @Override
    public void init() {
      throw new UnsupportedOperationException("Not supported yet.");
    }
  }
  public BlockBreak breaker;

  /**
   * Uses the same "break" action as BlockBreak, so a player denied breaking is cancelled already
   * when digging starts; only the message key differs.
   */
  public class BlockDamage extends FunctionalReflectExecutor implements EventExecutor {

    private final Blocker blocker;

    public BlockDamage(Blocker blocker) {
      this.blocker = blocker;
    }

    @Override
    public void execute(Listener listener, Event event) throws EventException {
      if (!working) {
        return;
      }
      if (!event.getEventName().equalsIgnoreCase(BlockDamageEvent.class.getSimpleName())) {
        return;
      }
      if (!message(blocker, getPlayer(event), "block-damage", getBlock(event), "break")) {
        setCancelled(true, event);
      }
    }

    @Override
    public void init() {
      throw new UnsupportedOperationException("Not supported yet.");
    }
  }
  public BlockDamage damager;

  /**
   * Checks the stack inside the picked-up item entity against the "pickup" action.
   */
  public class PlayerPickup extends FunctionalReflectExecutor implements EventExecutor {

    private final Blocker blocker;

    public PlayerPickup(Blocker blocker) {
      this.blocker = blocker;
    }

    @Override
    public void execute(Listener listener, Event event) throws EventException {
      if (!working) {
        return;
      }
      if (!event.getEventName().equalsIgnoreCase(PlayerPickupItemEvent.class.getSimpleName())) {
        return;
      }
      // Stops when the item entity can't be read, such as after a failed lookup; the second
      // getItemLocal call below reuses the cached method.
      if (getItemLocal(event) == null) {
        return;
      }
      if (!message(blocker, getPlayer(event), "pickup", getItemLocal(event).getItemStack(), "pickup")) {
        setCancelled(true, event);
      }
    }

    @Override
    public void init() {
      throw new UnsupportedOperationException("Not supported yet.");
    }
    private Method itemMethod = null;
    private boolean itemFlag = true;

    /**
     * Own cached lookup of getItem that casts to the Item entity; it keeps separate fields from
     * the base class's ItemStack accessor.
     */
    private Item getItemLocal(Object e) {
      if (!itemFlag) {
        return null;
      }
      if (itemMethod == null) {
        itemMethod = getMethod(e.getClass(), "getItem", new Class[]{});
        if (itemMethod == null) {
          itemFlag = false;
          return null;
        }
      }
      return (Item) invokeMethod(e, itemMethod);
    }
  }
  public PlayerPickup pickuper;

  /**
   * Checks the stack inside the dropped item entity against the "drop" action.
   */
  public class PlayerDrop extends FunctionalReflectExecutor implements EventExecutor {

    private final Blocker blocker;

    public PlayerDrop(Blocker blocker) {
      this.blocker = blocker;
    }

    @Override
    public void execute(Listener listener, Event event) throws EventException {
      if (!working) {
        return;
      }
      if (!event.getEventName().equalsIgnoreCase(PlayerDropItemEvent.class.getSimpleName())) {
        return;
      }
      if (!message(blocker, getPlayer(event), "drop", getItemDrop(event).getItemStack(), "drop")) {
        setCancelled(true, event);
      }
    }

    @Override
    public void init() {
      throw new UnsupportedOperationException("Not supported yet.");
    }
    private Method itemMethod = null;
    private boolean itemFlag = true;

    /**
     * Reads the event's getItemDrop(), the entity that a dropped stack becomes.
     */
    private Item getItemDrop(Object e) {
      if (!itemFlag) {
        return null;
      }
      if (itemMethod == null) {
        itemMethod = getMethod(e.getClass(), "getItemDrop", new Class[]{});
        if (itemMethod == null) {
          itemFlag = false;
          return null;
        }
      }
      return (Item) invokeMethod(e, itemMethod);
    }
  }
  public PlayerDrop droper;

  /**
   * Handles clicks with two independent rule sets, one for the held item and one for the clicked
   * block; it is registered at HIGHEST.
   */
  public class PlayerInteract extends FunctionalReflectExecutor implements EventExecutor {

    private final Blocker blocker;

    public PlayerInteract(Blocker blocker) {
      this.blocker = blocker;
    }

    @Override
    public void execute(Listener listener, Event event) throws EventException {
      if (!working) {
        return;
      }
      if (!event.getEventName().equalsIgnoreCase(PlayerInteractEvent.class.getSimpleName())) {
        return;
      }
      // Left-click actions are tested under "intLItem" and right-click actions under "intRItem";
      // the else-if means at most one item rule applies per event.
      if ((blocker.itemintL || blocker.itemintR)) {
        ItemStack is = getItem(event);
        // An empty hand gives a null item, replaced by AIR so that message gets a stack and rules
        // can cover empty hands.
        if (is == null) {
          is = new ItemStack(Material.AIR);
        }
          if (blocker.itemintL && (getAction(event) == Action.LEFT_CLICK_AIR
                  || getAction(event) == Action.LEFT_CLICK_BLOCK)) {
            if (!message(blocker, getPlayer(event), "item-left-click", is, "intLItem")) {
              setCancelled(true, event);
            }
          } else if (blocker.itemintR && (getAction(event) == Action.RIGHT_CLICK_AIR
                  || getAction(event) == Action.RIGHT_CLICK_BLOCK)) {
            if (!message(blocker, getPlayer(event), "item-right-click", is, "intRItem")) {
              setCancelled(true, event);
            }
          }
      }
      // Runs after the item check and independently of it, so one click can be tested under both
      // rules and either one can cancel. Only the *_CLICK_BLOCK actions count here, since clicks
      // into air have no clicked block.
      if (blocker.blockintL || blocker.blockintR) {
        if (blocker.blockintL && getAction(event) == Action.LEFT_CLICK_BLOCK) {
          if(!message(blocker, getPlayer(event), "block-left-click", getClickedBlock(event), "intLBlock")){
              setCancelled(true,event);
          }
          } else if (blocker.blockintR && getAction(event) == Action.RIGHT_CLICK_BLOCK) {
            if (!message(blocker, getPlayer(event), "block-right-click", getClickedBlock(event), "intRBlock")) {
                      setCancelled(true,event);
            }
          }
        }
      }

      @Override
      public void init() {
        throw new UnsupportedOperationException("Not supported yet.");
      }
      private Method actionMethod = null;
      private boolean actionFlag = true;

      /**
       * Click type from getAction(); returns null after a failed lookup, and null equals none of
       * the compared actions, so no rule applies then.
       */
      private Action getAction(Object e) {
        if (!actionFlag) {
          return null;
        }
        if (actionMethod == null) {
          actionMethod = getMethod(e.getClass(), "getAction", new Class[]{});
          if (actionMethod == null) {
            actionFlag = false;
            return null;
          }
        }
        return (Action) invokeMethod(e, actionMethod);
      }
      private Method clickedMethod = null;
      private boolean clickedFlag = true;

      /**
       * Block the player clicked, from getClickedBlock().
       */
      private Block getClickedBlock(Object e) {
        if (!clickedFlag) {
          return null;
        }
        if (clickedMethod == null) {
          clickedMethod = getMethod(e.getClass(), "getClickedBlock", new Class[]{});
          if (clickedMethod == null) {
            clickedFlag = false;
            return null;
          }
        }
        return (Block) invokeMethod(e, clickedMethod);
      }
    }
    public PlayerInteract interactor;

    /**
     * Protects blocks from explosions by removing them from the event's block list instead of
     * cancelling, so the rest of the explosion still happens.
     */
    public class EntityExplode extends FunctionalReflectExecutor implements EventExecutor {

      private final Blocker blocker;

      public EntityExplode(Blocker blocker) {
        this.blocker = blocker;
      }

      @Override
      public void execute(Listener listener, Event event) throws EventException {
        if (!working) {
          return;
        }
        if (!event.getEventName().equalsIgnoreCase(EntityExplodeEvent.class.getSimpleName())) {
          return;
        }
        // With no denied entries the executor returns before isBlockable is even consulted, so the
        // explosion is left as it is.
        if (blocker.denied.isEmpty()) {
          return;
        }
        // Removals go into a separate copy so the event's list is not changed while it is being
        // iterated; the copy replaces its contents afterwards.
        List<Block> blocks = blockList(event);
        List<Block> to = new ArrayList<Block>();
        to.addAll(blocks);
        for (Block block : blocks) {
          // A block is spared if isBlockable allows it for "explode", or if a denied entry with
          // the same type id also accepts it through isIt; the id comparison skips isIt for
          // entries of other types, and the first match ends the scan.
          if (blocker.isBlockable(block, "explode")) {
            to.remove(block);
          } else {
            for (DenyObject deny : blocker.denied) {
              if (deny.id == block.getTypeId()) {
                if (deny.isIt(block)) {
                  to.remove(block);
                  break;
                }
              }
            }
          }
        }
        // clear and addAll change the list the event itself holds, which is how the trimmed set
        // reaches the explosion. Example: blocks A, B and C with B protected leave to holding A
        // and C, so only those two are destroyed.
        blockList(event).clear();
        blockList(event).addAll(to);
      }

      @Override
      public void init() {
        throw new UnsupportedOperationException("Not supported yet.");
      }
      private Method blockListMethod = null;
      private boolean blockListFlag = true;

      /**
       * Reads the event's blockList(); the three calls in execute go through the same cached
       * method.
       */
      private List<Block> blockList(Object e) {
        if (!blockListFlag) {
          return null;
        }
        if (blockListMethod == null) {
          blockListMethod = getMethod(e.getClass(), "blockList", new Class[]{});
          if (blockListMethod == null) {
            blockListFlag = false;
            return null;
          }
        }
        return (List<Block>) invokeMethod(e, blockListMethod);
      }
    }
    public EntityExplode exploder;

    /**
     * Cancels burning when the block is blockable for "burn" or matches a denied entry, using the
     * same two tests as EntityExplode. Each getBlock call goes through the cached method.
     */
    public class BlockBurn extends FunctionalReflectExecutor implements EventExecutor {

      private final Blocker blocker;

      public BlockBurn(Blocker blocker) {
        this.blocker = blocker;
      }

      @Override
      public void execute(Listener listener, Event event) throws EventException {
        if (!working) {
          return;
        }
        if (!event.getEventName().equalsIgnoreCase(BlockBurnEvent.class.getSimpleName())) {
          return;
        }
        if (blocker.isBlockable(getBlock(event), "burn")) {
          setCancelled(true, event);
        } else {
          for (DenyObject deny : blocker.denied) {
            if (deny.id == getBlock(event).getTypeId()) {
              if (deny.isIt(getBlock(event))) {
                setCancelled(true, event);
                return;
              }
            }
          }
        }
      }

      @Override
      public void init() {
        throw new UnsupportedOperationException("Not supported yet.");
      }
    }
    public BlockBurn burner;

    /**
     * Cancels the whole push as soon as one pushed block is blockable for "pistonPush"; null
     * entries are skipped.
     */
    public class PistonExtend extends FunctionalReflectExecutor implements EventExecutor {

      private final Blocker blocker;

      public PistonExtend(Blocker blocker) {
        this.blocker = blocker;
      }

      @Override
      public void execute(Listener listener, Event event) throws EventException {
        if (!working) {
          return;
        }
        if (!event.getEventName().equalsIgnoreCase(BlockPistonExtendEvent.class.getSimpleName())) {
          return;
        }
        if (!getBlocks(event).isEmpty()) {
          for (Block block : getBlocks(event)) {
            if (block != null) {
              if (blocker.isBlockable(block, "pistonPush")) {
                setCancelled(true, event);
                return;
              }
            }
          }
        }
      }

      @Override
      public void init() {
        throw new UnsupportedOperationException("Not supported yet.");
      }
    }
    public PistonExtend extender;

    /**
     * Checks only sticky retractions, testing the block at the event's retract location against
     * "pistonDrag".
     */
    public class PistonRetract extends FunctionalReflectExecutor implements EventExecutor {

      private final Blocker blocker;

      public PistonRetract(Blocker blocker) {
        this.blocker = blocker;
      }

      @Override
      public void execute(Listener listener, Event event) throws EventException {
        if (!working) {
          return;
        }
        if (!event.getEventName().equalsIgnoreCase(BlockPistonRetractEvent.class.getSimpleName())) {
          return;
        }
        if (isSticky(event)) {
          if (blocker.isBlockable(getRetractLocation(event).getBlock(), "pistonDrag")) {
            setCancelled(true, event);
            // set the piston's extended bit from its power state and clear the block in front of it
            getBlock(event).setData((byte) (getBlock(event).isBlockPowered() ? getBlock(event).getData() | 0x8 : getBlock(event).getData() & ~0x8));
            getBlock(event).getRelative(getDirection(event)).setTypeId(0);
          }
        }
      }

      @Override
      public void init() {
        throw new UnsupportedOperationException("Not supported yet.");
      }
      private Method stickyMethod = null;
      private boolean stickyFlag = true;

      /**
       * Returns false after a failed lookup, in which case retractions are never checked.
       */
      private boolean isSticky(Object e) {
        if (!stickyFlag) {
          return false;
        }
        if (stickyMethod == null) {
          stickyMethod = getMethod(e.getClass(), "isSticky", new Class[]{});
          if (stickyMethod == null) {
            stickyFlag = false;
            return false;
          }
        }
        return (Boolean) invokeMethod(e, stickyMethod);
      }
      private Method retractMethod = null;
      private boolean retractFlag = true;

      /**
       * Location from the event's getRetractLocation(); its block is the one tested for
       * "pistonDrag".
       */
      private Location getRetractLocation(Object e) {
        if (!retractFlag) {
          return null;
        }
        if (retractMethod == null) {
          retractMethod = getMethod(e.getClass(), "getRetractLocation", new Class[]{});
          if (retractMethod == null) {
            retractFlag = false;
            return null;
          }
        }
        return (Location) invokeMethod(e, retractMethod);
      }
    }
    public PistonRetract retracter;

    /**
     * Checks right-clicks on entities, first the entity itself and then the item in the player's
     * hand.
     */
    public class InteractEntity extends FunctionalReflectExecutor implements EventExecutor {

      private final Blocker blocker;

      public InteractEntity(Blocker blocker) {
        this.blocker = blocker;
      }

      @Override
      public void execute(Listener listener, Event event) throws EventException {
        if (!working) {
          return;
        }
        if (!event.getEventName().equalsIgnoreCase(PlayerInteractEntityEvent.class.getSimpleName())) {
          return;
        }
        if (getRightClicked(event) == null) {
          return;
        }
        // Entities for which Blocker.getEntityName gives null are outside the rules and pass
        // untouched.
        if (Blocker.getEntityName(getRightClicked(event)) == null) {
          return;
        }
        // A denied "interact" verdict cancels and returns, so the item rule is not also tested and
        // the player gets at most one message.
        if (blocker.entity) {
          if (!message(blocker, getPlayer(event), "entity-interact", getRightClicked(event), "interact")) {
            setCancelled(true, event);
            return;
          }
        }
        if (blocker.entityintR) {
          // Tests the item in the player's hand, not the entity, against "intREntity".
          if (!message(blocker, getPlayer(event), "entity-right-click", getPlayer(event).getItemInHand(), "intREntity")) {
            setCancelled(true, event);
          }
        }
      }

      @Override
      public void init() {
        throw new UnsupportedOperationException("Not supported yet.");
      }
      private Method interactMethod = null;
      private boolean interactFlag = true;

      private Entity getRightClicked(Object e) {
        if (!interactFlag) {
          return null;
        }
        if (interactMethod == null) {
          interactMethod = getMethod(e.getClass(), "getRightClicked", new Class[]{});
          if (interactMethod == null) {
            interactFlag = false;
            return null;
          }
        }
        return (Entity) invokeMethod(e, interactMethod);
      }
    }
    public InteractEntity entityInteractor;

    /**
     * Handles damage dealt by another entity: player melee goes through the permission rules,
     * everything else through the per-entity table.
     */
    public class DamageByEntity extends FunctionalReflectExecutor implements EventExecutor {

      private final Blocker blocker;

      public DamageByEntity(Blocker blocker) {
        this.blocker = blocker;
      }

      @Override
      public void execute(Listener listener, Event event) throws EventException {
        if (!working) {
          return;
        }
        if (!event.getEventName().equalsIgnoreCase(EntityDamageByEntityEvent.class.getSimpleName())) {
          return;
        }
        EntityDamageByEntityEvent e = (EntityDamageByEntityEvent) event;
        if (e.getEntity() == null) {
          return;
        }
        if (e.getDamager() == null) {
          return;
        }
        if (Blocker.getEntityName(e.getEntity()) == null) {
          return;
        }
        // The || short-circuits, so when the attack rule denies, the left-click item rule is not
        // evaluated and only one message is sent. Either denial sets the damage to 0 and cancels,
        // and the return keeps player melee out of the table check below.
        if (e.getCause() == EntityDamageEvent.DamageCause.ENTITY_ATTACK && (e.getDamager() instanceof Player)) {
          Player p = (Player) e.getDamager();
          if ((blocker.entity && !message(blocker, p, "entity-attack", e.getEntity(), "attack")) || (blocker.entityintL && !message(blocker, p, "entity-left-click", p.getItemInHand(), "intLEntity"))) {
            e.setDamage(0);
            e.setCancelled(true);
          }
          return;
        }
        // Other causes, such as a non-player attacker, use the per-entity table: the lowercased
        // entity name selects an entry, and when its isHurted(cause, entity) is true the damage is
        // zeroed and cancelled. Names with no entry are not protected.
        if (blocker.entitis.containsKey(Blocker.getEntityName(e.getEntity()).toLowerCase())) {
          if (blocker.entitis.get(Blocker.getEntityName(e.getEntity()).toLowerCase()).isHurted(e.getCause(), e.getEntity())) {
            e.setDamage(0);
            e.setCancelled(true);
          }
        }
      }

      @Override
      public void init() {
        throw new UnsupportedOperationException("Not supported yet.");
      }
    }
    public DamageByEntity byEntityDamager;

    /**
     * Applies the per-entity table to damage that does not come from an attacking entity.
     */
    public class EntityDamage extends FunctionalReflectExecutor implements EventExecutor {

      private final Blocker blocker;

      public EntityDamage(Blocker blocker) {
        this.blocker = blocker;
      }

      @Override
      public void execute(Listener listener, Event event) throws EventException {
        if (!working) {
          return;
        }
        if (!event.getEventName().equalsIgnoreCase(EntityDamageEvent.class.getSimpleName())) {
          return;
        }
        EntityDamageEvent e = (EntityDamageEvent) event;
        // ENTITY_ATTACK damage is skipped here even for a plain EntityDamageEvent, leaving attacks
        // to the by-entity executor.
        if (e.getCause() == EntityDamageEvent.DamageCause.ENTITY_ATTACK) {
          return;
        }
        if (e.getEntity() == null) {
          return;
        }
        if (Blocker.getEntityName(e.getEntity()) == null) {
          return;
        }

        if (blocker.entitis.containsKey(Blocker.getEntityName(e.getEntity()).toLowerCase())) {
          if (blocker.entitis.get(Blocker.getEntityName(e.getEntity()).toLowerCase()).isHurted(e.getCause(), e.getEntity())) {
            e.setDamage(0);
            e.setCancelled(true);
          }
        }
      }

      @Override
      public void init() {
        throw new UnsupportedOperationException("Not supported yet.");
      }
    }
    public EntityDamage entityDamager;

    /**
     * Only stores the Blocker; nothing is registered until InitListeners runs.
     */
    public AllListener(Blocker aThis) {
      blocker = aThis;
    }
    /**
     * Reflection handles filled by InitListeners: registerEvent is the PluginManager overload of
     * the detected API, valueOfT and valueOfP are the static valueOf methods of the type and
     * priority enums, and the Class fields hold those enums, found by name so this class does not
     * link against an API that may be absent.
     */
    private Method registerEvent = null;
    private Method valueOfT = null;
    private Method valueOfP = null;
    private Class EventTypeOld = null;
    private Class EventPriorityOld = null;
    private Class EventPriorityNew = null;

    /**
     * Must run once after construction: every enabled config flag creates its executor and
     * registers it. The priority strings must match the constant names of the resolved enum
     * exactly, since enum valueOf is case-sensitive, which is why the old branch passes "Monitor"
     * and the new one "MONITOR".
     */
    protected void InitListeners() {
      // The old branch resolves registerEvent(Type, Listener, EventExecutor, Priority, Plugin),
      // the new one registerEvent(Class, Listener, EventPriority, EventExecutor, Plugin). A
      // failure is only logged and leaves the fields null, so each later Init*Listener call fails
      // inside its own try, logs and returns false.
      if (blocker.oldEventSystem) {
        try {
          EventTypeOld = Class.forName("org.bukkit.event.Event$Type");
          EventPriorityOld = Class.forName("org.bukkit.event.Event$Priority");
          valueOfT = EventTypeOld.getDeclaredMethod("valueOf", String.class);
          valueOfP = EventPriorityOld.getDeclaredMethod("valueOf", String.class);
          registerEvent = PluginManager.class.getDeclaredMethod("registerEvent",
                  EventTypeOld,
                  Listener.class,
                  EventExecutor.class,
                  EventPriorityOld,
                  Class.forName("org.bukkit.plugin.Plugin"));
        } catch (Exception ex) {
          Logger.getLogger(AllListener.class.getName()).log(Level.SEVERE, null, ex);
        }
      } else {
        try {
          EventPriorityNew = Class.forName("org.bukkit.event.EventPriority");
          registerEvent = PluginManager.class.getDeclaredMethod("registerEvent",
                  Class.class,
                  Listener.class,
                  EventPriorityNew,
                  EventExecutor.class,
                  Class.forName("org.bukkit.plugin.Plugin"));
          valueOfP = EventPriorityNew.getDeclaredMethod("valueOf", String.class);
        } catch (Exception ex) {
          Logger.getLogger(AllListener.class.getName()).log(Level.SEVERE, null, ex);
        }
      }
      PluginManager pm = blocker.getServer().getPluginManager();

      if (blocker.place) {
          placer = new BlockPlace(blocker);
          if (blocker.oldEventSystem) {
              InitOldListener("BLOCK_PLACE", "Monitor", placer);
          } else {
            InitNewListener(BlockPlaceEvent.class, "MONITOR", placer);
          }
      }
      if (blocker.broke) {
          breaker = new BlockBreak(blocker);
          damager = new BlockDamage(blocker);
          if (blocker.oldEventSystem) {
              InitOldListener("BLOCK_BREAK", "Monitor", breaker);
              InitOldListener("BLOCK_DAMAGE", "Monitor", damager);
          } else {
            InitNewListener(BlockBreakEvent.class, "MONITOR", breaker);
            InitNewListener(BlockDamageEvent.class, "MONITOR", damager);
          }
      }
      if (blocker.pickup) {
          pickuper = new PlayerPickup(blocker);
          if (blocker.oldEventSystem) {
              InitOldListener("PLAYER_PICKUP_ITEM", "Monitor", pickuper);
          } else {
            InitNewListener(PlayerPickupItemEvent.class, "MONITOR", pickuper);
          }
      }
      if (blocker.drop) {
          droper = new PlayerDrop(blocker);
          if (blocker.oldEventSystem) {
              InitOldListener("PLAYER_DROP_ITEM", "Monitor", droper);
          } else {
            InitNewListener(PlayerDropItemEvent.class, "MONITOR", droper);
          }
      }
      // Registered at HIGHEST, like the entity-interact and by-entity damage executors; Bukkit
      // calls MONITOR handlers after HIGHEST, so the other executors see their events last.
      if (blocker.itemintL || blocker.blockintL || blocker.itemintR || blocker.blockintR) {
          interactor = new PlayerInteract(blocker);
          if (blocker.oldEventSystem) {
              InitOldListener("PLAYER_INTERACT", "Highest", interactor);
          } else {
            InitNewListener(PlayerInteractEvent.class, "HIGHEST", interactor);
          }
      }
      if (blocker.explode) {
          exploder = new EntityExplode(blocker);
          if (blocker.oldEventSystem) {
              InitOldListener("ENTITY_EXPLODE", "Monitor", exploder);
          } else {
            InitNewListener(EntityExplodeEvent.class, "MONITOR", exploder);
          }
      }
      if (blocker.fire) {
          burner = new BlockBurn(blocker);
          if (blocker.oldEventSystem) {
              InitOldListener("BLOCK_BURN", "Monitor", burner);
          } else {
            InitNewListener(BlockBurnEvent.class, "MONITOR", burner);
          }
      }
      if (blocker.pistonD) {
          retracter = new PistonRetract(blocker);
          if (blocker.oldEventSystem) {
              InitOldListener("BLOCK_PISTON_RETRACT", "Monitor", retracter);
          } else {
            InitNewListener(BlockPistonRetractEvent.class, "MONITOR", retracter);
          }
      }
      if (blocker.pistonP) {
          extender = new PistonExtend(blocker);
          if (blocker.oldEventSystem) {
              InitOldListener("BLOCK_PISTON_EXTEND", "Monitor", extender);
          } else {
            InitNewListener(BlockPistonExtendEvent.class, "MONITOR", extender);
          }
      }
      // Any of the three entity flags creates all three entity executors; the damage executors
      // then rely on the per-entity table for causes other than player melee.
      if (blocker.entity || blocker.entityintL || blocker.entityintR) {
          entityInteractor = new InteractEntity(blocker);
          byEntityDamager = new DamageByEntity(blocker);
          entityDamager = new EntityDamage(blocker);
          if (blocker.oldEventSystem) {
              InitOldListener("PLAYER_INTERACT_ENTITY", "Highest", entityInteractor);
              // Both executors hear ENTITY_DAMAGE. Their name checks split the traffic: by-entity
              // damage goes to byEntityDamager, and plain damage goes to entityDamager.
              InitOldListener("ENTITY_DAMAGE", "Highest", byEntityDamager);
              InitOldListener("ENTITY_DAMAGE", "Monitor", entityDamager);
          } else {
            InitNewListener(PlayerInteractEntityEvent.class, "HIGHEST", entityInteractor);
            InitNewListener(EntityDamageByEntityEvent.class, "HIGHEST", byEntityDamager);
            InitNewListener(EntityDamageEvent.class, "MONITOR", entityDamager);
          }
      }
    }

    /**
     * valueOfP is static, so the EventPriorityNew target given to invoke is ignored. The server's
     * plugin manager receives the event class, blocker.listener, the priority, the executor that
     * will actually handle the events, and blocker as the owning plugin. InitListeners ignores the
     * boolean result.
     */
    protected boolean InitNewListener(Class eventClass, String priorityName, EventExecutor executor) {
      try {
        Object priority = valueOfP.invoke(EventPriorityNew, priorityName);
        registerEvent.invoke(blocker.getServer().getPluginManager(), eventClass, blocker.listener, priority, executor, blocker);
        Logger.getLogger(AllListener.class.getName()).log(Level.INFO, "Event {0} successfuly hoocked!", eventClass.getName());
        return true;
      } catch (Exception ex) {
        Logger.getLogger(AllListener.class.getName()).log(Level.SEVERE, null, ex);
      }
      return false;
    }

    /**
     * Arguments follow the old overload, with the executor before the priority; both static
     * valueOf methods are called with a null target, and a failure logs the event name with the
     * exception.
     */
    protected boolean InitOldListener(String eventName, String priorityName, EventExecutor executor) {
      try {
        Object type = valueOfT.invoke(null, eventName);
        Object priority = valueOfP.invoke(null, priorityName);
        registerEvent.invoke(blocker.getServer().getPluginManager(), type, blocker.listener, executor, priority, blocker);
        Logger.getLogger(AllListener.class.getName()).log(Level.INFO, "Old event {0} successfuly hoocked!", eventName);
        return true;
      } catch (Exception ex) {
        Logger.getLogger(AllListener.class.getName()).log(Level.SEVERE, "Old event " + eventName + " can't be hoocked!", ex);
      }
      return false;
    }
  }
