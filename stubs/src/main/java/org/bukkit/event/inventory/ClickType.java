// Stand-in for the Bukkit API (1.8 era), written from what the plug-in calls; not the real thing.
package org.bukkit.event.inventory;

public enum ClickType {
	LEFT, RIGHT
}
