/*
 * Handles /setlanguage, which accepts DE or EN in any case and stores it upper-cased under the
 * language key of settings.yml. Other values get the list of available languages. Successful
 * changes also get a note that the feature is unfinished. Permission, argument-count and
 * player-only checks match the other setters.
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

public class LanguageCommand implements CommandExecutor {

    private static Main main;

    public LanguageCommand(final Main main) {
        LanguageCommand.main = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender instanceof Player) {
            Player player = (Player) sender;
            // The file is read before the permission and argument checks, so it is loaded even for
            // calls that end up saving nothing.
            File file = new File(main.getDataFolder() + "/settings.yml");
            final YamlConfiguration CONFIG = YamlConfiguration.loadConfiguration(file);
            if (cmd.getName().equalsIgnoreCase("setlanguage")) {
                if (player.hasPermission("trampoline.admin")) {

                    if (args.length == 1) {
                        if((args[0].equalsIgnoreCase("DE")) || (args[0].equalsIgnoreCase("EN"))) {
                            CONFIG.set("language", args[0].toUpperCase());
                            try {
                                CONFIG.save(file);
                            } catch (Exception e) {
                                player.sendMessage(Data.getPrefix() + "§c§lSOMETHING WENT WRONG!");
                                return true;
                            }
                            // The reply upper-cases the argument to match the stored value, for
                            // example "de" is reported as DE.
                            player.sendMessage(Data.getPrefix() + "Changed language to §e" + args[0].toUpperCase());
                            player.sendMessage(Data.getPrefix() + "§cNote. This feature is still in development.");
                        } else {
                            player.sendMessage(Data.getPrefix() + "Available languages: §cDE §7and §cEN");
                        }
                    }else {
                        player.sendMessage(Data.getPrefix() + "§c/setlanguage <LANGUAGE>");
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
