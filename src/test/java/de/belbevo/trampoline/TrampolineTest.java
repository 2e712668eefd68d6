/*
 * Drives the compiled plugin end to end. Before each test, start creates a fresh StandInServer
 * rooted in a temporary folder, enables the plugin from target/classes and adds an operator named
 * Steve, so every test begins with default settings files. Helpers send a typed line as Steve or
 * as the console and return the replies joined by newlines, or read back the YAML files the plugin
 * wrote under plugins/Trampoline. The tests check chat replies, saved keys, menu windows, click
 * cancelling and the launch from a slime block.
 */
package de.belbevo.trampoline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInPlayer;
import standin.StandInServer;

/** Each test loads the built plugin into the stand-in server and acts as the player Steve or the console. */
public class TrampolineTest {
    /**
     * The tests compare every plugin message against this text directly. They read language.yml
     * only to check that it holds this text.
     */
    private static final String PREFIX = "§aTrampoline §8> §7";

    /**
     * A new temporary folder for each test serves as the server root, so saved settings never
     * carry over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInServer server;
    private StandInPlayer steve;

    @Before
    public void start() throws Exception {
        server = new StandInServer(folder.getRoot());
        // The first test expects the default files to exist right after this enable.
        server.loadPlugin(new File("target/classes")).setEnabled(true);
        steve = server.addPlayer("Steve");
        // Operator status is what lets Steve pass the admin checks here; tests call setOp(false)
        // to reach the no-permission replies.
        steve.setOp(true);
    }

    private YamlConfiguration file(String name) {
        // Loads the file again on every call, so it shows what the plugin last saved.
        return YamlConfiguration.loadConfiguration(new File(folder.getRoot(), "plugins/Trampoline/" + name));
    }

    /** What Steve receives for a typed line, one entry a line. */
    private String type(String line) {
        // Cleared first so only the replies to this line are returned.
        steve.received.clear();
        server.dispatchCommand(steve, line);
        return String.join("\n", steve.received);
    }

    private String console(String line) {
        // Cleared first so only the output caused by this line is returned.
        server.console.clear();
        server.dispatchCommand(server.getConsoleSender(), line);
        return String.join("\n", server.console);
    }

    /** Left-clicks a menu entry, types the text into the anvil and takes the result. */
    private String enterInMenu(int slot, String text) {
        // Opens the settings menu: slot 0 is sound, 1 effect and 2 height, as
        // trampolineOpensMenuForAdminsOnly checks.
        type("trampoline");
        steve.click(slot, ClickType.LEFT);
        assertEquals(InventoryType.ANVIL, steve.getOpenWindow().getType());
        steve.rename(text);
        // Cleared so the return value holds only what taking the result produces, e.g.
        // enterInMenu(2, "4") gives the height message, then "closes window".
        steve.received.clear();
        // Slot 2 is the anvil result, and the click must be cancelled so the paper never leaves
        // the window.
        assertTrue(steve.click(2, ClickType.LEFT).isCancelled());
        return String.join("\n", steve.received);
    }

    @Test
    public void enableWritesDefaultsKeepsValuesAndRegistersCommands() throws Exception {
        YamlConfiguration settings = file("settings.yml");
        assertEquals(Arrays.asList("EN", "SLIME", "1", "DIG_WOOD"), Arrays.asList(settings.getString("language"),
                settings.getString("effect"), settings.getString("height"), settings.getString("sound")));
        assertEquals(PREFIX, file("language.yml").getString("prefix"));
        assertEquals(PREFIX + "§cNo permission!", file("language.yml").getString("noPermission"));
        // Each of the four commands refuses the console with the same text, whatever its argument.
        for (String command : new String[] {"setsound", "seteffect", "setheight", "setlanguage"}) {
            assertEquals(PREFIX + "§c§lOnly players can perform this command.", console(command + " x"));
        }
        assertEquals(PREFIX + "- running on version §c1.0", console("trampoline"));

        // A second server in its own folder starts with a settings.yml that holds only height: 7.
        // After enabling, height is still 7 and the missing sound key holds DIG_WOOD, so defaults
        // fill only absent keys.
        File kept = new File(folder.newFolder("other", "plugins", "Trampoline"), "settings.yml");
        Files.write(kept.toPath(), "height: 7\n".getBytes("UTF-8"));
        new StandInServer(new File(folder.getRoot(), "other")).loadPlugin(new File("target/classes")).setEnabled(true);
        assertEquals(7, YamlConfiguration.loadConfiguration(kept).getInt("height"));
        assertEquals("DIG_WOOD", YamlConfiguration.loadConfiguration(kept).getString("sound"));
    }

