package org.cydevik.RecipesGUI;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;

public class Shaped {
	
	private RecipesGUI plugin;
	public Shaped(RecipesGUI instance) {
		plugin = instance;
	}
	
	/**
	 * Returns ten stacks: index 0 the result, 1-9 the 3x3 grid row by row, matching workbench
	 * slots. Shorter rows leave gaps: a 2x2 shape "ab","cd" fills 1, 2, 4 and 5. Shape characters
	 * without an ingredient give null.
	 */
	public ItemStack[] items(ShapedRecipe recipe) {	
		String line1=null, line2=null, line3=null;
		if(recipe.getShape().length>0) line1 = recipe.getShape()[0];
		if(recipe.getShape().length>1) line2 = recipe.getShape()[1];
		if(recipe.getShape().length>2) line3 = recipe.getShape()[2];
		
		ItemStack[] arr = new ItemStack[10];
		
		//Slot 0 is the result item
		arr[0] = recipe.getResult();
		
		//Line 1 of the recipe will be on slots 1, 2, 3
		for(int i=0; i<line1.length(); i++)
			arr[1+i] = recipe.getIngredientMap().get(line1.charAt(i));
		
		//Line 2 will show on slots 4, 5, 6
		if(line2!=null) {
			for(int i=0; i<line2.length(); i++)
				arr[4+i] = recipe.getIngredientMap().get(line2.charAt(i));
		}
			
		//Line 3 will show on slots 7, 8, 9
		if(line3!=null) {
			for(int i=0; i<line3.length(); i++)
				arr[7+i] = recipe.getIngredientMap().get(line3.charAt(i));
		}
		
		return arr;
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
		
		ShapedRecipe recipe = (ShapedRecipe) plugin.getServer().getRecipesFor(item).get(i);
		
		ItemStack[] contents = items(recipe);
		
		for(int j=0; j<10; j++) {
			if(contents[j]!=null) {
				// A durability of Short.MAX_VALUE is not shown: a new stack of the same
				// type and amount is used.
				if(contents[j].getDurability() == Short.MAX_VALUE)
					inv.setItem(j, new ItemStack(contents[j].getType(), contents[j].getAmount()));
				else
					inv.setItem(j, contents[j]);
			}
		}
		
		return inv;
	}

	/**
	 * Format "TYPE,amount,durability"; null gives "air,1,0", which itemStack reads back as AIR
	 * because it upper-cases the name.
	 */
	public String stringStack(ItemStack item) {
		if(item!=null)
			return item.getType().toString() + "," + item.getAmount() + "," + item.getDurability();
		return "air,1,0";
	}
	
	/**
	 * Inverse of stringStack; expects three comma-separated fields.
	 */
	public ItemStack itemStack(String stringStack) {
		String[] arr = stringStack.split(",");
		return new ItemStack(Material.getMaterial(arr[0].toUpperCase()), Integer.parseInt(arr[1]),
				Short.parseShort(arr[2]));
	}
}
