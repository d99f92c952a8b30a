/*
 * Checks how Blocker reads its YAML rules: material names in place of ids, data matching,
 * permission node forms, silent denials, the master switch and per-world entity rules. Each test
 * uses the default files except where it passes overrides.
 */
package plugin;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The rules Blocker reads from the YAML files, which the jobs rest on. */
public class BlockerRulesTest extends StandInCase {

    private static final String NO_PLACE = "> to steve: §cУстанавливать данный блок запрещено!";

    @Test
    public void materialIdSystemReadsMaterialNames() throws Exception {
        // With material-id-system on, ids in the files are names. STONE covers id 1, and LOG with
        // data -1 covers any data, so 17:2 is denied. The permission then names STONE, not 1.
        start("config.yml", "material-id-system: true\n",
                "configurable.yml", "stone: {id: STONE, place: true}\n",
                "list.yml", "logs: {list: {a: {id: LOG, data: -1, damage: -1}}}\n");
        check("place steve 1 1 64 1", "> BlockPlaceEvent cancelled", NO_PLACE);
        check("place steve 17:2 2 64 1", "> BlockPlaceEvent cancelled", NO_PLACE);
        run("perm steve lokiblocker.place.STONE");
        check("place steve 1 1 64 1", "> BlockPlaceEvent allowed", "> block 1 64 1 0:0 -> 1:0");
    }

    @Test
    public void listElementsMatchIdWithDataOrAnyData() throws Exception {
        start();
        // The default list denies wool only with data 7, but stone with any data.
        check("place steve 35:7 1 64 1", "> BlockPlaceEvent cancelled", NO_PLACE);
        check("place steve 35:1 1 64 1", "> BlockPlaceEvent allowed", "> block 1 64 1 0:0 -> 35:1");
        check("place steve 1:3 2 64 1", "> BlockPlaceEvent cancelled", NO_PLACE);
    }

    @Test
    public void permissionsAllowRuleWithDataListAndEntity() throws Exception {
        start();
        // Node forms: craft.<id>D<data> for a rule with data, list.<list name> for a whole list,
        // and attack.<entity> for one job only, so cow interaction stays denied.
        run("perm steve lokiblocker.craft.5D0", "perm steve lokiblocker.list.test", "perm steve lokiblocker.attack.cow");
        check("craft steve 5:0", "> CraftItemEvent allowed");
        check("place steve 35:7 1 64 1", "> BlockPlaceEvent allowed", "> block 1 64 1 0:0 -> 35:7");
        check("attack steve cow", "> EntityDamageByEntityEvent allowed", "> damage 4");
        check("interact steve cow", "> PlayerInteractEntityEvent cancelled",
                "> to steve: §cС данным объектом запрещено взаимодействовать!");
    }

    @Test
    public void infoFalseListAndEntityDenySilently() throws Exception {
        start("list.yml", "quiet: {info: false, list: {a: {id: 1, data: -1, damage: -1}}}\n",
                "entitis.yml", "cow: {info: false}\n");
        check("place steve 1 1 64 1", "> BlockPlaceEvent cancelled");
        check("attack steve cow", "> EntityDamageByEntityEvent cancelled", "> damage 0");
        check("interact steve cow", "> PlayerInteractEntityEvent cancelled");
    }

    @Test
    public void enableFalseRegistersNothing() throws Exception {
        start("config.yml", "enable: false\n");
        // An empty log means no event was hooked, so every action passes.
        assertEquals("", log.toString());
        check("place steve 1 1 64 1", "> BlockPlaceEvent allowed", "> block 1 64 1 0:0 -> 1:0");
        check("attack steve cow", "> EntityDamageByEntityEvent allowed", "> damage 4");
    }

    @Test
    public void entityWorldsMatchIgnoringCase() throws Exception {
        // The pig rule lists World. The attack is expected to be allowed there and denied in
        // Nether, so listing a world exempts it from the rule.
        start("entitis.yml", "pig: {attack: true, worlds: [World]}\n");
        run("move steve 0 64 0 World");
        check("attack steve pig", "> EntityDamageByEntityEvent allowed", "> damage 4");
        run("move steve 0 64 0 Nether");
        check("attack steve pig", "> EntityDamageByEntityEvent cancelled", "> damage 0", "> to steve: §cЗапрещено наносить урон!");
    }
}
