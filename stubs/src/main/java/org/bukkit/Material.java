// Stand-in for the Bukkit API (1.8 era), written from what the plug-in calls; not the real thing.
package org.bukkit;

public enum Material {
	AIR(0), SAND(12), IRON_ORE(15), LOG(17), GLASS(20), WOOL(35), TORCH(50), WORKBENCH(58), WOOD(5),
	COAL(263), IRON_INGOT(265), WOOD_SWORD(268), STICK(280), PAPER(339), INK_SACK(351), BONE(352),
	POTION(373), FIREWORK(401), BANNER(425);
	
	private final int id;
	Material(int id) {
		this.id = id;
	}
	
	public int getId() {
		return id;
	}
	
	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch(IllegalArgumentException e) {
			return null;
		}
	}
}
