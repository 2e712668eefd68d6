/* Stand-in for a Minecraft world, not the real one: blocks at whole-number coordinates, AIR until set. */
package standin;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;

/**
 * Unlike a Bukkit world, each getBlockAt call makes a new Block that knows only its type, world
 * and location, and playEffect just prints.
 */
public class StandInWorld implements World {
    private final Map<String, Material> blocks = new HashMap<>();

    public void setType(int x, int y, int z, Material type) {
        blocks.put(x + "," + y + "," + z, type);
    }

    @Override
    public Block getBlockAt(final int x, final int y, final int z) {
        return new Block() {
            @Override
            public Material getType() {
                Material type = blocks.get(x + "," + y + "," + z);
                return type == null ? Material.AIR : type;
            }

            @Override
            public World getWorld() {
                return StandInWorld.this;
            }

            @Override
            public Location getLocation() {
                return new Location(StandInWorld.this, x, y, z);
            }
        };
    }

    @Override
    public void playEffect(Location location, Effect effect, int data) {
        System.out.println("[world] effect " + effect + " at " + location);
    }
}