    @Test
    public void setSound() {
        assertTrue(type("setsound ?").contains("NOTE_PLING"));
        // The reply echoes the lower-case argument, while the file holds NOTE_PLING.
        assertEquals(PREFIX + "Changed sound to §enote_pling", type("setsound note_pling"));
        assertEquals("NOTE_PLING", file("settings.yml").getString("sound"));
        assertEquals(PREFIX + "/setsound <SOUND>", type("setsound"));
        steve.setOp(false);
        assertEquals(PREFIX + "§cNo permission!", type("setsound click"));
        // A refused command leaves the saved sound unchanged.
        assertEquals("NOTE_PLING", file("settings.yml").getString("sound"));
    }

    @Test
    public void setEffect() {
        assertTrue(type("seteffect ?").contains("HEART"));
        assertEquals(PREFIX + "Changed effect to §eheart", type("seteffect heart"));
        assertEquals("HEART", file("settings.yml").getString("effect"));
        // Two arguments count as wrong usage for seteffect.
        assertEquals(PREFIX + "/seteffect <EFFECT>", type("seteffect a b"));
        steve.setOp(false);
        assertEquals(PREFIX + "§cNo permission!", type("seteffect flame"));
    }

    @Test
    public void setHeight() {
        // Each successful change first reports the old height, so 1 then 5 here and 5 then 10000
        // below.
        assertEquals(PREFIX + "Current height: 1\n" + PREFIX + "Changed height to §e5", type("setheight 5"));
        assertEquals(5, file("settings.yml").getInt("height"));
        assertEquals(PREFIX + "Available heights: 1-10000", type("setheight ?"));
        // 0 and 10001 lie just outside the allowed range and get the same text as "?", while
        // 10000, the top of the range, is accepted below.
        assertEquals(PREFIX + "Available heights: 1-10000", type("setheight 0"));
        assertEquals(PREFIX + "Available heights: 1-10000", type("setheight 10001"));
        assertEquals(PREFIX + "§c§lONLY INTEGERS", type("setheight high"));
        assertEquals(PREFIX + "Current height: 5\n" + PREFIX + "Changed height to §e10000", type("setheight 10000"));
    }

    @Test
    public void setLanguage() {
        assertTrue(type("setlanguage de").startsWith(PREFIX + "Changed language to §eDE"));
        assertEquals("DE", file("settings.yml").getString("language"));
        // An unsupported code is refused, and the file keeps DE.
        assertEquals(PREFIX + "Available languages: §cDE §7and §cEN", type("setlanguage fr"));
        steve.setOp(false);
        assertEquals(PREFIX + "§cNo permission!", type("setlanguage en"));
        assertEquals("DE", file("settings.yml").getString("language"));
    }

    @Test
    public void trampolineOpensMenuForAdminsOnly() {
        // Sets CLICK first, so the menu's sound line shows a value other than the default.
        type("setsound click");
        String menu = type("trampoline");
        assertTrue(menu.startsWith("opens window \"§eTrampoline §7> Settings\""));
        assertTrue(menu.contains("slot 0: NOTE_BLOCK \"§7§l> §eSound\"") && menu.contains("§7Current sound: §eCLICK"));
        assertTrue(menu.contains("slot 1: REDSTONE \"§7§l> §eEffect\"") && menu.contains("§7Current effect: §eSLIME"));
        assertTrue(menu.contains("slot 2: SLIME_BALL \"§7§l> §eHeight\"") && menu.contains("§7Current height: §e1"));
        assertTrue(menu.contains("slot 4: BARRIER \"§7§l> §cClose\""));
        // Any argument after trampoline gives the red usage text, even for an operator.
        assertEquals(PREFIX + "§c/trampoline", type("trampoline settings"));
        steve.setOp(false);
        // Non-operators get the version line instead of the menu.
        assertEquals(PREFIX + "- running on version §c1.0", type("trampoline"));
    }

