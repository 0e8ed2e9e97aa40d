/*
 * Exercises the plug-in's commands and menu clicks end to end, as one player. Each test sends
 * command lines through dispatchCommand, then fires InventoryClickEvents and checks the menu the
 * player has open afterwards. Before every test, load enables the plug-in named by plugin.yml on
 * the test class path and registers one sword recipe and three torch recipes in the server's
 * shared list. Permissions and the held item are set on the player between steps, so later
 * assertions depend on what earlier steps granted.
 */
package org.cydevik.RecipesGUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the plug-in as the stand-in server loads it: commands through dispatchCommand, clicks
 * through the plugin manager.
 */
public class RecipesGUITest {
	
	/**
	 * JUnit 4 builds a new instance for each test method, so recipes, permissions and the held
	 * item never carry over between tests.
	 */
	private Server server = new Server();
	private Player player = new Player();
	
	@Before
	public void load() throws Exception {
		// Reads plugin.yml through this loader, registers the commands it declares and calls
		// onEnable; no command can be dispatched before this line.
		server.loadPlugin(getClass().getClassLoader());
		// The WOOD ingredient's 32767 durability must later appear as a plain durability-0 stack
		// in the recipe view.
		server.addRecipe(new ShapedRecipe(stack(Material.WOOD_SWORD, 1, 0)).shape("W", "W", "S")
				.setIngredient('W', stack(Material.WOOD, 1, 32767)).setIngredient('S', stack(Material.STICK, 1, 0)));
		// Three recipes for one result: a 2x2 shape whose '.' has no ingredient, a shapeless one
		// and a furnace one.
		server.addRecipe(new ShapedRecipe(stack(Material.TORCH, 4, 0)).shape("C.", "S.")
				.setIngredient('C', stack(Material.COAL, 1, 0)).setIngredient('S', stack(Material.STICK, 1, 0)));
		// The recipe list shows results in the order added: shaped at slot 0, shapeless at 1,
		// furnace at 2.
		server.addRecipe(new ShapelessRecipe(stack(Material.TORCH, 4, 0))
				.addIngredient(stack(Material.COAL, 1, 32767)).addIngredient(stack(Material.STICK, 1, 0)));
		server.addRecipe(new FurnaceRecipe(stack(Material.TORCH, 4, 0), stack(Material.LOG, 1, 32767)));
	}
	
	/**
	 * The cast keeps only the low 16 bits, so a durability above 32767 would wrap to a negative
	 * value.
	 */
	private static ItemStack stack(Material type, int amount, int durability) {
		return new ItemStack(type, amount, (short)durability);
	}
	
	/**
	 * Clears old messages and closes any menu first, so a null result means this command opened
	 * nothing and getMessages holds only its own output. The assertion checks only that some
	 * plug-in declares the label, not what onCommand returned.
	 */
	private Inventory command(String line) {
		player.getMessages().clear();
		player.closeInventory();
		assertTrue(server.dispatchCommand(player, line));
		return player.getOpenInventory();
	}
	
	/**
	 * The event reads the player's open menu when each handler runs. A true result means a handler
	 * cancelled the click.
	 */
	private boolean click(int slot, ClickType type) {
		InventoryClickEvent event = new InventoryClickEvent(player, slot, type);
		server.getPluginManager().callEvent(event);
		return event.isCancelled();
	}
	
	/**
	 * getItem gives null for an empty slot, so this throws NullPointerException there; check empty
	 * slots with assertNull instead.
	 */
	private static void assertSlot(Inventory menu, int slot, Material type, int durability, int amount) {
		assertEquals(type, menu.getItem(slot).getType());
		assertEquals(durability, menu.getItem(slot).getDurability());
		assertEquals(amount, menu.getItem(slot).getAmount());
	}
	
	@Test
	public void handCommandListsTheRecipesOfTheItemHeld() {
		assertNull(command("/recipes"));
		assertEquals(Arrays.asList(ChatColor.RED + "You don't have permission to use that command!"), player.getMessages());
		
		player.setPermission("recipesgui.hand", true);
		// The player's hand starts as AIR, which the plug-in treats as holding nothing.
		assertNull(command("/recipes"));
		assertEquals(Arrays.asList(ChatColor.RED + "You aren't holding anything."), player.getMessages());
		
		player.setItemInHand(stack(Material.TORCH, 64, 0));
		// The upper-case label still matches because the server lower-cases command names. The
		// held amount of 64 plays no part: each of the three torch recipes shows its own result of
		// 4.
		Inventory menu = command("/RECIPES");
		assertEquals(ChatColor.DARK_BLUE + "Listed Recipes: torch", menu.getTitle());
		for(int slot = 0; slot < 3; slot++)
			assertSlot(menu, slot, Material.TORCH, 0, 4);
		assertNull(menu.getItem(3));
		
		// A worn tool is looked up as a new one.
		player.setItemInHand(stack(Material.WOOD_SWORD, 1, 5));
		menu = command("/recipes");
		// The title turns WOOD_SWORD into lower case with a space.
		assertEquals(ChatColor.DARK_BLUE + "Listed Recipes: wood sword", menu.getTitle());
		assertSlot(menu, 0, Material.WOOD_SWORD, 0, 1);
		assertNull(menu.getItem(1));
	}
	
