// Stand-in for a Minecraft server: loads one plug-in jar, adds the recipes of a file and lets one
// player play through the console; not the real thing.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;

/**
 * java -jar bukkit-standin-1.8.jar PLUGIN_JAR RECIPES_FILE, then one line at a time on standard
 * input: /COMMAND ..., hold [ITEM], grant PERMISSION, revoke PERMISSION, click SLOT, rclick SLOT.
 */
public class ServerMain {
	
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.loadPlugin(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, ServerMain.class.getClassLoader()));
		for(String line : Files.readAllLines(Paths.get(args[1]))) {
			String[] words = line.replaceAll("#.*", "").trim().split("\\s+");
			if(!words[0].isEmpty())
				server.addRecipe(recipe(words));
		}
		
		Player player = new Player();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null; ) {
			try {
				run(server, player, line.trim());
			} catch(RuntimeException e) {
				System.out.println("error: " + e + (e.getCause() != null ? ": " + e.getCause() : ""));
			}
			for(String message : player.getMessages())
				System.out.println("message: " + ChatColor.stripColor(message));
			player.getMessages().clear();
			print(player.getOpenInventory());
		}
	}
	
	private static void run(Server server, Player player, String line) {
		String[] words = line.split("\\s+");
		if(line.startsWith("/")) {
			if(!server.dispatchCommand(player, line))
				System.out.println("Unknown command: " + words[0]);
		}
		else if(words[0].equals("hold"))
			player.setItemInHand(words.length > 1 ? item(words[1]) : new ItemStack(Material.AIR));
		else if(words[0].equals("grant") || words[0].equals("revoke"))
			player.setPermission(words[1], words[0].equals("grant"));
		else if((words[0].equals("click") || words[0].equals("rclick")) && player.getOpenInventory() != null) {
			InventoryClickEvent event = new InventoryClickEvent(player, Integer.parseInt(words[1]),
					words[0].equals("click") ? ClickType.LEFT : ClickType.RIGHT);
			server.getPluginManager().callEvent(event);
			System.out.println(event.isCancelled() ? "click cancelled" : "click not cancelled");
		}
		else
			System.out.println("Lines: /COMMAND ..., hold [ITEM], grant PERMISSION, revoke PERMISSION, click SLOT, rclick SLOT (with a menu open)");
	}
	
	private static void print(Inventory menu) {
		if(menu == null) {
			System.out.println("no menu open");
			return;
		}
		System.out.println("menu: " + ChatColor.stripColor(menu.getTitle()) + " (" + menu.getType() + ", " + menu.getSize() + " slots)");
		for(int slot = 0; slot < menu.getSize(); slot++) {
			ItemStack item = menu.getItem(slot);
			if(item != null)
				System.out.println("  " + slot + ": " + item.getType() + ":" + item.getDurability() + " x" + item.getAmount()
						+ (item.getItemMeta().hasDisplayName() ? " \"" + ChatColor.stripColor(item.getItemMeta().getDisplayName()) + "\"" : ""));
		}
	}
	
	/**
	 * shaped RESULT ROW,ROW[,ROW] K=ITEM ..., shapeless RESULT ITEM ... or furnace RESULT INPUT.
	 */
	private static Recipe recipe(String[] words) {
		if(words[0].equals("shaped")) {
			ShapedRecipe recipe = new ShapedRecipe(item(words[1])).shape(words[2].split(","));
			for(int i = 3; i < words.length; i++)
				recipe.setIngredient(words[i].charAt(0), item(words[i].substring(2)));
			return recipe;
		}
		if(words[0].equals("shapeless")) {
			ShapelessRecipe recipe = new ShapelessRecipe(item(words[1]));
			for(int i = 2; i < words.length; i++)
				recipe.addIngredient(item(words[i]));
			return recipe;
		}
		if(words[0].equals("furnace"))
			return new FurnaceRecipe(item(words[1]), item(words[2]));
		throw new IllegalArgumentException("Unknown recipe kind: " + words[0]);
	}
	
	/**
	 * TYPE[:durability][*amount], e.g. WOOD:1*4.
	 */
	private static ItemStack item(String text) {
		String[] amount = text.split("\\*"), type = amount[0].split(":");
		return new ItemStack(Material.valueOf(type[0]), amount.length > 1 ? Integer.parseInt(amount[1]) : 1,
				type.length > 1 ? Short.parseShort(type[1]) : 0);
	}
}
