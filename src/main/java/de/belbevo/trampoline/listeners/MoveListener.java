/*
 * Launches players who stand on a slime block, using the height, sound and effect stored in
 * settings.yml. On every move the block under the feet is checked; if it is slime, the vertical
 * velocity is replaced by the configured height while horizontal speed is kept, then the sound and
 * effect are played.
 */
package de.belbevo.trampoline.listeners;

import de.belbevo.trampoline.Main;
import de.belbevo.trampoline.data.Data;

import java.io.File;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

public class MoveListener implements Listener {
    private static Main main;

    public MoveListener(Main main) {
        MoveListener.main = main;
    }

    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        Player player = e.getPlayer();
        // Block directly beneath the player's feet
        Location location = player.getLocation().clone().subtract(0D, 1D, 0D);
        Block block = location.getBlock();
        File file = new File(main.getDataFolder() + "/settings.yml");
        // The file is reloaded on every move event, so values saved from the settings menu apply
        // from the next move on.
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        // A missing key reads as 0.0; with height 2, a player moving at (0.3, -0.1, 0) gets
        // velocity (0.3, 2.0, 0).
        double height = cfg.getDouble("height");
        String sound = cfg.getString("sound");
        String effect = cfg.getString("effect");


        if (block.getType().equals(Material.SLIME_BLOCK)) {

            player.setVelocity(new Vector(player.getVelocity().getX(), height, player.getVelocity().getZ()));
            block.getWorld().playEffect(block.getLocation(), Effect.SLIME, 10);

            try {
                // A null or unknown sound name makes Sound.valueOf throw, which only logs; the
                // launch above has already happened.
                player.playSound(player.getLocation(), Sound.valueOf(sound), 2, 2);
            } catch (Exception ex) {
                Main.logger(Data.getPrefix() + "§c§lUnknwon sound. Try /trampoline §7(" + player.getName() + "§7)");
            }

            try {
                player.playEffect(player.getLocation(), Effect.valueOf(effect), 4);
            } catch (Exception ex) {
                Main.logger(Data.getPrefix() + "§c§lUnknown effect. Try /trampoline §7(" + player.getName() + "§7)");
            }
        }

    }
}