	@Test
	public void listCommandOpensTheFirstPageOfResults() {
		assertNull(command("/recipes list"));
		assertEquals(Arrays.asList(ChatColor.RED + "You don't have permission to use that command!"), player.getMessages());
		
		player.setPermission("recipesgui.list", true);
		// The argument is matched ignoring case. Torch appears once although three recipes make
		// it, and with amount 1 rather than 4.
		Inventory menu = command("/recipes LIST");
		assertEquals(ChatColor.DARK_BLUE + "Creatable Items [1]", menu.getTitle());
		assertEquals(54, menu.getSize());
		assertSlot(menu, 0, Material.WOOD_SWORD, 0, 1);
		assertSlot(menu, 1, Material.TORCH, 0, 1);
		assertNull(menu.getItem(2));
		// The paging buttons are told apart by their display names.
		assertSlot(menu, 52, Material.WOOL, 14, 1);
		assertEquals(ChatColor.RED + "Previous Page", menu.getItem(52).getItemMeta().getDisplayName());
		assertSlot(menu, 53, Material.WOOL, 5, 1);
		assertEquals(ChatColor.GREEN + "Next Page", menu.getItem(53).getItemMeta().getDisplayName());
	}
	
	@Test
	public void helpCommandNamesOnlyTheCommandsAllowed() {
		String hand = ChatColor.GRAY + "Use " + ChatColor.GOLD + "/recipes" + ChatColor.GRAY + " to see a list of recipes for the item in hand.";
		String list = ChatColor.GRAY + "Use " + ChatColor.GOLD + "/recipes list" + ChatColor.GRAY + " to see a list of all possible creations.";
		// With neither permission, help sends nothing and opens no menu.
		assertNull(command("/recipes help"));
		assertTrue(player.getMessages().isEmpty());
		
		player.setPermission("recipesgui.list", true);
		command("/recipes help");
		assertEquals(Arrays.asList(list), player.getMessages());
		
		player.setPermission("recipesgui.hand", true);
		command("/recipes help");
		// The hand line comes before the list line.
		assertEquals(Arrays.asList(hand, list), player.getMessages());
	}
	
	@Test
	public void itemIndexPagesAndOpensAnItemsRecipes() {
		// 45 more distinct results, told apart by durability: 47 in all, two pages.
		for(int durability = 0; durability < 45; durability++)
			server.addRecipe(new FurnaceRecipe(stack(Material.WOOL, 1, durability), stack(Material.WOOL, 1, 0)));
		player.setPermission("recipesgui.list", true);
		Inventory first = command("/recipes list");
		
		// Previous on page 1 is cancelled, and the same menu object stays open.
		assertTrue(click(52, ClickType.LEFT));
		assertSame(first, player.getOpenInventory());
		
		assertTrue(click(53, ClickType.LEFT));
		Inventory second = player.getOpenInventory();
		assertEquals(ChatColor.DARK_BLUE + "Creatable Items [2]", second.getTitle());
		assertSlot(second, 0, Material.WOOL, 43, 1);
		assertSlot(second, 1, Material.WOOL, 44, 1);
		assertNull(second.getItem(2));
		
		assertTrue(click(52, ClickType.LEFT));
		assertEquals(ChatColor.DARK_BLUE + "Creatable Items [1]", player.getOpenInventory().getTitle());
		
		// Slot 1 of page 1 is the torch, so this opens the torch recipe list.
		assertTrue(click(1, ClickType.LEFT));
		assertEquals(ChatColor.DARK_BLUE + "Listed Recipes: torch", player.getOpenInventory().getTitle());
	}
	
