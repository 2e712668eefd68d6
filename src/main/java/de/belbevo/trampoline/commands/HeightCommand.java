/*
 * Handles /setheight, which stores an integer height from 1 to 10000 in settings.yml. A
 * non-numeric argument gets an integers-only message and stops. "?" or an out-of-range number gets
 * the available-heights line. A valid value first reports the stored height, then saves and
 * confirms the new one. The same permission, argument-count and player-only checks as the other
 * setters apply.
 */
package de.belbevo.trampoline.commands;

import de.belbevo.trampoline.Main;
import de.belbevo.trampoline.data.Data;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class HeightCommand implements CommandExecutor {

    private static Main main;

    public HeightCommand(final Main main) {
        HeightCommand.main = main;
    }

    public static void avaiableNumbers(Player player) {
        player.sendMessage(Data.getPrefix() + "Available heights: 1-10000");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(sender instanceof Player) {
            Player player = (Player) sender;
            // settings.yml is read once: its height is reported before this command changes it.
            File file = new File(main.getDataFolder() + "/settings.yml");
            final YamlConfiguration CONFIG = YamlConfiguration.loadConfiguration(file);
            // getInt yields 0 when the key is missing or not an integer, so a fresh or broken file
            // reports a current height of 0.
            int height = CONFIG.getInt("height");
            int zahl = 0;
            if (cmd.getName().equalsIgnoreCase("setheight")) {

                if (player.hasPermission("trampoline.admin")) {
                    if (args.length == 1) {
                        if (args[0].equalsIgnoreCase("?")) {
                            avaiableNumbers(player);
                        } else {
                            try {
                                // "abc" fails here and ends the command. "20000" parses but is
                                // then rejected by the range check.
                                zahl = Integer.parseInt(args[0]);
                            } catch (NumberFormatException ex) {
                                sender.sendMessage(Data.getPrefix() + "§c§lONLY INTEGERS");
                                return true;
                            }
                            // Both bounds are inclusive: 1 and 10000 pass, while 0 and 10001 show
                            // the available heights.
                            if (zahl < 10001 && zahl > 0) {
                                try {
                                    player.sendMessage(Data.getPrefix() + "Current height: " + height);
                                    // This parses the same string that already parsed into zahl,
                                    // so the stored Integer equals zahl.
                                    CONFIG.set("height", Integer.valueOf(args[0]));
                                    try {
                                        CONFIG.save(file);
                                    } catch (Exception e) {
                                        // By this point the old height has already been sent, so a
                                        // failed save shows both messages but no confirmation.
                                        player.sendMessage(Data.getPrefix() + "§c§lSOMETHING WENT WRONG!");
                                        return true;
                                    }
                                    player.sendMessage(Data.getPrefix() + "Changed height to §e" + zahl);
                                } catch (NumberFormatException ex) {
                                    sender.sendMessage(Data.getPrefix() + "§c§lONLY INTEGERS");
                                }
                            } else {
                                avaiableNumbers(player);
                            }
                        }
                    }else {
                        player.sendMessage(Data.getPrefix() + "§c/setheight <HEIGHT>");
                    }
                } else {
                    player.sendMessage(Data.getNoPerm());
                }
            }
        }else {
            sender.sendMessage(Data.getOnlyPlayers());
        }
        return true;
    }

}
