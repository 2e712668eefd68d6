/* Stand-in for a player on a Minecraft server, not the real one: what the player receives is kept
 * and printed as "[NAME] ...", and the player moves, clicks and types into an anvil as told. */
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.Vector;

/**
 * Unlike a Bukkit player, hasPermission answers every permission with the op flag alone, and
 * messages, sounds, effects, velocity and windows are only recorded in received and printed.
 * Moves, clicks and anvil typing happen only when move, click and rename are called. A move fires
 * its event after the location has already changed and puts it back if the event is cancelled.
 */
public class StandInPlayer implements Player {
    /** What the player has received, in order. */
    public final List<String> received = new ArrayList<>();
    private final StandInServer server;
    private final String name;
    private boolean op;
    private Location location;
    private Vector velocity = new Vector(0, 0, 0);
    private Inventory window;

    StandInPlayer(StandInServer server, String name, Location location) {
        this.server = server;
        this.name = name;
        this.location = location;
    }

    private void receive(String line) {
        received.add(line);
        System.out.println("[" + name + "] " + line);
    }

    @Override
    public void sendMessage(String message) {
        receive(message);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public Vector getVelocity() {
        return velocity;
    }

    @Override
    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
        receive("velocity " + velocity);
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        receive("sound " + sound);
    }

    @Override
    public void playEffect(Location location, Effect effect, int data) {
        receive("effect " + effect);
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        window = inventory;
        receive("opens window \"" + inventory.getName() + "\"");
        for (int slot = 0; slot < inventory.getType().getDefaultSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                receive("  slot " + slot + ": " + inventory.getItem(slot));
            }
        }
        return new InventoryView(inventory);
    }

    @Override
    public void closeInventory() {
        if (window != null) {
            window = null;
            receive("closes window");
        }
    }

    public Inventory getOpenWindow() {
        return window;
    }

    /** Walks to the spot, then tells the plugins; a cancelled move goes back. */
    public PlayerMoveEvent move(double x, double y, double z) {
        Location from = location;
        location = new Location(from.getWorld(), x, y, z);
        PlayerMoveEvent event = server.callEvent(new PlayerMoveEvent(this));
        if (event.isCancelled()) {
            location = from;
        }
        return event;
    }

    /** Clicks a slot of the open window; a slot below 0 is outside it. */
    public InventoryClickEvent click(int slot, ClickType click) {
        if (window == null) {
            throw new IllegalStateException("no window is open");
        }
        InventoryType.SlotType type = slot < 0 ? InventoryType.SlotType.OUTSIDE
                : window.getType() == InventoryType.ANVIL && slot == 2 ? InventoryType.SlotType.RESULT
                : InventoryType.SlotType.CONTAINER;
        return server.callEvent(new InventoryClickEvent(this, slot < 0 ? null : window, type, click,
                slot < 0 ? null : window.getItem(slot)));
    }

    /** Types into the open anvil's name field: slot 2 then holds the item of slot 0 renamed. */
    public void rename(String text) {
        if (window == null || window.getType() != InventoryType.ANVIL || window.getItem(0) == null) {
            throw new IllegalStateException("no anvil with an item is open");
        }
        ItemStack result = window.getItem(0).clone();
        ItemMeta meta = result.getItemMeta();
        meta.setDisplayName(text);
        result.setItemMeta(meta);
        window.setItem(2, result);
    }
}
