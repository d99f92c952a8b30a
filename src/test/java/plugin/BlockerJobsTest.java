/*
 * Plays each listener job of the plug-in on the test server. A test writes any YAML overrides,
 * starts the server, and sets up blocks, permissions or held items. It then checks the exact lines
 * that one action prints: whether the event was cancelled, the message sent to the player and any
 * block change. Tests that call start() with no arguments rest on the default files the plug-in
 * writes.
 */
package plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/** The plug-in's jobs, each played on the stand-in server over the default files unless noted. */
public class BlockerJobsTest extends StandInCase {

    /**
     * Prefix of a message sent to steve. §c is what ChatColor.RED prints, so every denial is
     * expected in red.
     */
    private static final String TO = "> to steve: §c";

    @Test
    public void enableWritesTheFilesAndLogsEachHookedEvent() throws Exception {
        start();
        for (String f : new String[]{"config.yml", "configurable.yml", "list.yml", "entitis.yml", "language.yml"}) {
            assertTrue(f, new File(data, f).length() > 0);
        }
        for (String e : new String[]{"block.BlockPlaceEvent", "block.BlockBreakEvent", "block.BlockDamageEvent",
                "player.PlayerInteractEvent", "player.PlayerInteractEntityEvent", "entity.EntityDamageByEntityEvent",
                "entity.EntityDamageEvent", "inventory.CraftItemEvent", "inventory.InventoryClickEvent"}) {
            assertTrue(e, log.toString().contains("Event org.bukkit.event." + e + " successfuly hoocked!"));
        }
        // These two jobs are expected to be unhooked by default. pickupAndDropDenied and
        // burnCancelled switch them on through config.yml.
        assertFalse(log.toString().contains("PlayerPickupItemEvent"));
        assertFalse(log.toString().contains("BlockBurnEvent"));
    }

    @Test
    public void blockPlaceBreakAndDamageDenied() throws Exception {
        // Grass (id 2) is denied for placing and breaking, and sand (id 12) for placing only.
        // Sand's info: false is expected to suppress its message, as the check for id 12 shows.
        start("configurable.yml", """
                grass: {id: 2, place: true, break: true}
                sand: {id: 12, place: true, info: false}
                """);
        check("place steve 2 1 64 1", "> BlockPlaceEvent cancelled", TO + "Устанавливать данный блок запрещено!");
        run("block 2 2 64 2");
        check("break steve 2 64 2", "> BlockBreakEvent cancelled", TO + "Разрушать данный блок запрещено!");
        check("damage steve 2 64 2", "> BlockDamageEvent cancelled", TO + "Ломать данный блок запрещено!");
        check("place steve 12 3 64 3", "> BlockPlaceEvent cancelled");
        // Per-player permissions of the form lokiblocker.place.<id> and lokiblocker.break.<id>
        // lift the rule, so the actions now change the world. "0:0 -> 2:0" reads id:data before
        // and after.
        run("perm steve lokiblocker.place.2", "perm steve lokiblocker.break.2");
        check("place steve 2 1 64 1", "> BlockPlaceEvent allowed", "> block 1 64 1 0:0 -> 2:0");
        check("break steve 2 64 2", "> BlockBreakEvent allowed", "> block 2 64 2 2:0 -> air");
    }

    @Test
    public void pickupAndDropDenied() throws Exception {
        start("config.yml", "pickup: true\ndrop: true\n");
        check("pickup steve 1", "> PlayerPickupItemEvent cancelled", TO + "Данный предмет подбирать запрещено!");
        check("drop steve 1", "> PlayerDropItemEvent cancelled", TO + "Данный предмет выбрасывать запрещено!");
        check("pickup steve 4", "> PlayerPickupItemEvent allowed");
    }

    @Test
    public void itemAndBlockClicksDenied() throws Exception {
        start();
        // Two messages are told apart. Clicking while holding id 3 gives one. Clicking the id-3
        // block at 1 64 1 with an empty hand gives the other.
        run("hold steve 3", "block 3 1 64 1");
        check("click steve left", "> PlayerInteractEvent cancelled", TO + "Взаимодействие данным объектом запрещено!");
        check("click steve right", "> PlayerInteractEvent cancelled", TO + "Взаимодействие данным объектом запрещено!");
        run("hold steve none");
        check("click steve left", "> PlayerInteractEvent allowed");
        for (String side : new String[]{"left", "right"}) {
            check("click steve " + side + " 1 64 1", "> PlayerInteractEvent cancelled", TO + "Взаимодействие с данным объектом запрещено!");
        }
    }

