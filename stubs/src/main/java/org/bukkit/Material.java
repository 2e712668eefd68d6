/* Stand-in for the Bukkit API. */
package org.bukkit;

public enum Material {
    AIR, STONE, GRASS, DIRT, CHEST, SLIME_BLOCK, NOTE_BLOCK, REDSTONE, SLIME_BALL, BARRIER, PAPER
}
