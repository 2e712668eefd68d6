/* Stand-in for a Minecraft server, not the real one: it loads a plugin as a server does, runs its
 * commands and hands it events, with one world and its players. */
package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginLoader;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer implements Server, PluginManager, PluginLoader {
    /** What the console has received, in order. */
    public final List<String> console = new ArrayList<>();
    public final StandInWorld world = new StandInWorld();
    private final File pluginsFolder;
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    private final ConsoleCommandSender consoleSender = new ConsoleCommandSender() {
        @Override
        public void sendMessage(String message) {
            console.add(message);
            System.out.println(message);
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };

    /** A server whose plugins keep their data under folder/plugins/. */
    public StandInServer(File folder) {
        pluginsFolder = new File(folder, "plugins");
        HandlerList.LISTENERS.clear();
        Bukkit.setServer(this);
    }

    /** Loads the plugin of a jar or a classes folder: its plugin.yml, then its main class over it. */
    public JavaPlugin loadPlugin(File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        URL descriptor = loader.findResource("plugin.yml");
        if (descriptor == null) {
            throw new IOException(file + " holds no plugin.yml");
        }
        PluginDescriptionFile description;
        try (InputStream stream = descriptor.openStream()) {
            description = new PluginDescriptionFile(stream);
        }
        JavaPlugin plugin = loader.loadClass(description.getMain()).asSubclass(JavaPlugin.class).newInstance();
        plugin.init(this, description, new File(pluginsFolder, description.getName()));
        plugins.add(plugin);
        return plugin;
    }

    /**
     * Listeners stay registered after this, unlike Bukkit, which unregisters a plugin's listeners
     * when disabling it.
     */
    @Override
    public void disablePlugin(Plugin plugin) {
        ((JavaPlugin) plugin).setEnabled(false);
    }

    public StandInPlayer addPlayer(String name) {
        StandInPlayer player = new StandInPlayer(this, name, new Location(world, 0, 64, 0));
        players.put(name, player);
        return player;
    }

    public StandInPlayer getPlayer(String name) {
        return players.get(name);
    }

    /** Runs a typed command line, without its slash, for the sender. */
    public void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        for (JavaPlugin plugin : plugins) {
            PluginCommand command = plugin.getCommand(words[0]);
            if (command != null) {
                command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
                return;
            }
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
    }

    /** Hands the event to each registered @EventHandler method whose parameter type fits it. */
    public <T extends Event> T callEvent(T event) {
        // Unlike Bukkit, EventPriority and ignoreCancelled are not honoured: every matching
        // handler runs, in getDeclaredMethods order, which Java leaves unspecified.
        for (Listener listener : HandlerList.LISTENERS) {
            for (Method method : listener.getClass().getDeclaredMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.setAccessible(true);
                        method.invoke(listener, event);
                    } catch (Exception ex) {
                        consoleSender.sendMessage("Could not pass " + event.getClass().getSimpleName() + ": " + ex.getCause());
                    }
                }
            }
        }
        return event;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        HandlerList.LISTENERS.add(listener);
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return consoleSender;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, final InventoryType type, final String title) {
        final ItemStack[] items = new ItemStack[type.getDefaultSize()];
        return new Inventory() {
            @Override
            public InventoryType getType() {
                return type;
            }

            @Override
            public String getName() {
                return title;
            }

            @Override
            public ItemStack getItem(int index) {
                return items[index];
            }

            @Override
            public void setItem(int index, ItemStack item) {
                items[index] = item;
            }
        };
    }
}
