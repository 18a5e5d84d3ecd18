// Stand-in for the Bukkit API's Event: what the server hands to the listeners' @EventHandler methods.
package org.bukkit.event;

/**
 * Unlike Bukkit's Event, this stub needs no getHandlers.
 */
public abstract class Event {
}
