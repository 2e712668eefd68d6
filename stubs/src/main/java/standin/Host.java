/* Stand-in host, not a Minecraft server: starts the stand-in server, loads the plugin jar named on
 * the command line, puts the player Steve (not op) in the world and takes typed lines until stop. */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Material;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Unlike a Minecraft server console, the words op, deop, setblock, move, click and rename act on
 * Steve or the world directly, a line starting with a slash runs as Steve, any other line runs as
 * the console, and stop disables the plugin.
 */
public class Host {
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        StandInServer server = new StandInServer(new File("."));
        JavaPlugin plugin = server.loadPlugin(new File(args[0]));
        plugin.setEnabled(true);
        StandInPlayer steve = server.addPlayer("Steve");
        System.out.println("Steve joined at " + steve.getLocation() + "; type a line, or stop");
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null && !line.trim().equals("stop"); line = input.readLine()) {
            String[] words = line.trim().split(" +");
            try {
                if (words[0].equals("op") || words[0].equals("deop")) {
                    server.getPlayer(words[1]).setOp(words[0].equals("op"));
                    System.out.println(words[0] + ": " + words[1]);
                } else if (words[0].equals("setblock")) {
                    server.world.setType(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]),
                            Material.valueOf(words[4].toUpperCase()));
                } else if (words[0].equals("move")) {
                    steve.move(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
                } else if (words[0].equals("click")) {
                    steve.click(Integer.parseInt(words[1]), words.length > 2 && words[2].equals("right") ? ClickType.RIGHT : ClickType.LEFT);
                } else if (words[0].equals("rename")) {
                    steve.rename(line.trim().substring("rename".length()).trim());
                } else if (line.trim().startsWith("/")) {
                    server.dispatchCommand(steve, line.trim().substring(1));
                } else if (!line.trim().isEmpty()) {
                    server.dispatchCommand(server.getConsoleSender(), line);
                }
            } catch (Exception ex) {
                System.out.println("Error: " + ex);
            }
        }
        server.disablePlugin(plugin);
    }
}
