/*
 * Shows the server's crafting and smelting recipes in inventory menus and handles clicks in them.
 * The /recipes command opens one of two menus: a paged menu of every distinct recipe result
 * (allItems, filled from resultMaterials), or a recipe list for the held item (recipesFor).
 * Clicking an entry in that list opens a workbench or furnace view of one recipe (recipeFor, which
 * uses shapedMaterials for shaped grids). useMenus tells the menus apart only by their title
 * prefixes, so those strings must match between the builders and the handler. The page number and
 * recipe number travel through the title text and the clicked slot, not through stored fields.
 */
package org.cydevik.RecipesGUI;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{

	@Override
	public void onEnable(){
		// Registers this plugin as its own listener so useMenus receives inventory click events.
		getServer().getPluginManager().registerEvents(this, this);
	}
	@Override
	public void onDisable(){
	}
	
	/**
	 * Flattens a shaped recipe into a row-major list of material names for a 3x3 grid, padding
	 * each shape row to three entries with AIR; a key with no ingredient also becomes AIR. For the
	 * shape {"AB","C"} the result is [A, B, AIR, C, AIR, AIR], so a two-row shape yields six
	 * entries.
	 */
	public ArrayList<String> shapedMaterials(ShapedRecipe shapedRecipe){
		ArrayList<String> list = new ArrayList<String>();
		for(String current: shapedRecipe.getShape()){
			if(current.length() == 1){
				if(shapedRecipe.getIngredientMap().get(current.charAt(0)) != null){
					list.add(shapedRecipe.getIngredientMap().get(current.charAt(0)).getType().toString());
				}else{
					list.add("AIR");
				}
				list.add("AIR");
				list.add("AIR");
				
			}else if(current.length() == 2){
				if(shapedRecipe.getIngredientMap().get(current.charAt(0)) != null){
					list.add(shapedRecipe.getIngredientMap().get(current.charAt(0)).getType().toString());
				}else{
					list.add("AIR");
				}
				if(shapedRecipe.getIngredientMap().get(current.charAt(1)) != null){
					list.add(shapedRecipe.getIngredientMap().get(current.charAt(1)).getType().toString());
				}else{
					list.add("AIR");
				}
				list.add("AIR");
				
			}else if(current.length() == 3){
				if(shapedRecipe.getIngredientMap().get(current.charAt(0)) != null){
					list.add(shapedRecipe.getIngredientMap().get(current.charAt(0)).getType().toString());
				}else{
					list.add("AIR");
				}
				if(shapedRecipe.getIngredientMap().get(current.charAt(1)) != null){
					list.add(shapedRecipe.getIngredientMap().get(current.charAt(1)).getType().toString());
				}else{
					list.add("AIR");
				}
				if(shapedRecipe.getIngredientMap().get(current.charAt(2)) != null){
					list.add(shapedRecipe.getIngredientMap().get(current.charAt(2)).getType().toString());
				}else{
					list.add("AIR");
				}
			}
		}
		for(String current: list){
			if(current.equals(null)){
				list.set(list.indexOf(current), "AIR");
			}
		}
		return list;
	}
	
	/**
	 * Builds a view of the recipeNumber-th recipe (1-based) for the item: a workbench with the
	 * result in slot 0 and ingredients in slots 1 to 9, or a furnace view for smelting recipes.
	 * recipeNumber must not exceed the item's recipe count, because it indexes the server's list
	 * directly.
	 */
	public Inventory recipeFor(ItemStack item, int recipeNumber){

		String title = ChatColor.DARK_BLUE+"Recipe: "+item.getType().toString();
		if(title.length() > 32){ //Title of inventories must be up to 32 chars
			title = title.substring(0, 31);
		}
		Inventory inv = getServer().createInventory(null, InventoryType.WORKBENCH, title);
		Recipe recipe = null;
		
		// Returning early here means the lookup below never indexes an empty recipe list.
		if(getServer().getRecipesFor(item).size() == 0){ //If the item cannot be crafted by a recipe
			inv.addItem(new ItemStack(Material.AIR));
			return inv;
		}

		recipe = getServer().getRecipesFor(item).get(recipeNumber-1);
		if(recipe instanceof ShapedRecipe){
			ShapedRecipe shapedRecipe = (ShapedRecipe) recipe;
			inv.setItem(0, recipe.getResult());
			int index = 1;
			// Each grid entry goes in the next slot after the result, so entry 0 lands in slot 1
			// and entry 8 in slot 9; a shorter list leaves the lower grid slots empty.
			for(String mat: shapedMaterials(shapedRecipe)){
				// The branch below is chosen by the result's material name prefix; for a BIRCH
				// result, each WOOD ingredient gets data value 2, and other ingredients keep the
				// default.
				ItemStack currentItem = new ItemStack(Material.getMaterial(mat));
				//Sets the durability of wood, stained glass and stained clay
				if(recipe.getResult().getType().toString().startsWith("SPRUCE")){
					if(currentItem.getType().equals(Material.WOOD)){currentItem.setDurability((short)1);}
					
				}else if(recipe.getResult().getType().toString().startsWith("BIRCH")){ if(currentItem.getType().equals(Material.WOOD)){currentItem.setDurability((short) 2);}
				
				}else if(recipe.getResult().getType().toString().startsWith("JUNGLE")){if(currentItem.getType().equals(Material.WOOD)){currentItem.setDurability((short) 3);}
					
				}else if(recipe.getResult().getType().toString().startsWith("ACACIA")){ if(currentItem.getType().equals(Material.WOOD)){currentItem.setDurability((short) 4);}
					
				}else if(recipe.getResult().getType().toString().startsWith("DARK_OAK")){ if(currentItem.getType().equals(Material.WOOD)){currentItem.setDurability((short) 5);}
				
				}else if(recipe.getResult().getType().toString().startsWith("STAINED_GLASS")){ if(currentItem.getType().equals(Material.INK_SACK)){currentItem.setDurability((short)15);}
				
				}else if(recipe.getResult().getType().toString().startsWith("STAINED_CLAY")){ if(currentItem.getType().equals(Material.INK_SACK)){currentItem.setDurability((short)15);}}
				inv.setItem(index, currentItem);
				index++;
			}
			return inv;
		}else if(recipe instanceof ShapelessRecipe){
			ShapelessRecipe shapeless = (ShapelessRecipe) recipe;
			// In a new, empty inventory, addItem puts the result in the first free slot, slot 0,
			// the same slot the shaped branch uses.
			inv.addItem(shapeless.getResult());
			int index = 1;
			for(ItemStack current: shapeless.getIngredientList()){
				inv.setItem(index++, new ItemStack(current.getType()));
			}
			// For firework results, a paper goes into the first free slot after the ingredients,
			// and the stack in slot 0 is set to amount 1.
			if(shapeless.getResult().getType().equals(Material.FIREWORK)){
				inv.addItem(new ItemStack(Material.PAPER));
				inv.getContents()[0].setAmount(1);
			}
			return inv;
		}else if(recipe instanceof FurnaceRecipe){
			// Smelting recipes replace the workbench with a furnace view: input in slot 0, coal in
			// slot 1, result in slot 2. The handler reads slot 2 for the same reason when going
			// back.
			inv = getServer().createInventory(null, InventoryType.FURNACE, title);
			FurnaceRecipe furnace = (FurnaceRecipe) recipe;
			inv.setItem(0, new ItemStack(furnace.getInput().getType()));
			inv.setItem(1, new ItemStack(Material.COAL)); //Set coal
			inv.setItem(2, furnace.getResult());
		}
		// Recipe types other than these three fall through and return the empty workbench.
		return inv;
	}
	
	/**
	 * Lists an item's recipes as one copy of the item per recipe in a nine-slot menu, so slot i
	 * stands for recipe i+1; with three recipes, slots 0 to 2 are filled.
	 */
	public Inventory recipesFor(ItemStack item){
		List<Recipe> recipes = getServer().getRecipesFor(item);
		String title = ChatColor.DARK_BLUE + "Listed Recipes: " + item.getType().toString();
		if(title.length() > 32){ //Title of inventories must be up to 32 chars
			title = title.substring(0, 31);
		}
		Inventory inv = getServer().createInventory(null, 9, title);
		
		for(int i=0; i<recipes.size();i++){
			inv.setItem(i, item);
		}
		return inv;
	}
	
	/**
	 * Collects each distinct result material name from the server's recipe iterator, in iteration
	 * order; that order decides which items fall on which page of allItems.
	 */
	public ArrayList<String> resultMaterials(){
		ArrayList<String> list = new ArrayList<String>();
		Iterator<Recipe> iterator = getServer().recipeIterator();
		while(iterator.hasNext()){
			Recipe recipe = iterator.next();
			if(!list.contains(recipe.getResult().getType().toString())){
				list.add(recipe.getResult().getType().toString());
			}
		}
		return list;
	}
	
	public Inventory allItems(int page){

		Inventory inv = getServer().createInventory(null, 54, ChatColor.DARK_BLUE+"Creatable Items ["+page+"]");
		int loops = 0;
		int listSize = resultMaterials().size();

		// Page 1 starts at index 0, page 2 at 45, and so on. The loop fills slots 0 to 44 until
		// the list runs out, so a page past the end shows only the two buttons.
		int dif = ((page*45)-45); //Index of the first item on this page
		while((dif+loops < listSize) && (loops < 45)){
			ItemStack currentItem = new ItemStack(Material.getMaterial(resultMaterials().get(dif+loops)));
			if(currentItem.getType().equals(Material.BANNER)){currentItem.setDurability((short)15);}
			inv.setItem(loops, currentItem);
			loops = loops + 1;
		}
		//Previous page
		inv.setItem(52, new ItemStack(Material.WOOL));
		// Slots 52 and 53 hold the page buttons, which useMenus recognises by raw slot.
		inv.getItem(52).setDurability((short)14);
		ItemMeta meta = inv.getItem(52).getItemMeta();
		meta.setDisplayName(ChatColor.RED+"Previous Page");
		inv.getItem(52).setItemMeta(meta);
		//Next page
		inv.setItem(53, new ItemStack(Material.WOOL));
		inv.getItem(53).setDurability((short)5);
		meta = inv.getItem(53).getItemMeta();
		meta.setDisplayName(ChatColor.GREEN+"Next Page");
		inv.getItem(53).setItemMeta(meta);
		
		return inv;
	}
	
	/**
	 * Routes each click by the title of the open inventory and cancels every click while one of
	 * these menus is open, so no item can be taken out.
	 */
	@EventHandler
	public void useMenus(InventoryClickEvent ev){
		Player p = (Player) ev.getWhoClicked();
		String title = ev.getInventory().getTitle();
		if(title.startsWith(ChatColor.DARK_BLUE+"Creatable Items")){ //Main menu
			ev.setCancelled(true);
			// Raw slots below 45 are the item area; clicking a non-empty slot opens that item's
			// recipe list.
			if(ev.getRawSlot() < 45){
				if(ev.getCurrentItem() != null && !ev.getCurrentItem().getType().equals(Material.AIR)){
					p.openInventory(recipesFor(ev.getCurrentItem()));
				}
			}else{
				// The page is read back from the title, e.g. "Creatable Items [3]" becomes 3. Slot
				// 52 does nothing on page 1, and slot 53 has no upper limit.
				String clean = ChatColor.stripColor(title).replace("Creatable Items [", "").replace("]","");
				int page = Integer.parseInt(clean);
				if(ev.getRawSlot()==52){
					if(page!=1){
						p.openInventory(allItems(page-1));
					}
				}else if(ev.getRawSlot()==53){
					p.openInventory(allItems(page+1));
				}
			}
		}else if(title.startsWith(ChatColor.DARK_BLUE+"Listed Recipes: ")){ //List of recipes for an item
			ev.setCancelled(true);
			// A right-click returns to page 1 of the full list, or closes the menu if the player
			// lacks the list permission.
			if(ev.getClick().equals(ClickType.RIGHT)){
				if(p.hasPermission("recipesgui.list")){
					p.openInventory(allItems(1));
				}else{
					p.closeInventory();
				}
			}else{
				//Only slots of the recipe list map to a recipe number
				if(ev.getRawSlot() < ev.getInventory().getSize() && ev.getCurrentItem()!=null && !ev.getCurrentItem().getType().equals(Material.AIR)){
					// The raw slot maps to the recipe number, so slot 0 opens recipe 1.
					p.openInventory(recipeFor(ev.getCurrentItem(), ev.getRawSlot()+1 ));
				}
			}
		}else if(title.startsWith(ChatColor.DARK_BLUE+"Recipe: ")){
			ev.setCancelled(true);
			// Resends the player's inventory so the client no longer shows the cancelled click.
			p.updateInventory();
			if(ev.getClick().equals(ClickType.RIGHT)){
				// Slot 0 holds the result of a workbench view and slot 2 that of a furnace view, so a
				// right-click goes back to the recipe list for that item.
				p.openInventory(recipesFor(ev.getInventory().getItem(ev.getInventory().getType()==InventoryType.FURNACE ? 2 : 0)));
			}
		}
	}
	
	/**
	 * Handles /recipes. The argument "list" opens page 1 of all items, and no argument opens the
	 * held item's recipes; each is behind its own permission. Other first arguments and non-player
	 * senders get no response, and returning true in every case keeps Bukkit from printing the
	 * usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){

		if(sender instanceof Player){
			Player p = (Player) sender;
			if(cmd.getName().equalsIgnoreCase("recipes")){
				if(args.length > 0){
					if(args[0].equalsIgnoreCase("list")){
						if(p.hasPermission("recipesgui.list")){
							p.openInventory(allItems(1));
						}else{
							p.sendRawMessage(ChatColor.RED + "You don't have permission to use that command!");
						}
					}
				}else{
					if(p.hasPermission("recipesgui.hand")){
						if(p.getItemInHand()!=null && !p.getItemInHand().getType().equals(Material.AIR)){
							p.openInventory(recipesFor(p.getItemInHand()));
						}else{
							p.sendRawMessage(ChatColor.RED + "You aren't holding anything.");
						}
					}else{
						p.sendRawMessage(ChatColor.RED + "You don't have permission to use that command!");
					}
				}
			}
			
		}
		return true;
	}
}
