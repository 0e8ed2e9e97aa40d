// Stand-in for the Bukkit API (1.8 era), written from what the plug-in calls; not the real thing.
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST(27), WORKBENCH(10), FURNACE(3);
	
	private final int size;
	InventoryType(int size) {
		this.size = size;
	}
	
	public int getDefaultSize() {
		return size;
	}
}
