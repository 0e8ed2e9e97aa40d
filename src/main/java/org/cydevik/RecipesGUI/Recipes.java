/*
 * Builds the plugin's menus: a paged grid of every distinct craftable result, a list of the
 * recipes for one item, and the view of a single recipe. Results are stored as strings by the
 * shaped helper's stringStack and turned back into stacks by its itemStack, so those two must keep
 * the same format. In the recipe list, a slot index equals the index into getRecipesFor, and
 * getRecipe relies on this when a listed item is clicked.
 */
package org.cydevik.RecipesGUI;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.ItemMeta;

public class Recipes {

	private RecipesGUI plugin;
	public Recipes(RecipesGUI instance) {
		plugin = instance;
	}
	
	/**
	 * Walks every registered recipe and keeps each result's type, amount and durability string
	 * once, in iteration order, so two recipes with equal results add one entry. The list is
	 * rebuilt on every call.
	 */
	public ArrayList<String> resultMaterials() {
		ArrayList<String> list = new ArrayList<String>();
		Iterator<Recipe> it = plugin.getServer().recipeIterator();
		
		while(it.hasNext()) {
			Recipe recipe = it.next();
			if(!list.contains(plugin.shaped().stringStack(recipe.getResult())))
				list.add(plugin.shaped().stringStack(recipe.getResult()));
		}
		
		return list;
	}
	
	public Inventory allItems(int page) {
		
		// The title carries the page number, which the click listener parses back out, so its
		// format must stay as written.
		Inventory inv = plugin.getServer().createInventory(null, 54, ChatColor.DARK_BLUE + "Creatable Items [" + page + "]");
		int listSize = resultMaterials().size();
		// Start offset into the result list: page 1 gives 0, and page 3 gives 90, so page 3 shows
		// entries 90 to 134.
		int dif = (page*45) - 45;
		
		// Stops at the end of the list, so a page past the last result shows an empty grid with
		// only the two buttons.
		for(int i=0; i<45 && dif+i < listSize; i++) {
			ItemStack currentItem = plugin.shaped().itemStack(resultMaterials().get(dif+i));
			// Amount is forced to 1, so the icon shows no count.
			currentItem.setAmount(1);
			inv.setItem(i, currentItem);
		}
		
		//Red, previous page
		inv.setItem(52, new ItemStack(Material.WOOL));
		// The buttons sit in slots 52 and 53 of the bottom row, which the listener checks by raw
		// slot.
		inv.getItem(52).setDurability((short)14);
		ItemMeta meta = inv.getItem(52).getItemMeta();
		meta.setDisplayName(ChatColor.RED + "Previous Page");
		inv.getItem(52).setItemMeta(meta);
		
		//Green, next page
		inv.setItem(53, new ItemStack(Material.WOOL));
		inv.getItem(53).setDurability((short)5);
		meta = inv.getItem(53).getItemMeta();
		meta.setDisplayName(ChatColor.GREEN + "Next Page");
		inv.getItem(53).setItemMeta(meta);
		
		
		return inv;
	}
	
	public Inventory allItems() {
		return allItems(1);
	}
	
	public Inventory itemRecipes(ItemStack item) {
		
		List<Recipe> recipes;
		
		//Damageable items are looked up with durability 0, so a worn item still finds its recipes
		switch(item.getType().toString()) {
		
			//Tools and weapons
			case "WOOD_SWORD":
			case "STONE_SWORD":
			case "IRON_SWORD":
			case "GOLD_SWORD":
			case "DIAMOND_SWORD":
			
			case "WOOD_PICKAXE":
			case "STONE_PICKAXE":
			case "IRON_PICKAXE":
			case "GOLD_PICKAXE":
			case "DIAMOND_PICKAXE":
			
			case "WOOD_AXE":
			case "STONE_AXE":
			case "IRON_AXE":
			case "GOLD_AXE":
			case "DIAMOND_AXE":
			
			case "WOOD_SPADE":
			case "STONE_SPADE":
			case "IRON_SPADE":
			case "GOLD_SPADE":
			case "DIAMOND_SPADE":
			
			case "WOOD_HOE":
			case "STONE_HOE":
			case "IRON_HOE":
			case "GOLD_HOE":
			case "DIAMOND_HOE":
			
			case "FISHING_ROD":
			case "BOW":
				
			//Armor pieces
			case "LEATHER_HELMET":
			case "IRON_HELMET":
			case "GOLD_HELMET":
			case "CHAINMAIL_HELMET":
			case "DIAMOND_HELMET":
			
			case "LEATHER_CHESTPLATE":
			case "IRON_CHESTPLATE":
			case "GOLD_CHESTPLATE":
			case "CHAINMAIL_CHESTPLATE":
			case "DIAMOND_CHESTPLATE":
			
			case "LEATHER_LEGGINGS":
			case "IRON_LEGGINGS":
			case "CHAINMAIL_LEGGINGS":
			case "GOLD_LEGGINGS":
			case "DIAMOND_LEGGINGS":
			
			case "LEATHER_BOOTS":
			case "IRON_BOOTS":
			case "GOLD_BOOTS":
			case "CHAINMAIL_BOOTS":
			case "DIAMOND_BOOTS":
			
			//Other damageable items
			case "SHEARS":
			case "ANVIL":
			//Resets durability to 0 if the item is one of the list above
			recipes = plugin.getServer().getRecipesFor(new ItemStack(item.getType(), 1, (short)0));
			// All listed types fall through to this lookup, which keeps only the type, with amount
			// 1 and durability 0.
			break;
			
			default:
			recipes = plugin.getServer().getRecipesFor(item);
		}
		
		// The type name is shown in lower case with spaces, for example DIAMOND_SWORD becomes
		// "diamond sword". Titles over 32 characters are cut to their first 31.
		String title = ChatColor.DARK_BLUE + "Listed Recipes: " + item.getType().toString().toLowerCase().replace("_", " ");
		if(title.length()>32)
			title = title.substring(0, 31);
		
		Inventory inv = plugin.getServer().createInventory(null, 18, title);
		
		// Recipe i goes in slot i, so the clicked slot can later serve as the recipe index.
		for(int i=0; i<recipes.size(); i++)
			inv.setItem(i, recipes.get(i).getResult());
			
		return inv;
	}
	
	
	public Inventory getRecipe(ItemStack item, int i) {
		// The clicked stack is looked up again, and entry i is checked against each recipe type so
		// that the matching helper builds the view.
		if(plugin.getServer().getRecipesFor(item).get(i) instanceof ShapedRecipe)
			return plugin.shaped().view(item, i);
		
		else if(plugin.getServer().getRecipesFor(item).get(i) instanceof ShapelessRecipe)
			return plugin.shapeless().view(item, i);
		
		else if(plugin.getServer().getRecipesFor(item).get(i) instanceof FurnaceRecipe)
			return plugin.furnace().view(item, i);
		
		//In case of a recipe being none of the 3 types, among the registered recipes
		return null;
	}
		
}
