package org.cydevik.RecipesGUI;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Builds the furnace view: slot 0 holds the input, slot 1 a coal stack as fuel, slot 2 the result,
 * which the click listener reads to go back.
 */
public class Furnace {

	private RecipesGUI plugin;
	public Furnace(RecipesGUI instance) {
		plugin = instance;
	}
	
	/**
	 * Index i points into getRecipesFor(item) and must name a FurnaceRecipe, or the cast throws.
	 */
	public ItemStack[] items(ItemStack item, int i) {
		FurnaceRecipe recipe = (FurnaceRecipe) plugin.getServer().getRecipesFor(item).get(i);
		
		ItemStack[] arr = {recipe.getInput(), recipe.getResult()};
		for(int j=0; j<2; j++) {
			// Stacks with durability Short.MAX_VALUE are shown with durability 0, but only for type
			// ids up to 431 that are not potions.
			if(arr[j].getDurability() == Short.MAX_VALUE && arr[j].getTypeId() <= 431 && arr[j].getType()!=Material.POTION)
				arr[j].setDurability((short)0);
		}
		
		return arr;
	}
	
	public Inventory view(ItemStack item, int i) {
		String name = item.getType().toString();
		if(item.hasItemMeta() && item.getItemMeta().hasDisplayName())
			name = item.getItemMeta().getDisplayName();
		
		String title = ChatColor.DARK_BLUE + "Recipe: " + name;
		// A cut title keeps 31 chars, so the coloured "Recipe: " prefix the listener matches is
		// always kept.
		if(title.length()>32)
			title = title.substring(0, 31);
		
		Inventory inv = plugin.getServer().createInventory(null, InventoryType.FURNACE, title);
		
		//If there are no recipes for that item, it will return just an AIR item and an empty furnace
		if(plugin.getServer().getRecipesFor(item).size()==0) {
			inv.addItem(new ItemStack(Material.AIR));
			return inv;
		}
		
		// Reached only when a recipe exists, so items() never indexes an empty list.
		ItemStack[] contents = items(item, i);
		
		inv.setItem(1, new ItemStack(Material.COAL));
		inv.setItem(0, contents[0]);
		inv.setItem(2, contents[1]);
		
		return inv;
	}
	
	public Inventory old(ItemStack item, int i) {
		String name = item.getType().toString();
		if(item.hasItemMeta() && item.getItemMeta().hasDisplayName())
			name = item.getItemMeta().getDisplayName();
		
		String title = ChatColor.DARK_BLUE + "Recipe: " + name;
		if(title.length()>32)
			title = title.substring(0, 31);
		
		Inventory inv = plugin.getServer().createInventory(null, InventoryType.FURNACE, title);
		
		//If there are no recipes for that item, it will return just an AIR item and an empty furnace
		if(plugin.getServer().getRecipesFor(item).size()==0) {
			inv.addItem(new ItemStack(Material.AIR));
			return inv;
		}
		
		FurnaceRecipe recipe = (FurnaceRecipe) plugin.getServer().getRecipesFor(item).get(i);
		// Copies only type, amount and durability into new stacks, so item meta is not shown.
		inv.setItem(0, new ItemStack(recipe.getInput().getType(), recipe.getInput().getAmount(), recipe.getInput().getDurability()));
		inv.setItem(1, new ItemStack(Material.COAL));
		inv.setItem(2, new ItemStack(recipe.getResult().getType(), recipe.getResult().getAmount(), recipe.getResult().getDurability()));
		
		return inv;
	}
}
