/*
 * Plugin entry point that prepares two YAML files in the plugin data folder and then wires up
 * event listeners and command executors. On enable it first fills settings.yml and language.yml
 * with defaults for any keys they lack, then registers two listeners and five command executors,
 * each given this plugin instance. The command executors shown here do not share an in-memory copy
 * of the settings; they reread settings.yml from disk when they need it.
 */
package de.belbevo.trampoline;

import de.belbevo.trampoline.commands.EffectCommand;
import de.belbevo.trampoline.commands.HeightCommand;
import de.belbevo.trampoline.commands.LanguageCommand;
import de.belbevo.trampoline.commands.SoundCommand;
import de.belbevo.trampoline.commands.TrampolineCommand;
import de.belbevo.trampoline.data.Data;
import de.belbevo.trampoline.listeners.GuiListener;
import de.belbevo.trampoline.listeners.MoveListener;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Turns '&' colour codes into the section-sign form that the console understands, so callers
     * can pass either form. Strings that already use section signs, like the startup lines below,
     * pass through unchanged.
     */
    public static void logger(String s) {
        String text = ChatColor.translateAlternateColorCodes('&', s);
        Bukkit.getConsoleSender().sendMessage(text);
    }

    @Override
    public void onEnable() {
        logger(Data.getPrefix() + "\u00A77Enabling \u00A7a\u00A7lTrampoline\u00A77...");
        logger(Data.getPrefix() + "\u00A77Loading files...");
        // Settings and language are written before listeners and commands are registered, so the
        // files and their defaults exist before any command reads or rewrites them.
        loadSettingsFile();
        loadLanguageFile();
        logger(Data.getPrefix() + "\u00A77Loading settings...");
        register();
        logger(Data.getPrefix() + "\u00A77Completed!");
        logger(Data.getPrefix() + "\u00A77Plugin made by \u00A7ebluefox");
    }

    @Override
    public void onDisable() {
        this.getPluginLoader().disablePlugin(this);
    }

    /**
     * Each executor gets the plugin so it can find the data folder. Bukkit's getCommand returns
     * null for a name that is not declared in the plugin description, so these five names must
     * match the plugin.yml entries.
     */
    public void register() {

        Bukkit.getServer().getPluginManager().registerEvents(new GuiListener(this), this);
        Bukkit.getServer().getPluginManager().registerEvents(new MoveListener(this), this);

        this.getCommand("setsound").setExecutor(new SoundCommand(this));
        this.getCommand("setheight").setExecutor(new HeightCommand(this));
        this.getCommand("seteffect").setExecutor(new EffectCommand(this));
        this.getCommand("setlanguage").setExecutor(new LanguageCommand(this));
        this.getCommand("trampoline").setExecutor(new TrampolineCommand(this));
    }

    /**
     * loadConfiguration gives an empty configuration when the file does not exist, so a first
     * start writes all four defaults. Existing values, including edited ones, are kept because
     * only unset keys are filled in. The save happens every time, even when nothing changed.
     */
    public void loadSettingsFile() {
        final File file = new File(this.getDataFolder() + "/settings.yml");
        final YamlConfiguration CONFIG = YamlConfiguration.loadConfiguration(file);
        if (!CONFIG.isSet("language")) {
            CONFIG.set("language", "EN");
        }

        if (!CONFIG.isSet("effect")) {
            CONFIG.set("effect", "SLIME");
        }

        if (!CONFIG.isSet("height")) {
            CONFIG.set("height", 1);
        }

        if (!CONFIG.isSet("sound")) {
            CONFIG.set("sound", "DIG_WOOD");
        }
        try {
            CONFIG.save(file);
        } catch (final Exception ex) {
            // A failed save is only logged, and enabling goes on to register listeners and
            // commands anyway.
            logger("&eTrampoline &7> &cError with creating the Settings-File\n&eTrampoline &7> Try to restart the server.\n&eTrampoline &7> If the problem still exists contact me on discord.");
        }
    }

    /**
     * The noPermission default is built from the prefix as read back after the step above. That
     * means it embeds whatever prefix the file holds, such as a custom one. For that reason the
     * prefix must be set first. Both values are stored already colour-translated, so section signs
     * are written into the file.
     */
    public void loadLanguageFile() {
        final File file = new File(this.getDataFolder() + "/language.yml");
        final YamlConfiguration CONFIG = YamlConfiguration.loadConfiguration(file);
        if (!CONFIG.isSet("prefix")) {
            CONFIG.set("prefix", ChatColor.translateAlternateColorCodes('&', "&aTrampoline &8> &7"));
        }

        if (!CONFIG.isSet("noPermission")) {
            CONFIG.set("noPermission", ChatColor.translateAlternateColorCodes('&', CONFIG.getString("prefix") + "&cNo permission!"));
        }

        try {
            CONFIG.save(file);
        } catch (final Exception ex) {
            logger("&eTrampoline &7> &cError with creating the Settings-File\n&eTrampoline &7> Try to restart the server.\n&eTrampoline &7> If the problem still exists contact me on discord.");
        }
    }

}
