package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Stand-in for the Minecraft server (Bukkit API): holds the plug-ins and calls each registered
 * @EventHandler method whose parameter takes the event, in the order they were registered.
 */
public class PluginManager {

	private final List<Plugin> plugins = new ArrayList<>();
	private final List<Object[]> handlers = new ArrayList<>();
	private final Map<String, String> permissionDefaults = new HashMap<>();

	/** A permission of plugin.yml with its default: true, false, op or not op. */
	public void addPermission(String name, String defaultValue) {
		permissionDefaults.put(name.toLowerCase(), defaultValue);
	}

	/** Whether a sender holds a permission by its default; one plugin.yml does not name is for ops. */
	public boolean hasDefaultPermission(String name, boolean op) {
		switch (permissionDefaults.getOrDefault(name.toLowerCase(), "op")) {
		case "true":
			return true;
		case "false":
			return false;
		case "not op":
			return !op;
		default:
			return op;
		}
	}

	public void addPlugin(Plugin plugin) {
		plugins.add(plugin);
	}

	public Plugin getPlugin(String name) {
		for (Plugin p : plugins) {
			if (p.getName().equalsIgnoreCase(name)) {
				return p;
			}
		}
		return null;
	}

	public Plugin[] getPlugins() {
		return plugins.toArray(new Plugin[0]);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1
					&& Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
				handlers.add(new Object[] { listener, m });
			}
		}
	}

	public void callEvent(Event event) {
		for (Object[] h : new ArrayList<>(handlers)) {
			Method m = (Method) h[1];
			if (!m.getParameterTypes()[0].isInstance(event)) {
				continue;
			}
			if (m.getAnnotation(EventHandler.class).ignoreCancelled() && event instanceof Cancellable
					&& ((Cancellable) event).isCancelled()) {
				continue;
			}
			try {
				m.invoke(h[0], event);
			} catch (InvocationTargetException e) {
				System.out.println("Could not pass event " + event.getClass().getSimpleName() + " to " + h[0].getClass().getSimpleName());
				e.getCause().printStackTrace(System.out);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	public void disablePlugin(Plugin plugin) {
		if (plugin instanceof org.bukkit.plugin.java.JavaPlugin) {
			((org.bukkit.plugin.java.JavaPlugin) plugin).setEnabled(false);
		}
	}

	public void enablePlugin(Plugin plugin) {
		if (plugin instanceof org.bukkit.plugin.java.JavaPlugin) {
			((org.bukkit.plugin.java.JavaPlugin) plugin).setEnabled(true);
		}
	}
}
