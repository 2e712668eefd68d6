/*
 * Holds the chat prefix and the two error messages built from it, which other classes read through
 * static getters; both messages already include the prefix.
 */
package de.belbevo.trampoline.data;

import de.belbevo.trampoline.Main;

public class Data {
    private static Main main;

    private static String prefix = "§aTrampoline §8> §7";
    private static String noPerm = prefix + "§cNo permission!";
    private static String onlyPlayers = prefix + "§c§lOnly players can perform this command.";

    public static String getPrefix() {
        return prefix;
    }

    public static String getNoPerm() {
        return noPerm;
    }

    public static String getOnlyPlayers() {
        return onlyPlayers;
    }
}
