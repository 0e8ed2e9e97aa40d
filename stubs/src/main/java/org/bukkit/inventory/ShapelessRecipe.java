// Stand-in for the Bukkit API (1.8 era), written from what the plug-in calls; not the real thing.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class ShapelessRecipe implements Recipe {
	
	private final ItemStack result;
	private final List<ItemStack> ingredients = new ArrayList<ItemStack>();
	
	public ShapelessRecipe(ItemStack result) {
		this.result = result.clone();
	}
	
	public ShapelessRecipe addIngredient(ItemStack ingredient) {
		ingredients.add(ingredient.clone());
		return this;
	}
	
	public ItemStack getResult() {
		return result.clone();
	}
	
	public List<ItemStack> getIngredientList() {
		List<ItemStack> list = new ArrayList<ItemStack>();
		for(ItemStack ingredient : ingredients)
			list.add(ingredient.clone());
		return list;
	}
}
