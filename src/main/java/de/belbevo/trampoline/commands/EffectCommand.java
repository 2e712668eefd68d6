/*
 * Handles /seteffect so an admin can change the trampoline effect stored in settings.yml. For a
 * player with trampoline.admin and exactly one argument, "?" lists the effect names. Any other
 * argument is upper-cased and stored as given under the effect key, for example "slime" becomes
 * SLIME, without checking it against the list. Console senders get the only-players message, and a
 * wrong argument count gets the usage line.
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

public class EffectCommand implements CommandExecutor {

    /**
     * This is a static field set by every constructor, so the most recently built executor's
     * plugin wins. It is used only to locate the data folder.
     */
    private static Main main;

    public EffectCommand(final Main main) {
        EffectCommand.main = main;
    }

    /**
     * Sends one fixed, comma-separated line of names with no prefix.
     */
    public static void effectlist(Player player) {
        player.sendMessage("ANVIL_BREAK, ANVIL_LAND, ANVIL_USE, BAT_TAKEOFF, BLAZE_SHOOT, BOW_FIRE, BREWING_STAND_BREW, CHORUS_FLOWER_DEATH, CHORUS_FLOWER_GROW, CLICK1, CLICK2, CLOUD, COLOURED_DUST, CRIT, DOOR_CLOSE, DOOR_TOGGLE, DRAGON_BREATH, END_GATEWAY_SPAWN, ENDER_SIGNAL, ENDERDRAGON_GROWL, ENDERDRAGON_SHOOT, ENDEREYE_LAUNCH, EXPLOSION, EXPLOSION_HUGE, EXPLOSION_LARGE, EXTINGUISH, FENCE_GATE_CLOSE, FENCE_GATE_TOGGLE, FIREWORK_SHOOT, FIREWORKS_SPARK, FLAME, FLYING_GLYPH, FOOTSTEP, GHAST_SHOOT, GHAST_SHRIEK, HAPPY_VILLAGER, HEART, INSTANT_SPELL, IRON_DOOR_CLOSE, IRON_DOOR_TOGGLE, IRON_TRAPDOOR_CLOSE, IRON_TRAPDOOR_TOGGLE, ITEM_BREAK, LARGE_SMOKE, LAVA_POP, LAVADRIP, MAGIC_CRIT, MOBSPAWNER_FLAMES, NOTE, PARTICLE_SMOKE, PORTAL, PORTAL_TRAVEL, POTION_BREAK, POTION_SWIRL, POTION_SWIRL_TRANSPARENT, RECORD_PLAY, SLIME, SMALL_SMOKE, SMOKE, SNOW_SHOVEL, SNOWBALL_BREAK, SPELL, SPLASH, STEP_SOUND, TILE_BREAK, TILE_DUST, TRAPDOOR_CLOSE, TRAPDOOR_TOGGLE, VILLAGER_PLANT_GROW, VILLAGER_THUNDERCLOUD, VOID_FOG, WATERDRIP, WITCH_MAGIC, WITHER_BREAK_BLOCK, WITHER_SHOOT, ZOMBIE_CHEW_IRON_DOOR, ZOMBIE_CHEW_WOODEN_DOOR, ZOMBIE_CONVERTED_VILLAGER, ZOMBIE_DESTROY_DOOR, ZOMBIE_INFECT");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender instanceof Player) {
            Player player = (Player) sender;
            // Returning true on every path, including the end of the method, keeps Bukkit from
            // also printing the plugin.yml usage text.
            if (cmd.getName().equalsIgnoreCase("seteffect")) {

                if (player.hasPermission("trampoline.admin")) {
                    if (args.length == 1) {
                        if (args[0].equalsIgnoreCase("?")) {
                            effectlist(player);
                        } else {
                            // The file is reloaded from disk so that other keys, including ones
                            // edited since enable, are preserved and only effect is overwritten.
                            File file = new File(main.getDataFolder() + "/settings.yml");
                            final YamlConfiguration CONFIG = YamlConfiguration.loadConfiguration(file);
                            CONFIG.set("effect", args[0].toUpperCase());
                            // The confirmation follows a successful save; a failed save is reported.
                            try {
                                CONFIG.save(file);
                            } catch (Exception e) {
                                player.sendMessage(Data.getPrefix() + "§c§lSOMETHING WENT WRONG!");
                                return true;
                            }
                            // The reply echoes the argument as typed, not upper-cased. For
                            // example, typing "slime" stores SLIME but reports slime.
                            player.sendMessage(Data.getPrefix() + "Changed effect to §e" + args[0]);
                        }
                    }else {
                        player.sendMessage(Data.getPrefix() + "/seteffect <EFFECT>");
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
