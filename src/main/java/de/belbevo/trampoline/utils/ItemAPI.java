/*
 * Holds item settings given once to the constructor and builds a fresh ItemStack from them on each
 * call to build. The display name and lore are written through the item's meta.
 */
package de.belbevo.trampoline.utils;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds an item with a display name and lore; a null lore gives none.
 */
public class ItemAPI {

    private final String displayName;
    private final List<String> lore;
    private final Material material;
    private final byte data;
    private final int amount;

    public ItemAPI(String displayName, List<String> lore, Material material, byte data, int amount) {
        this.displayName = displayName;
        this.lore = lore;
        this.material = material;
        this.data = data;
        this.amount = amount;
    }

    public ItemStack build() {
        // The data byte is widened to the short damage value.
        ItemStack item = new ItemStack(material, amount, data);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(displayName);
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }
}
