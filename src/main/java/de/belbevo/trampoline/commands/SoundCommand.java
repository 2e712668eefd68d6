/*
 * A player with trampoline.admin changes the saved sound through onCommand, which reads
 * settings.yml from the plugin's data folder, sets one key and writes the whole file back. The
 * constructor must run before any command, because the data folder comes from the Main it stores
 * in a static field. Every reply uses texts taken from Data, and onCommand returns true on every
 * path, so Bukkit never adds the command's own usage line.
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

/**
 * Handles /setsound: "?" lists sound names, any other single argument is stored upper-cased as
 * the sound in settings.yml.
 */
public class SoundCommand implements CommandExecutor {

    /**
     * Static, so each constructor call replaces the Main that every instance reads the data folder
     * from.
     */
    private static Main main;

    public SoundCommand(final Main main) {
        SoundCommand.main = main;
    }

    /**
     * Sends the fixed list as a single chat message. Neither this list nor the set branch below
     * checks that a given name is a real sound.
     */
    public static void soundlist(Player player) {
        player.sendMessage("AMBIENCE_CAVE, AMBIENCE_RAIN, AMBIENCE_THUNDER, ANVIL_BREAK, ANVIL_LAND, ANVIL_USE, ARROW_HIT, BURP, CHEST_CLOSE, CHEST_OPEN, CLICK, DOOR_CLOSE, DOOR_OPEN, DRINK, EAT, EXPLODE, FALL_BIG, FALL_SMALL, FIRE, FIRE_IGNITE, FIZZ, FUSE, GLASS, HURT_FLESH, ITEM_BREAK, ITEM_PICKUP, LAVA, LAVA_POP, LEVEL_UP, MINECART_BASE, MINECART_INSIDE, NOTE_BASS, NOTE_PIANO, NOTE_BASS_DRUM, NOTE_STICKS, NOTE_BASS_GUITAR, NOTE_SNARE_DRUM, NOTE_PLING, ORB_PICKUP, PISTON_EXTEND, PISTON_RETRACT, PORTAL, PORTAL_TRAVEL, PORTAL_TRIGGER, SHOOT_ARROW, SPLASH, SPLASH2, STEP_GRASS, STEP_GRAVEL, STEP_LADDER, STEP_SAND, STEP_SNOW, STEP_STONE, STEP_WOOD, STEP_WOOL, SWIM, WATER, WOOD_CLICK, BAT_DEATH, BAT_HURT, BAT_IDLE, BAT_LOOP, BAT_TAKEOFF, BLAZE_BREATH, BLAZE_DEATH, BLAZE_HIT, CAT_HISS, CAT_HIT, CAT_MEOW, CAT_PURR, CAT_PURREOW, CHICKEN_IDLE, CHICKEN_HURT, CHICKEN_EGG_POP, CHICKEN_WALK, COW_IDLE, COW_HURT, COW_WALK, CREEPER_HISS, CREEPER_DEATH, ENDERDRAGON_DEATH, ENDERDRAGON_GROWL, ENDERDRAGON_HIT, ENDERDRAGON_WINGS, ENDERMAN_DEATH, ENDERMAN_HIT, ENDERMAN_IDLE, ENDERMAN_TELEPORT, ENDERMAN_SCREAM, ENDERMAN_STARE, GHAST_SCREAM, GHAST_SCREAM2, GHAST_CHARGE, GHAST_DEATH, GHAST_FIREBALL, GHAST_MOAN, IRONGOLEM_DEATH, IRONGOLEM_HIT, IRONGOLEM_THROW, IRONGOLEM_WALK, MAGMACUBE_WALK, MAGMACUBE_WALK2, MAGMACUBE_JUMP, PIG_IDLE, PIG_DEATH, PIG_WALK, SHEEP_IDLE, SHEEP_SHEAR, SHEEP_WALK, SILVERFISH_HIT, SILVERFISH_KILL, SILVERFISH_IDLE, SILVERFISH_WALK, SKELETON_IDLE, SKELETON_DEATH, SKELETON_HURT, SKELETON_WALK, SLIME_ATTACK, SLIME_WALK, SLIME_WALK2, SPIDER_IDLE, SPIDER_DEATH, SPIDER_WALK, WITHER_DEATH, WITHER_HURT, WITHER_IDLE, WITHER_SHOOT, WITHER_SPAWN, WOLF_BARK, WOLF_DEATH, WOLF_GROWL, WOLF_HOWL, WOLF_HURT, WOLF_PANT, WOLF_SHAKE, WOLF_WHINE, ZOMBIE_METAL, ZOMBIE_WOOD, ZOMBIE_WOODBREAK, ZOMBIE_IDLE, ZOMBIE_DEATH, ZOMBIE_HURT, ZOMBIE_INFECT, ZOMBIE_UNFECT, ZOMBIE_REMEDY, ZOMBIE_WALK, ZOMBIE_PIG_IDLE, ZOMBIE_PIG_ANGRY, ZOMBIE_PIG_DEATH, ZOMBIE_PIG_HURT, DIG_WOOL, DIG_GRASS, DIG_GRAVEL, DIG_SAND, DIG_SNOW, DIG_STONE, DIG_WOOD, FIREWORK_BLAST, FIREWORK_BLAST2, FIREWORK_LARGE_BLAST, FIREWORK_LARGE_BLAST2, FIREWORK_TWINKLE, FIREWORK_TWINKLE2, FIREWORK_LAUNCH, SUCCESSFUL_HIT, HORSE_ANGRY, HORSE_ARMOR, HORSE_BREATHE, HORSE_DEATH, HORSE_GALLOP, HORSE_HIT, HORSE_IDLE, HORSE_JUMP, HORSE_LAND, HORSE_SADDLE, HORSE_SOFT, HORSE_WOOD, DONKEY_ANGRY, DONKEY_DEATH, DONKEY_HIT, DONKEY_IDLE, HORSE_SKELETON_DEATH, HORSE_SKELETON_HIT, HORSE_SKELETON_IDLE, HORSE_ZOMBIE_DEATH, HORSE_ZOMBIE_HIT, HORSE_ZOMBIE_IDLE, VILLAGER_DEATH, VILLAGER_HAGGLE, VILLAGER_HIT, VILLAGER_IDLE, VILLAGER_NO, VILLAGER_YES");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Console and other non-player senders get only the only-players text, with no permission
        // or argument checks.
        if(sender instanceof Player) {
            Player player = (Player) sender;
            // Any other command name routed to this executor gets no reply but still returns true.
            if (cmd.getName().equalsIgnoreCase("setsound")) {

                if (player.hasPermission("trampoline.admin")) {
                    // Exactly one argument is needed, so "setsound" alone or "setsound a b" both
                    // get the usage text.
                    if (args.length == 1) {
                        if (args[0].equalsIgnoreCase("?")) {
                            soundlist(player);
                        } else {
                            // Loading the file before setting the key keeps the file's other keys
                            // when it is saved again.
                            File file = new File(main.getDataFolder() + "/settings.yml");
                            final YamlConfiguration CONFIG = YamlConfiguration.loadConfiguration(file);
                            // Upper-casing stores "note_pling" as NOTE_PLING, while the success
                            // reply below echoes the argument as it was typed.
                            CONFIG.set("sound", args[0].toUpperCase());
                            // If the save throws, the player gets the error text and the method
                            // stops, so the change message only follows a write that did not
                            // throw.
                            try {
                                CONFIG.save(file);
                            } catch (Exception e) {
                                player.sendMessage(Data.getPrefix() + "§c§lSOMETHING WENT WRONG!");
                                return true;
                            }
                            player.sendMessage(Data.getPrefix() + "Changed sound to §e" + args[0]);
                        }
                    }else {
                        player.sendMessage(Data.getPrefix() + "/setsound <SOUND>");
                    }
                } else {
                    player.sendMessage(Data.getNoPerm());
                }
            }
        }else {
            sender.sendMessage(Data.getOnlyPlayers());
        }
        // Reached on every path except a failed save, which returns true itself.
        return true;
    }
}
