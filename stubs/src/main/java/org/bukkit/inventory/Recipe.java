// Stand-in for the Bukkit API (1.8 era), written from what the plug-in calls; not the real thing.
package org.bukkit.inventory;

public interface Recipe {
	
	/**
	 * A copy of the result, as every recipe getter hands out copies.
	 */
	ItemStack getResult();
}