    @Test
    public void craftDenied() throws Exception {
        start();
        // The data value matters: wood with data 0 is a denied craft, while data 1 is allowed.
        check("craft steve 5:0", "> CraftItemEvent cancelled", TO + "Данный крафт запрещён!");
        check("craft steve 5:1", "> CraftItemEvent allowed");
    }

    @Test
    public void inventoryContentClearsCursorAndDeleteClearsSlot() throws Exception {
        start("configurable.yml", """
                cobble: {id: 4}
                sand: {id: 12, inventory: {delete: true}}
                """);
        // The arguments are the slot id, then the cursor id. A denied slot item stays, but the
        // cursor is emptied, which here drops the allowed id 17.
        check("inv steve 4 17", "> InventoryClickEvent cancelled", "> slot ItemStack{4:0 x 1, durability 0}, cursor null",
                TO + "Данный предмет запрещён!");
        check("inv steve 12 none", "> InventoryClickEvent cancelled", "> slot null, cursor null", TO + "Данный предмет запрещён!");
        check("inv steve 17 none", "> InventoryClickEvent allowed", "> slot ItemStack{17:0 x 1, durability 0}, cursor null");
        // A denied cursor stack is itself the one deleted, and only where its rule says so.
        check("inv steve 17 4", "> InventoryClickEvent cancelled", "> slot ItemStack{17:0 x 1, durability 0}, cursor ItemStack{4:0 x 1, durability 0}",
                TO + "Данный предмет запрещён!", TO + "Данный предмет запрещён!");
        // Both cursor cases expect the denial message twice. Here sand's delete rule empties the
        // cursor, while the allowed slot item stays.
        check("inv steve 17 12", "> InventoryClickEvent cancelled", "> slot ItemStack{17:0 x 1, durability 0}, cursor null",
                TO + "Данный предмет запрещён!", TO + "Данный предмет запрещён!");
    }

    @Test
    public void explosionSparesProtectedBlocks() throws Exception {
        start("config.yml", "block-explode: true\n");
        // Wood at 1 64 1 is protected and cobblestone at 2 64 1 is not. The explosion stays
        // allowed, but only 2 64 1 is left in its block list and turned to air.
        run("block 5 1 64 1", "block 4 2 64 1");
        check("explode 1 64 1 2 64 1", "> EntityExplodeEvent allowed", "> blocks left in the explosion: 2 64 1",
                "> block 2 64 1 4:0 -> air");
    }

    @Test
    public void burnCancelled() throws Exception {
        start("config.yml", "block-burn: true\n");
        run("block 5:3 1 64 1", "block 4 2 64 1");
        check("burn 1 64 1", "> BlockBurnEvent cancelled");
        check("burn 2 64 1", "> BlockBurnEvent allowed", "> block 2 64 1 4:0 -> air");
    }

    @Test
    public void pistonPushAndStickyDragCancelled() throws Exception {
        start("config.yml", "piston: {push: true, drag: true}\n",
                "configurable.yml", "tnt: {id: 46, piston: {push: true, drag: true}}\n");
        // TNT (46) is protected against push and drag. Row z=1 pushes TNT and row z=2 pushes
        // cobblestone. At z=5, a sticky piston (29) with its extension (34) would drag the TNT.
        run("block 46 2 64 1", "block 4 2 64 2", "block 29 0 64 5", "block 34 1 64 5", "block 46 2 64 5");
        check("push 1 64 1 EAST 2 64 1", "> BlockPistonExtendEvent cancelled");
        check("push 1 64 2 EAST 2 64 2", "> BlockPistonExtendEvent allowed");
        // The retraction is cancelled, yet the extension at 1 64 5 is still expected to become
        // air.
        check("retract 0 64 5 EAST", "> BlockPistonRetractEvent cancelled", "> block 1 64 5 34:0 -> air");
    }

