// Stand-in for the Bukkit API (1.8 era), written from what the plug-in calls; not the real thing.
package org.bukkit.inventory.meta;

public class ItemMeta {
	
	private String displayName;
	
	public boolean hasDisplayName() {
		return displayName != null;
	}
	
	public String getDisplayName() {
		return displayName;
	}
	
	public void setDisplayName(String name) {
		displayName = name;
	}
}
