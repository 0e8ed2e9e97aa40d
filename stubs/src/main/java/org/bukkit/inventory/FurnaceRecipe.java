// Stand-in for the Bukkit API (1.8 era), written from what the plug-in calls; not the real thing.
package org.bukkit.inventory;

public class FurnaceRecipe implements Recipe {
	
	private final ItemStack result;
	private final ItemStack input;
	
	public FurnaceRecipe(ItemStack result, ItemStack input) {
		this.result = result.clone();
		this.input = input.clone();
	}
	
	public ItemStack getResult() {
		return result.clone();
	}
	
	public ItemStack getInput() {
		return input.clone();
	}
}
