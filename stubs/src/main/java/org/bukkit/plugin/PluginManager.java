// Stand-in for the Bukkit API (1.8 era), written from what the plug-in calls; not the real thing.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final List<Method> handlers = new ArrayList<Method>();
	
	/**
	 * Keeps each @EventHandler method of the listener.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for(Method method : listener.getClass().getMethods()) {
			if(method.isAnnotationPresent(EventHandler.class)) {
				listeners.add(listener);
				handlers.add(method);
			}
		}
	}
	
	/**
	 * Calls, in the order they were registered, the handlers whose parameter takes this event.
	 */
	public void callEvent(Event event) {
		for(int i = 0; i < handlers.size(); i++) {
			if(handlers.get(i).getParameterTypes()[0].isInstance(event)) {
				try {
					handlers.get(i).invoke(listeners.get(i), event);
				} catch(InvocationTargetException e) {
					throw new RuntimeException("Could not pass event " + event.getClass().getSimpleName(), e.getCause());
				} catch(IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}
}
