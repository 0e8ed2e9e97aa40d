// Stand-in for the Bukkit API (1.8 era), written from what the plug-in calls; not the real thing.
package org.bukkit;

public enum ChatColor {
	DARK_BLUE('1'), RED('c'), GREEN('a'), GRAY('7'), GOLD('6');
	
	private final char code;
	ChatColor(char code) {
		this.code = code;
	}
	
	@Override
	public String toString() {
		return "\u00a7" + code;
	}
	
	public static String stripColor(String text) {
		return text.replaceAll("\u00a7.", "");
	}
}
