package org.cydevik.RecipesGUI;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;

public class Shapeless {
	
	private RecipesGUI plugin;
	public Shapeless(RecipesGUI instance) {
		plugin = instance;
	}
	
	/**
	 * Index 0 is the result, then one entry per ingredient in list order, matching workbench slot
	 * 0 and slots 1 onward.
	 */
	public ItemStack[] items(ItemStack item, int i) {
		ShapelessRecipe recipe = (ShapelessRecipe) plugin.getServer().getRecipesFor(item).get(i);
		
		ItemStack[] items = new ItemStack[recipe.getIngredientList().size()+1];		
		items[0] = recipe.getResult();
		
		for(int j=1; j<items.length; j++) {
			items[j] = recipe.getIngredientList().get(j-1);
			
			// Ingredients with durability Short.MAX_VALUE are shown with 0.
			if(items[j].getDurability() == Short.MAX_VALUE)
				items[j].setDurability((short)0);
		}
		
		return items;
	}
	
	public Inventory view(ItemStack item, int i) {
		
		String title = ChatColor.DARK_BLUE + "Recipe: " + item.getType().toString().toLowerCase().replace("_", " ");
		if(title.length()>32)
			title = title.substring(0, 31);
		
		Inventory inv = plugin.getServer().createInventory(null, InventoryType.WORKBENCH, title);
		
		//If there are no recipes for that item, it will return just an AIR item and an empty workbench
		if(plugin.getServer().getRecipesFor(item).size()==0) {
			inv.addItem(new ItemStack(Material.AIR));
			return inv;
		}
		
		ItemStack[] contents = items(item, i);
		for(int j=0; j<contents.length; j++)
			inv.setItem(j, contents[j]);
		
		return inv;
	}
	
	public Inventory old(ItemStack item, int i) {
		
		String title = ChatColor.DARK_BLUE + "Recipe: " + item.getType().toString().toLowerCase().replace("_", " ");
		if(title.length()>32)
			title = title.substring(0, 31);
			
		Inventory inv = plugin.getServer().createInventory(null, InventoryType.WORKBENCH, title);
		
		//If there are no recipes for that item, it will return just an AIR item and an empty workbench
		if(plugin.getServer().getRecipesFor(item).size()==0) {
			inv.addItem(new ItemStack(Material.AIR));
			return inv;
		}
		
		ShapelessRecipe recipe = (ShapelessRecipe) plugin.getServer().getRecipesFor(item).get(i);
		
		//Result item
		inv.setItem(0, new ItemStack(recipe.getResult().getType(), recipe.getResult().getAmount(),
				recipe.getResult().getDurability()==Short.MAX_VALUE ? (short)0 : recipe.getResult().getDurability()));
		
		//Recipe items
		int index = 1;
		for(ItemStack ing : recipe.getIngredientList()) {
			inv.setItem(index++, ing);
		}
		
		return inv;
	}

}
