// Stand-in for Bukkit's PluginManager: the loaded plug-ins, which of them are enabled, and their
// event handlers.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

    private record Handler(Plugin plugin, Listener listener, Method method) {
    }

    private final Map<String, Plugin> plugins = new HashMap<>();
    private final List<Plugin> enabled = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public List<Plugin> getEnabledPlugins() {
        return new ArrayList<>(enabled);
    }

    /** Registers the plug-in under its name, then enables it. */
    public void enablePlugin(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
        enabled.add(plugin);
        plugin.onEnable();
        if (enabled.contains(plugin)) {
            System.out.println("Enabled " + plugin.getName());
        }
    }

    /** Calls onDisable, then the plug-in's listeners and timers stop. */
    public void disablePlugin(Plugin plugin) {
        if (enabled.remove(plugin)) {
            plugin.onDisable();
            handlers.removeIf(handler -> handler.plugin() == plugin);
            Bukkit.getServer().cancelTasks(plugin);
            System.out.println("Disabled " + plugin.getName());
        }
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are found here; Bukkit also registers the listener class's own
        // non-public @EventHandler methods.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.add(new Handler(plugin, listener, method));
            }
        }
    }

    /** Calls each handler whose parameter takes this event. */
    public void callEvent(Object event) {
        for (Handler handler : new ArrayList<>(handlers)) {
            // Handlers run in registration order here, matched by parameter type; Bukkit orders
            // them by EventPriority.
            if (handler.method().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method().invoke(handler.listener(), event);
                } catch (ReflectiveOperationException e) {
                    Bukkit.getLogger().log(Level.SEVERE, "Could not pass event to " + handler.plugin().getName(), e.getCause());
                }
            }
        }
    }
}
