/*
 * Bukkit plugin that cancels players' commands when they match the configured "command" list,
 * unless the player has cmb.bypass. It also answers two commands: cmbreload reloads the config for
 * holders of cmb.reload, and cmb prints a banner. Each message is read from the config on every
 * use, so a reload takes effect at once. In each message, & becomes § and doubled single quotes
 * collapse to one.
 */
package fr.Albelor.CommandBlocker;

import java.util.List;
import java.util.Locale;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener {


    String message;
    String noperm;
    String mreload;


    public void onEnable()
    {
        //Manager for events and commands
        PluginManager pm = this.getServer().getPluginManager();

        //Event Handler
        pm.registerEvents(this, this);

        // Log that the plugin is enabled
        getLogger().info("[AntiSpam] enable");

        // Generate config if it doesn't exist
        this.saveDefaultConfig();


    }

    public void onDisable()
    {
        // Logger to verify plugin is off
        getLogger().info("[AntiSpam] disable");

        // Generate config if it doesn't exist
        this.saveDefaultConfig();

    }


    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Rebuilt on every command, so edits picked up by cmbreload show without a restart.
        noperm = getConfig().getString("noperm", "&cYou don''t have access to use this command");
        noperm = noperm.replace("&", "§");
        noperm = noperm.replace("''", "'");
        //message de reload
        mreload = getConfig().getString("mreload", "&aThis plugin as been reload!");
        mreload = mreload.replace("&", "§");
        mreload = mreload.replace("''", "'");
        mreload = "§c[§6CommandBlocker§c] " + mreload;
        //reload
        if (label.equalsIgnoreCase("cmbreload")) {
            if (sender.hasPermission("cmb.reload")) {
                this.reloadConfig();
                // Runs after the reload so a deleted config file is written again from the
                // defaults.
                this.saveDefaultConfig();
                sender.sendMessage(mreload);
            } else {
                sender.sendMessage(noperm);
            }
        //help
        } else if (label.equalsIgnoreCase("cmb")) {
            sender.sendMessage("§6--------------§cAntispam§6--------------");
            sender.sendMessage("§6Plugin by §c PLUGDEV (Plugdev)");
            sender.sendMessage("§6------------------------------------------");
        }
        return false;
    }

    @EventHandler
    public void onPlayerChat(PlayerCommandPreprocessEvent e){

        Player player = e.getPlayer();
        //verifications if the command is one you want to block
        message = getConfig().getString("message", "&cThis command is no enable!");
        message = message.replace("&", "§");
        message = message.replace("''", "'");
        message = "§c[§6CommandBlocker§c] " + message;


        // Both the typed text and every configured entry go through the same normalization before
        // they are compared.
        boolean cmbhas = isBlockedCommand(e.getMessage(), getConfig().getList("command"));
        // A blocked command with cmb.bypass passes untouched, and no message is sent.
        if(!player.hasPermission("cmb.bypass") && cmbhas) {
            e.setCancelled(true);
            player.sendMessage(message);
        }


    }

    /**
     * An entry matches the whole command or the command followed by arguments, so "spawn" blocks
     * "/spawn home" but not "/spawner". Null entries and entries that normalize to empty are
     * skipped.
     */
    private boolean isBlockedCommand(String input, List<?> blocked) {
        String command = normalizeCommand(input);
        for (Object entry : blocked) {
            if (entry == null) {
                continue;
            }
            String target = normalizeCommand(entry.toString());
            if (target.isEmpty()) {
                continue;
            }
            if (command.equals(target) || command.startsWith(target + " ")) {
                return true;
            }
        }
        return false;
    }

    private String normalizeCommand(String input) {
        // Removes every slash, including any inside arguments, then collapses whitespace and
        // lowercases.
        String command = input.replace("/", "").trim().replaceAll("\\s+", " ").toLowerCase(Locale.ROOT);
        int space = command.indexOf(' ');
        String label = space < 0 ? command : command.substring(0, space);
        // Only a colon in the first word strips a namespace: "/Essentials:Spawn  Now" becomes
        // "spawn now", while "say a:b" keeps its colon.
        int colon = label.lastIndexOf(':');
        if (colon >= 0) {
            command = command.substring(colon + 1);
        }
        return command;
    }


}