	@Test
	public void recipeListOpensEachKindOfRecipeAndGoesBack() {
		player.setPermission("recipesgui.hand", true);
		player.setItemInHand(stack(Material.TORCH, 1, 0));
		
		command("/recipes");
		assertTrue(click(0, ClickType.LEFT));
		Inventory shaped = player.getOpenInventory();
		assertEquals(ChatColor.DARK_BLUE + "Recipe: torch", shaped.getTitle());
		// Slot 0 is the result and slots 1 to 9 are the grid, row by row. "C." and "S." put coal
		// at 1 and stick at 4, and '.' leaves its slots empty.
		assertEquals(InventoryType.WORKBENCH, shaped.getType());
		assertSlot(shaped, 0, Material.TORCH, 0, 4);
		assertSlot(shaped, 1, Material.COAL, 0, 1);
		assertSlot(shaped, 4, Material.STICK, 0, 1);
		for(int slot : new int[] {2, 3, 5, 6, 7, 8, 9})
			assertNull(shaped.getItem(slot));
		
		command("/recipes");
		click(1, ClickType.LEFT);
		Inventory shapeless = player.getOpenInventory();
		assertEquals(InventoryType.WORKBENCH, shapeless.getType());
		assertSlot(shapeless, 0, Material.TORCH, 0, 4);
		// Shapeless ingredients fill the grid from slot 1 in the order they were added.
		assertSlot(shapeless, 1, Material.COAL, 0, 1);
		assertSlot(shapeless, 2, Material.STICK, 0, 1);
		assertNull(shapeless.getItem(3));
		
		command("/recipes");
		click(2, ClickType.LEFT);
		Inventory furnace = player.getOpenInventory();
		assertEquals(InventoryType.FURNACE, furnace.getType());
		// Input at 0 and result at 2; slot 1 holds COAL, which no recipe here names.
		assertSlot(furnace, 0, Material.LOG, 0, 1);
		assertSlot(furnace, 1, Material.COAL, 0, 1);
		assertSlot(furnace, 2, Material.TORCH, 0, 4);
		
		// Three rows, and an ingredient of any durability shown as a plain stack.
		player.setItemInHand(stack(Material.WOOD_SWORD, 1, 0));
		command("/recipes");
		click(0, ClickType.LEFT);
		// The one-column shape "W","W","S" lands in slots 1, 4 and 7.
		assertSlot(player.getOpenInventory(), 1, Material.WOOD, 0, 1);
		assertSlot(player.getOpenInventory(), 4, Material.WOOD, 0, 1);
		assertSlot(player.getOpenInventory(), 7, Material.STICK, 0, 1);
		
		command("/recipes");
		// A right click in the results list closes the menu without recipesgui.list, and opens
		// index page 1 with it; either way the click is cancelled.
		assertTrue(click(0, ClickType.RIGHT));
		assertNull(player.getOpenInventory());
		player.setPermission("recipesgui.list", true);
		command("/recipes");
		click(0, ClickType.RIGHT);
		assertEquals(ChatColor.DARK_BLUE + "Creatable Items [1]", player.getOpenInventory().getTitle());
	}
	
	@Test
	public void recipeViewKeepsItsItemsAndGoesBackToTheResultsList() {
		player.setPermission("recipesgui.hand", true);
		player.setItemInHand(stack(Material.TORCH, 1, 0));
		// Recipe 0 opens a workbench view and recipe 2 a furnace view.
		for(int recipe : new int[] {0, 2}) {
			command("/recipes");
			click(recipe, ClickType.LEFT);
			Inventory view = player.getOpenInventory();
			// A left click inside a view is cancelled and leaves the same menu open.
			assertTrue(click(1, ClickType.LEFT));
			assertSame(view, player.getOpenInventory());
			
			assertTrue(click(1, ClickType.RIGHT));
			assertEquals(ChatColor.DARK_BLUE + "Listed Recipes: torch", player.getOpenInventory().getTitle());
		}
		
		// The older Main, alone on its own server, goes back from a furnace view to its result too.
		Server other = new Server();
		// Events on this server reach only listeners registered with it, so the plug-in loaded in
		// setup never sees the click below.
		other.addRecipe(new FurnaceRecipe(stack(Material.TORCH, 4, 0), stack(Material.LOG, 1, 0)));
		// init then onEnable do what loadPlugin does, minus plugin.yml, so no command is
		// registered here.
		Main main = new Main();
		main.init(other);
		main.onEnable();
		player.openInventory(main.recipeFor(stack(Material.TORCH, 1, 0), 1));
		other.getPluginManager().callEvent(new InventoryClickEvent(player, 1, ClickType.RIGHT));
		// The title keeps the upper-case material name, unlike the lists opened by command above.
		assertEquals(ChatColor.DARK_BLUE + "Listed Recipes: TORCH", player.getOpenInventory().getTitle());
	}
}