    @Test
    public void menuSavesWhatIsTypedInTheAnvil() {
        // Menu entries upper-case what is typed, as the commands do, and the window closes after
        // each entry.
        assertEquals(PREFIX + "Changed sound to §eNOTE_PLING\ncloses window", enterInMenu(0, "note_pling"));
        assertEquals(PREFIX + "Changed effect to §eFLAME\ncloses window", enterInMenu(1, "flame"));
        assertEquals(PREFIX + "Changed height to §e4\ncloses window", enterInMenu(2, "4"));
        // A height out of range or not a number is refused but still closes the window, so the
        // saved height stays 4.
        assertEquals(PREFIX + "Available heights: 1-10000\ncloses window", enterInMenu(2, "10001"));
        assertEquals(PREFIX + "§c§lONLY INTEGERS\ncloses window", enterInMenu(2, "four"));
        YamlConfiguration settings = file("settings.yml");
        assertEquals(Arrays.asList("NOTE_PLING", "FLAME", "4"), Arrays.asList(settings.getString("sound"),
                settings.getString("effect"), settings.getString("height")));
    }

    @Test
    public void menuClicksListCloseAndStayInTheMenu() {
        type("trampoline");
        // Slot 3 holds no entry, but the click is still cancelled.
        assertTrue(steve.click(3, ClickType.LEFT).isCancelled());
        steve.received.clear();
        assertTrue(steve.click(0, ClickType.RIGHT).isCancelled());
        assertTrue(steve.received.get(1).contains("DIG_WOOD"));
        type("trampoline");
        assertTrue(steve.click(1, ClickType.RIGHT).isCancelled());
        type("trampoline");
        // The close entry leaves Steve with no open window.
        assertTrue(steve.click(4, ClickType.LEFT).isCancelled());
        assertNull(steve.getOpenWindow());

        // A plain chest that is not one of the plugin's windows: clicks on a filled or an empty
        // slot there must not be cancelled.
        Inventory chest = Bukkit.createInventory(null, InventoryType.CHEST, "Chest");
        chest.setItem(0, new ItemStack(Material.STONE, 1, (short) 0));
        steve.openInventory(chest);
        assertFalse(steve.click(0, ClickType.LEFT).isCancelled());
        assertFalse(steve.click(1, ClickType.LEFT).isCancelled());
    }

    @Test
    public void slimeBlockLaunchesWithSavedHeightAndSound() {
        type("setheight 3");
        type("setsound note_pling");
        // Both blocks sit at y 63, one below the foot height 64 that the moves below use.
        server.world.setType(2, 63, 0, Material.SLIME_BLOCK);
        server.world.setType(5, 63, 0, Material.STONE);
        // The expected velocity keeps x 0.5 and z 0.25 and replaces only y, with the saved height
        // 3.
        steve.setVelocity(new Vector(0.5, 0, 0.25));
        steve.received.clear();
        steve.move(2.5, 64, 0.5);
        assertEquals(Arrays.asList("velocity 0.5,3.0,0.25", "sound NOTE_PLING", "effect SLIME"), steve.received);

        steve.received.clear();
        steve.move(5.5, 64, 0.5);
        // Standing over stone causes no launch, sound or effect.
        assertTrue(steve.received.isEmpty());

        // Names that are neither sounds nor effects are still saved, and the next launch reports
        // both on the console. The foot height 64.2 floors to the same block as 64.
        type("setsound boom");
        type("seteffect bang");
        server.console.clear();
        steve.move(2.5, 64.2, 0.5);
        assertTrue(server.console.get(0).contains("Unknwon sound") && server.console.get(1).contains("Unknown effect"));
    }
}
