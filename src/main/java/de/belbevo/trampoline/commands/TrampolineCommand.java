/*
 * Handles /trampoline with no arguments. Players with trampoline.admin get the GUI opened through
 * GuiListener.setGUI, while other players get the plugin version from its description. Any
 * arguments produce the usage line. Console senders always get the version line, whatever the
 * arguments.
 */
package de.belbevo.trampoline.commands;

import de.belbevo.trampoline.Main;
import de.belbevo.trampoline.data.Data;
import de.belbevo.trampoline.listeners.GuiListener;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TrampolineCommand implements CommandExecutor {

    /**
     * The plugin is used here only to read its version.
     */
    private static Main main;

    public TrampolineCommand(final Main main) {
        TrampolineCommand.main = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(sender instanceof Player) {
            Player player = (Player) sender;

            if (cmd.getName().equalsIgnoreCase("trampoline")) {
                if(args.length == 0) {
                    if (player.hasPermission("trampoline.admin")) {
                        GuiListener.setGUI(player);
                    } else {
                        player.sendMessage(Data.getPrefix() + "- running on version §c" + main.getDescription().getVersion());
                    }
                }else {
                    player.sendMessage(Data.getPrefix() + "§c/trampoline");
                }
            }
        }else {
            // Console senders skip the argument check entirely.
            sender.sendMessage(Data.getPrefix() + "- running on version §c" + main.getDescription().getVersion());
        }
        return true;
    }
}
