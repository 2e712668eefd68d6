package de.belbevo.trampoline.utils;

import de.belbevo.trampoline.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Asks a player for a line of text in an anvil window: the paper in the first slot carries the
 * input name, and the name the player gives it is handed to the handler when the result is taken.
 */
public class AnvilGUI implements Listener {

    public interface AnvilClickHandler {
        /** Returns true when the entry is finished, which closes the window. */
        boolean onClick(AnvilGUI menu, String text);
    }

    private final Main main;
    private final Player player;
    private final AnvilClickHandler handler;
    /**
     * Empty by default, so opening without setInputName gives a blank title and a blank paper
     * name.
     */
    private String inputName = "";
    private Inventory inventory;

    public AnvilGUI(Main main, Player player, AnvilClickHandler handler) {
        this.main = main;
        this.player = player;
        this.handler = handler;
    }

    public AnvilGUI setInputName(String inputName) {
        this.inputName = inputName;
        return this;
    }

    public Player getPlayer() {
        return player;
    }

    public void open() {
        inventory = Bukkit.createInventory(null, InventoryType.ANVIL, inputName);
        inventory.setItem(0, new ItemAPI(inputName, null, Material.PAPER, (byte) 0, 1).build());
        // Registered on each open; the only removal is unregisterAll once the handler accepts an
        // entry.
        Bukkit.getServer().getPluginManager().registerEvents(this, main);
        player.openInventory(inventory);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        // Compared by identity: clicks in any other inventory, including the player's own, pass
        // untouched.
        if (e.getClickedInventory() != inventory) {
            return;
        }
        // Every click in this anvil is cancelled, so nothing can be taken out, even a declined
        // result.
        e.setCancelled(true);
        ItemStack result = e.getCurrentItem();
        if (e.getSlotType() == InventoryType.SlotType.RESULT && result != null && result.hasItemMeta()) {
            // A false answer keeps the window open and the listener registered for another try.
            if (handler.onClick(this, result.getItemMeta().getDisplayName())) {
                player.closeInventory();
                HandlerList.unregisterAll(this);
            }
        }
    }
}