    @Test
    public void entityInteractAttackAndHeldItemClicksDenied() throws Exception {
        start();
        check("interact steve cow", "> PlayerInteractEntityEvent cancelled", TO + "С данным объектом запрещено взаимодействовать!");
        // A cancelled attack also prints damage 0, so the damage is zeroed as well as the event
        // cancelled.
        check("attack steve cow", "> EntityDamageByEntityEvent cancelled", "> damage 0", TO + "Запрещено наносить урон!");
        check("interact steve villager", "> PlayerInteractEntityEvent allowed");
        check("attack steve villager", "> EntityDamageByEntityEvent allowed", "> damage 4");
        run("hold steve 3");
        check("interact steve villager", "> PlayerInteractEntityEvent cancelled", TO + "Взаимодействие данным объектом запрещено!");
        check("attack steve villager", "> EntityDamageByEntityEvent cancelled", "> damage 0",
                TO + "Взаимодействие данным объектом запрещено!");
    }

    @Test
    public void entityDamageCancelledByCause() throws Exception {
        start();
        // Damage rules are keyed by entity and cause together: the creeper is spared lava only,
        // and the cow is spared neither cause.
        check("hurt creeper lava", "> EntityDamageEvent cancelled", "> damage 0");
        check("hurt creeper fall", "> EntityDamageEvent allowed", "> damage 4");
        check("hurt cow lava", "> EntityDamageEvent allowed", "> damage 4");
    }

    @Test
    public void chatWordsMaskedUnlessPermitted() throws Exception {
        start("config.yml", "chat: {enable: true}\n");
        // Listed words are masked to ***. lokiblocker.chat.allow.<word> in lower case unmasks that
        // word even when typed capitalised, and .all unmasks every word.
        check("chat steve hi Админ and котельная", "> PlayerChatEvent allowed", "> <steve> hi *** and ***");
        run("perm steve lokiblocker.chat.allow.админ", "perm alex lokiblocker.chat.allow.all");
        check("chat steve hi Админ and котельная", "> PlayerChatEvent allowed", "> <steve> hi Админ and ***");
        check("chat alex котельная", "> PlayerChatEvent allowed", "> <alex> котельная");
    }

    @Test
    public void forceRemovesListedBlocksOfLoadedChunkAtItsTick() throws Exception {
        start("config.yml", "force: {enable: true}\n");
        // Of the id-8 blocks, only 3 64 3 lies in chunk 0 0 (20 >> 4 is 1). The nether block's
        // world is unloaded before any tick.
        run("block 8 3 64 3", "block 1 4 64 4", "block 8 20 64 3", "chunk load 0 0");
        run("block 8 5 64 5 nether", "chunk load 0 0 nether", "unload nether");
        // Nothing is removed in the first 5999 ticks; the removal comes on the next one.
        assertEquals("", run("tick 5999"));
        check("tick", "> block 3 64 3 8:0 -> air");
        run("block 8 6 64 6", "chunk load 0 0");
        check("tick 1200", "> block 6 64 6 8:0 -> air");
    }

    @Test
    public void oldEventSystemHooksTheOldFormAndStillDenies() throws Exception {
        // With old-event-system on, the old named events replace the org.bukkit event classes in
        // the log, yet place and damage are still denied.
        start("config.yml", "old-event-system: true\n");
        assertTrue(log.toString(), log.toString().contains("Old event BLOCK_PLACE successfuly hoocked!"));
        assertFalse(log.toString(), log.toString().contains("Event org.bukkit"));
        check("place steve 1 1 64 1", "> BlockPlaceEvent cancelled", TO + "Устанавливать данный блок запрещено!");
        check("hurt creeper lava", "> EntityDamageEvent cancelled", "> damage 0");
    }

    @Test
    public void unknownMessageKeyGetsPlaceholderText() throws Exception {
        // Only block-place is given. The missing block-break falls back to placeholder text, which
        // is written back into language.yml beside the given entry.
        start("language.yml", "block-place: Нельзя\n");
        run("block 1 1 64 1");
        check("break steve 1 64 1", "> BlockBreakEvent cancelled", TO + "Определите текст в файле языка!");
        assertTrue(file("language.yml").contains("block-break: Определите текст в файле языка!"));
        assertTrue(file("language.yml").contains("block-place: Нельзя"));
    }
}
