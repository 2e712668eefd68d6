/* Stand-in for the Bukkit API. */
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public interface Inventory {
    InventoryType getType();

    String getName();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);
}
