/* Stand-in for the Bukkit API. */
package org.bukkit.inventory;

/** The window a player has open. */
public class InventoryView {
    private final Inventory topInventory;

    public InventoryView(Inventory topInventory) {
        this.topInventory = topInventory;
    }

    public Inventory getTopInventory() {
        return topInventory;
    }
}
