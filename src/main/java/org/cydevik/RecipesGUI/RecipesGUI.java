/*
 * Plugin entry point: it owns one instance of each menu helper, handles the recipes command and
 * routes clicks in the plugin's menus. Menus are told apart only by their title prefix, so the
 * titles built by the helpers and the prefixes tested here must match. Clicks in these menus are
 * cancelled so no item can be taken. A click either opens a deeper menu or, for a right click,
 * goes back one level.
 */
package org.cydevik.RecipesGUI;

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
import org.bukkit.plugin.java.JavaPlugin;

public class RecipesGUI extends JavaPlugin implements Listener {
	
	/**
	 * Each helper gets this plugin at construction and reaches the server and the other helpers
	 * through it.
	 */
	private Recipes r = new Recipes(this);
	public Recipes recipes() { return r; }
	
	private Shaped s = new Shaped(this);
	public Shaped shaped() { return s; }
	
	private Shapeless sl = new Shapeless(this);
	public Shapeless shapeless() { return sl; }
	
	private Furnace f = new Furnace(this);
	public Furnace furnace() { return f; }
	
	@Override
	public void onEnable() {
		// Registers useMenus; without this, no menu click is handled.
		getServer().getPluginManager().registerEvents(this, this);
	}
	
	@Override
	public void onDisable() {}	
	
	@EventHandler
	public void useMenus(InventoryClickEvent ev) {
			Player p = (Player)ev.getWhoClicked();
			String title = ev.getInventory().getTitle();
		
		//Listener for the creatable items menu
		if(title.startsWith(ChatColor.DARK_BLUE + "Creatable Items")) {
			// Cancelled for every slot, including the player's own inventory below the menu.
			ev.setCancelled(true);
			
			//First 5 rows of items
			if(ev.getRawSlot() < 45) {
				// Clicking a result opens the list of its recipes.
				if(ev.getCurrentItem()!=null && !ev.getCurrentItem().getType().equals(Material.AIR))
					p.openInventory(r.itemRecipes(ev.getCurrentItem()));
			}
			
			//Bottom row, page buttons
			else {
				// The page number is parsed from the title, for example "Creatable Items [3]"
				// gives 3. Raw slots in the player's inventory also land in this branch, but only
				// 52 and 53 act.
				String clean = ChatColor.stripColor(title).replace("Creatable Items [", "").replace("]", "");
				int page = Integer.parseInt(clean);
				
				if(ev.getRawSlot() == 52) {
					// Page 1 has no previous page. The next page has no upper bound, and pages
					// past the end show an empty grid.
					if(page!=1)
						p.openInventory(r.allItems(page - 1));
				}
				else if(ev.getRawSlot() == 53)
					p.openInventory(r.allItems(page + 1));
			}
		}
			
		//Listener for the listed recipes menu
		else if(title.startsWith(ChatColor.DARK_BLUE + "Listed Recipes: ")) {
			// Any other click within the 18 menu slots passes the slot number as the recipe index,
			// matching the order in which itemRecipes filled the slots.
			ev.setCancelled(true);
			
			// A right click returns to the first page of all items for players with the list
			// permission, and otherwise closes the menu.
			if(ev.getClick().equals(ClickType.RIGHT)) {
				if(p.hasPermission("recipesgui.list"))
					p.openInventory(r.allItems(1));
				else
					p.closeInventory();
			}
			
			else if(ev.getCurrentItem()!=null && !ev.getCurrentItem().getType().equals(Material.AIR) &&
					ev.getRawSlot() < 18)
				p.openInventory(r.getRecipe(ev.getCurrentItem(), ev.getRawSlot()));
		}
		
		//Listener for the recipe viewing menu
		else if(title.startsWith(ChatColor.DARK_BLUE + "Recipe: ")) {
			ev.setCancelled(true);
			//Resyncs the client's view after the cancelled click
			p.updateInventory();
			
			if(ev.getClick().equals(ClickType.RIGHT)) {
				// A right click goes back to the recipe list of the shown result, which is in slot
				// 2 of a furnace view and slot 0 of a workbench view.
				if(ev.getInventory().getType()==InventoryType.FURNACE) //Furnace
					p.openInventory(r.itemRecipes(ev.getInventory().getItem(2)));
				
				else //Workbench
					p.openInventory(r.itemRecipes(ev.getInventory().getItem(0)));
			}
		}
	}
	
	/**
	 * Only players are handled; other senders get no reply. Returns true on every path, so the
	 * server adds no usage message.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			
			// An unknown first argument falls through every branch and sends nothing.
			if(cmd.getName().equalsIgnoreCase("recipes")) {
				//List recipes from item in hand
				if(args.length == 0) {
					if(p.hasPermission("recipesgui.hand")) {
						if (p.getItemInHand()!=null && !p.getItemInHand().getType().equals(Material.AIR))
							p.openInventory(r.itemRecipes(p.getItemInHand()));
						
						else
							p.sendRawMessage(ChatColor.RED + "You aren't holding anything.");
					}
					else
						p.sendRawMessage(ChatColor.RED + "You don't have permission to use that command!");
				}
				
				//List all recipes
				else if(args[0].equalsIgnoreCase("list")) {
					if(p.hasPermission("recipesgui.list")) {
						p.openInventory(r.allItems(1));
					}
					else
						p.sendRawMessage(ChatColor.RED + "You don't have permission to use that command!");
				}
				
				//Help command
				else if(args[0].equalsIgnoreCase("help")) {
					// Help lists only the commands the player may use; with neither permission,
					// nothing is sent.
					if(p.hasPermission("recipesgui.hand"))
						p.sendRawMessage(ChatColor.GRAY + "Use " + ChatColor.GOLD + "/recipes" + ChatColor.GRAY + " to see a list of recipes for the item in hand.");
					if(p.hasPermission("recipesgui.list"))
						p.sendRawMessage(ChatColor.GRAY + "Use " + ChatColor.GOLD + "/recipes list" + ChatColor.GRAY + " to see a list of all possible creations.");
				}
			}
		}
		return true;
	}

}
