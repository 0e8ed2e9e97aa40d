// Stand-in for the Bukkit API (1.8 era), written from what the plug-in calls; not the real thing.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * A click on a raw slot of the menu the player has open; raw slots past the menu's size are the
 * player's own inventory, which is empty here.
 */
public class InventoryClickEvent extends Event {
	
	private final Player who;
	private final int rawSlot;
	private final ClickType click;
	private boolean cancelled;
	
	public InventoryClickEvent(Player who, int rawSlot, ClickType click) {
		this.who = who;
		this.rawSlot = rawSlot;
		this.click = click;
	}
	
	public Player getWhoClicked() {
		return who;
	}
	
	public Inventory getInventory() {
		return who.getOpenInventory();
	}
	
	public int getRawSlot() {
		return rawSlot;
	}
	
	public ItemStack getCurrentItem() {
		return rawSlot < getInventory().getSize() ? getInventory().getItem(rawSlot) : null;
	}
	
	public ClickType getClick() {
		return click;
	}
	
	public boolean isCancelled() {
		return cancelled;
	}
	
	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
