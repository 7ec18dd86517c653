// Example: plays the server for the plug-in; see README.
package fr.Albelor.CommandBlocker;

import java.nio.file.Path;
import java.util.*;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

/**
 * Reads lines of the form "<player> <command>" from standard input and sends each through the stub
 * event pipeline before it reaches the plugin's onCommand.
 */
public class ExampleServer {
    public static void main(String[] args) throws Exception {
        main plugin = new main();
        // Server and file are set before onEnable, since JavaPlugin's getServer and config methods
        // read them.
        plugin.server = new Server();
        plugin.file = Path.of("plugins/CommandBlocker/config.yml");
        plugin.onEnable();
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            String[] words = input.nextLine().split(" ", 2);
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent();
            // Names passed as program arguments are op, and the stub's hasPermission checks only
            // that flag.
            event.player = new Player(words[0], List.of(args).contains(words[0]));
            event.message = words[1];
            plugin.server.getPluginManager().callEvent(event);
            if (!event.cancelled) {
                // Drops the slash: "/pl x" gives label "pl" and args ["x"].
                String[] command = words[1].substring(1).split(" ");
                plugin.onCommand(event.player, new Command(), command[0], Arrays.copyOfRange(command, 1, command.length));
            }
        }
        plugin.onDisable();
    }
}
