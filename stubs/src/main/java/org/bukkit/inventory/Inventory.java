// Stand-in for the Bukkit API (1.8 era), written from what the plug-in calls; not the real thing.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

/**
 * A menu: its slots hold the stacks handed to it, and getItem gives those same stacks back.
 */
public class Inventory {
	
	private final InventoryType type;
	private final String title;
	private final ItemStack[] contents;
	
	public Inventory(InventoryType type, int size, String title) {
		this.type = type;
		this.title = title;
		contents = new ItemStack[size];
	}
	
	public InventoryType getType() {
		return type;
	}
	
	public String getTitle() {
		return title;
	}
	
	public int getSize() {
		return contents.length;
	}
	
	public ItemStack getItem(int slot) {
		return contents[slot];
	}
	
	public void setItem(int slot, ItemStack item) {
		contents[slot] = item;
	}
	
	/**
	 * Each stack goes into the first empty slot; an AIR stack fills nothing.
	 */
	public void addItem(ItemStack... items) {
		for(ItemStack item : items) {
			for(int slot = 0; item.getType() != Material.AIR && slot < contents.length; slot++) {
				if(contents[slot] == null) {
					contents[slot] = item;
					break;
				}
			}
		}
	}
	
	public ItemStack[] getContents() {
		return contents.clone();
	}
}
