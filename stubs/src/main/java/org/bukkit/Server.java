// Stand-in for the Bukkit API's Server and for the Minecraft server behind it; not the real thing.
package org.bukkit;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	
	private final List<Recipe> recipes = new ArrayList<Recipe>();
	private final PluginManager pluginManager = new PluginManager();
	// Keyed by the lower-case command name, as commands are matched ignoring case.
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final Map<String, JavaPlugin> owners = new HashMap<String, JavaPlugin>();
	
	/**
	 * Loads a plug-in as a server does: plugin.yml read through the loader, its main class created
	 * and handed this server, its commands taken, then onEnable called.
	 */
	@SuppressWarnings("unchecked")
	public JavaPlugin loadPlugin(ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try(InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader)
				.getDeclaredConstructor().newInstance();
		plugin.init(this);
		Map<String, Object> declared = (Map<String, Object>) description.get("commands");
		if(declared != null) {
			for(String name : declared.keySet()) {
				commands.put(name.toLowerCase(), new Command(name));
				owners.put(name.toLowerCase(), plugin);
			}
		}
		plugin.onEnable();
		return plugin;
	}
	
	/**
	 * Hands "/label arg ..." to the plug-in that declares the label; false when none does.
	 */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.replaceFirst("^/", "").trim().split("\\s+");
		Command command = commands.get(words[0].toLowerCase());
		if(command == null)
			return false;
		owners.get(words[0].toLowerCase()).onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		return true;
	}
	
	public PluginManager getPluginManager() {
		return pluginManager;
	}
	
	public Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(InventoryType.CHEST, size, title);
	}
	
	public Inventory createInventory(Object holder, InventoryType type, String title) {
		return new Inventory(type, type.getDefaultSize(), title);
	}
	
	public void addRecipe(Recipe recipe) {
		recipes.add(recipe);
	}
	
	public Iterator<Recipe> recipeIterator() {
		return recipes.iterator();
	}
	
	/**
	 * The recipes whose result has the item's type and durability, whatever the amount, in the
	 * order they were added.
	 */
	public List<Recipe> getRecipesFor(ItemStack item) {
		List<Recipe> found = new ArrayList<Recipe>();
		for(Recipe recipe : recipes) {
			if(recipe.getResult().getType() == item.getType() && recipe.getResult().getDurability() == item.getDurability())
				found.add(recipe);
		}
		return found;
	}
}
