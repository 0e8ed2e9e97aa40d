// Stand-in for the Bukkit API (1.8 era), written from what the plug-in calls; not the real thing.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
	
	private final Material type;
	private int amount;
	private short durability;
	private ItemMeta meta;
	
	public ItemStack(Material type) {
		this(type, 1);
	}
	
	public ItemStack(Material type, int amount) {
		this(type, amount, (short)0);
	}
	
	public ItemStack(Material type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}
	
	public Material getType() {
		return type;
	}
	
	public int getTypeId() {
		return type.getId();
	}
	
	public int getAmount() {
		return amount;
	}
	
	public void setAmount(int amount) {
		this.amount = amount;
	}
	
	public short getDurability() {
		return durability;
	}
	
	public void setDurability(short durability) {
		this.durability = durability;
	}
	
	public boolean hasItemMeta() {
		return meta != null;
	}
	
	/**
	 * A copy: a change shows on the stack only once it is handed back through setItemMeta.
	 */
	public ItemMeta getItemMeta() {
		return copy(meta);
	}
	
	public void setItemMeta(ItemMeta meta) {
		this.meta = copy(meta);
	}
	
	private static ItemMeta copy(ItemMeta meta) {
		ItemMeta copy = new ItemMeta();
		if(meta != null)
			copy.setDisplayName(meta.getDisplayName());
		return copy;
	}
	
	@Override
	public ItemStack clone() {
		ItemStack stack = new ItemStack(type, amount, durability);
		if(meta != null)
			stack.setItemMeta(meta);
		return stack;
	}
}
