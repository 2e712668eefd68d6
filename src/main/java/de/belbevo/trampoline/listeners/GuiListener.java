/*
 * Builds a five-slot hopper menu that shows the trampoline's sound, effect and height from
 * settings.yml, and handles clicks in it. setGUI reads the file and fills the menu;
 * onInventoryClick recognizes the menu by its title and each button by its display name, so both
 * strings must stay identical to those set in setGUI. A left click on sound, effect or height
 * closes the menu and opens an anvil prompt whose handler writes the typed value back to
 * settings.yml; any other click shows the list of allowed values instead. The static main is
 * assigned by the constructor, which therefore must run before setGUI is called.
 */
package de.belbevo.trampoline.listeners;

import de.belbevo.trampoline.Main;
import de.belbevo.trampoline.commands.EffectCommand;
import de.belbevo.trampoline.commands.HeightCommand;
import de.belbevo.trampoline.commands.SoundCommand;
import de.belbevo.trampoline.data.Data;
import de.belbevo.trampoline.utils.AnvilGUI;
import de.belbevo.trampoline.utils.ItemAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class GuiListener implements Listener {
    /**
     * Plugin instance set by the constructor and shared by the static setGUI and the anvil
     * handlers to locate the data folder.
     */
    private static Main main;

    public GuiListener(Main main) {
        GuiListener.main = main;
    }

    /**
     * Opens the settings menu for the player with the current values as item lore. If main is
     * still null or building the menu throws, the exception is caught and only a console message
     * is logged, so the player sees nothing.
     */
    public static void setGUI(Player player) {
        try {
            // The file is reloaded on each call, so the lore shows what was last saved, including
            // values written by the anvil handlers below.
            File file = new File(main.getDataFolder() + "/settings.yml");
            YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
            String sound = cfg.getString("sound");
            String effect = cfg.getString("effect");
            // A missing height key reads as 0 and missing sound or effect keys as null, which then
            // appear in the lore as "0" or "null".
            int height = cfg.getInt("height");

            // This title is how onInventoryClick tells the menu apart from other inventories;
            // changing it here without changing the comparison there disables all click handling.
            Inventory inventory = Bukkit.createInventory(null, InventoryType.HOPPER, "§eTrampoline §7> Settings");

            List<String> soundinfo = new ArrayList<>();
            List<String> heightinfo = new ArrayList<>();
            List<String> effectinfo = new ArrayList<>();

            soundinfo.add("§7LEFTCLICK > §eChange Sound");
            soundinfo.add("§7RIGHTCLICK > §eDisplay available Sounds");
            soundinfo.add("");
            soundinfo.add("§7Current sound: §e" + sound);

            heightinfo.add("§7LEFTCLICK > §eChange Height");
            heightinfo.add("§7RIGHTCLICK > §eDisplay available Heights");
            heightinfo.add("");
            heightinfo.add("§7Current height: §e" + height);

            effectinfo.add("§7LEFTCLICK > §eChange Effect");
            effectinfo.add("§7RIGHTCLICK > §eDisplay available Effect");
            effectinfo.add("");
            effectinfo.add("§7Current effect: §e" + effect);

            // Slots 0 to 2 hold the three setting buttons; their display names are the keys the
            // click handler matches.
            inventory.setItem(0, new ItemAPI("§7§l> §eSound", soundinfo, Material.NOTE_BLOCK, (byte) 0, 1).build());
            inventory.setItem(1, new ItemAPI("§7§l> §eEffect", effectinfo, Material.REDSTONE, (byte) 0, 1).build());
            inventory.setItem(2, new ItemAPI("§7§l> §eHeight", heightinfo, Material.SLIME_BALL, (byte) 0, 1).build());

            // Slot 4 is the close button and slot 3 stays empty; the close item gets null as its
            // lore list.
            inventory.setItem(4, new ItemAPI("§7§l> §cClose", null, Material.BARRIER, (byte) 0, 1).build());

            player.openInventory(inventory);
        } catch (Exception ex) {
            Main.logger(Data.getPrefix() + "§c§lSOMETHING WENT WRONG!");
        }

    }

    /**
     * Runs for every inventory click on the server, so the work below is gated on the menu title;
     * clicks in other inventories return without being cancelled.
     */
    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        Player player = (Player) e.getWhoClicked();
        ItemStack clicked = e.getCurrentItem();
        // This return comes before getClickedInventory, which gives null for clicks outside the
        // window.
        if (e.getSlotType() == InventoryType.SlotType.OUTSIDE) {
            return;
        }
        boolean settingsMenu = e.getClickedInventory().getName().equalsIgnoreCase("§eTrampoline §7> Settings");
        // Empty slots and items without meta are cancelled only in the settings menu.
        if (clicked == null || !clicked.hasItemMeta()) {
            if (settingsMenu) {
                e.setCancelled(true);
            }
            return;
        } else {
            if (settingsMenu) {
                if (e.getCurrentItem().hasItemMeta() && clicked != null) {
                    try {
                        // The checks are separate ifs, but the four display names differ even
                        // ignoring case, so a click matches at most one button.
                        if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7§l> §eSound")) {
                            // isLeftClick also covers shift-left; every other click type,
                            // including middle clicks and number keys, falls to the list branch.
                            if (e.getClick().isLeftClick()) {
                                player.playSound(player.getLocation(), Sound.CLICK, 3, 3);
                                // Cancelling keeps the button in the menu instead of letting the
                                // player pick it up, and the menu is closed before the anvil
                                // prompt opens.
                                e.setCancelled(true);
                                e.getWhoClicked().closeInventory();

                                // The handler runs later, when the player submits text, and loads
                                // the file at that moment rather than reusing the values shown in
                                // the menu.
                                new AnvilGUI(main, player, new AnvilGUI.AnvilClickHandler() {
                                    @Override
                                    public boolean onClick(AnvilGUI menu, String text) {

                                        File file = new File(main.getDataFolder() + "/settings.yml");
                                        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
                                        // The typed text is stored upper-cased and not checked
                                        // here; MoveListener resolves it with Sound.valueOf, so a
                                        // wrong name only surfaces there as a console message on
                                        // each bounce.
                                        cfg.set("sound", text.toUpperCase());
                                        try {
                                            cfg.save(file);
                                        } catch (Exception e) {
                                            player.sendMessage(Data.getPrefix() + "§c§lSOMETHING WENT WRONG!");
                                            // Every path of this handler returns true, whether or
                                            // not the save worked.
                                            return true;
                                        }


                                        menu.getPlayer().sendMessage(Data.getPrefix() + "Changed sound to §e" + text.toUpperCase());
                                        return true;

                                    }
                                }).setInputName("Enter Sound").open();
                            } else {
                                player.playSound(player.getLocation(), Sound.CLICK, 3, 3);
                                SoundCommand.soundlist(player);
                                e.setCancelled(true);
                                e.getWhoClicked().closeInventory();
                            }
                        }
                        if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7§l> §eEffect")) {
                            if (e.getClick().isLeftClick()) {
                                player.playSound(player.getLocation(), Sound.CLICK, 3, 3);
                                e.setCancelled(true);
                                e.getWhoClicked().closeInventory();

                                new AnvilGUI(main, player, new AnvilGUI.AnvilClickHandler() {
                                    @Override
                                    public boolean onClick(AnvilGUI menu, String text) {

                                        File file = new File(main.getDataFolder() + "/settings.yml");
                                        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
                                        // As with sound, the effect name is only checked later, by
                                        // Effect.valueOf in MoveListener.
                                        cfg.set("effect", text.toUpperCase());
                                        try {
                                            cfg.save(file);
                                        } catch (Exception e) {
                                            player.sendMessage(Data.getPrefix() + "§c§lSOMETHING WENT WRONG!");
                                            return true;
                                        }

                                        menu.getPlayer().sendMessage(Data.getPrefix() + "Changed effect to §e" + text.toUpperCase());
                                        return true;

                                    }
                                }).setInputName("Enter Effect").open();
                            } else {
                                player.playSound(player.getLocation(), Sound.CLICK, 3, 3);
                                EffectCommand.effectlist(player);
                                e.setCancelled(true);
                                e.getWhoClicked().closeInventory();
                            }
                        }
                        if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7§l> §eHeight")) {
                            if (e.getClick().isLeftClick()) {
                                player.playSound(player.getLocation(), Sound.CLICK, 3, 3);
                                e.setCancelled(true);
                                e.getWhoClicked().closeInventory();


                                new AnvilGUI(main, player, new AnvilGUI.AnvilClickHandler() {
                                    @Override
                                    public boolean onClick(AnvilGUI menu, String text) {


                                        // Only 1 to 10000 is saved; other numbers get the range
                                        // message and non-numeric text gets ONLY INTEGERS.
                                        try {
                                            // Integer.valueOf accepts a leading plus sign, so "+5"
                                            // is stored as 5, while "2.5" or text beyond int range
                                            // such as "99999999999" throws and gets ONLY INTEGERS.
                                            if (Integer.valueOf(text) < 10001 && Integer.valueOf(text) > 0) {
                                                File file = new File(main.getDataFolder() + "/settings.yml");
                                                YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
                                                // Stored as an integer, though MoveListener reads it
                                                // with getDouble and uses it directly as the upward
                                                // velocity.
                                                cfg.set("height", Integer.valueOf(text));
                                                try {
                                                    cfg.save(file);
                                                } catch (Exception e) {
                                                    player.sendMessage(Data.getPrefix() + "§c§lSOMETHING WENT WRONG!");
                                                    return true;
                                                }
                                                // The message echoes the raw text, so input "+5" is
                                                // reported as +5 while 5 is saved.
                                                menu.getPlayer().sendMessage(Data.getPrefix() + "Changed height to §e" + text);
                                            } else HeightCommand.avaiableNumbers(player);
                                        } catch (NumberFormatException ex) {
                                            player.sendMessage(Data.getPrefix() + "§c§lONLY INTEGERS");
                                        }
                                        return true;

                                    }
                                }).setInputName("Enter Height").open();
                            } else {
                                HeightCommand.avaiableNumbers(player);
                                player.playSound(player.getLocation(), Sound.CLICK, 3, 3);
                                e.setCancelled(true);
                                e.getWhoClicked().closeInventory();
                            }
                        }
                        // The close button only closes the menu; no setting is touched.
                        if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7§l> §cClose")) {
                            player.playSound(player.getLocation(), Sound.CLICK, 3, 3);
                            player.closeInventory();
                            e.setCancelled(true);
                        }

                    } catch (Exception e1) {
                    }
                }
            }
        }
    }
}
