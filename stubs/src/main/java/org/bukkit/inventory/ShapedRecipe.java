// Stand-in for the Bukkit API (1.8 era), written from what the plug-in calls; not the real thing.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

public class ShapedRecipe implements Recipe {
	
	private final ItemStack result;
	private String[] rows;
	private final Map<Character, ItemStack> ingredients = new HashMap<Character, ItemStack>();
	
	public ShapedRecipe(ItemStack result) {
		this.result = result.clone();
	}
	
	/**
	 * One to three rows of one to three chars each.
	 */
	public ShapedRecipe shape(String... rows) {
		this.rows = rows.clone();
		return this;
	}
	
	public ShapedRecipe setIngredient(char key, ItemStack ingredient) {
		ingredients.put(key, ingredient.clone());
		return this;
	}
	
	public ItemStack getResult() {
		return result.clone();
	}
	
	public String[] getShape() {
		return rows.clone();
	}
	
	/**
	 * Every char of the shape, mapped to a copy of its ingredient, or to null where it has none.
	 */
	public Map<Character, ItemStack> getIngredientMap() {
		Map<Character, ItemStack> map = new HashMap<Character, ItemStack>();
		for(String row : rows) {
			for(char key : row.toCharArray())
				map.put(key, ingredients.containsKey(key) ? ingredients.get(key).clone() : null);
		}
		return map;
	}
}
