/* Stand-in for the Bukkit API. */
package org.bukkit.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The listeners that registerEvents took in, in that order. */
public class HandlerList {
    public static final List<Listener> LISTENERS = new CopyOnWriteArrayList<>();

    public static void unregisterAll(Listener listener) {
        LISTENERS.remove(listener);
    }
}
