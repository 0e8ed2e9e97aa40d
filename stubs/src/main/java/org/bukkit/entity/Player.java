// Stand-in for the Bukkit API (1.8 era), written from what the plug-in calls; not the real thing.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * The one player of the stand-in server: starts with an empty hand, no permissions and no menu.
 */
public class Player implements CommandSender {
	
	private final Set<String> permissions = new HashSet<String>();
	private final List<String> messages = new ArrayList<String>();
	private ItemStack itemInHand = new ItemStack(Material.AIR);
	private Inventory openInventory;
	
	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}
	
	public void setPermission(String name, boolean value) {
		if(value)
			permissions.add(name);
		else
			permissions.remove(name);
	}
	
	public void openInventory(Inventory inventory) {
		openInventory = inventory;
	}
	
	public void closeInventory() {
		openInventory = null;
	}
	
	public Inventory getOpenInventory() {
		return openInventory;
	}
	
	public void sendRawMessage(String message) {
		messages.add(message);
	}
	
	/**
	 * The messages got so far, in order; the console clears them once printed.
	 */
	public List<String> getMessages() {
		return messages;
	}
	
	public ItemStack getItemInHand() {
		return itemInHand;
	}
	
	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}
	
	/**
	 * A client resync on a real server; nothing to send here.
	 */
	public void updateInventory() {}
}
