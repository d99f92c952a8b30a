/*
 * Rewrites each chat message before delivery: tokens split on single spaces whose lowercased form
 * is listed get replaced by "***". Players with the all-words permission return early with the
 * message untouched.
 */
package chat;

import org.bukkit.event.Event;
import org.bukkit.event.EventException;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.plugin.EventExecutor;

import plugin.Blocker;

/**
 * Masks chat words listed in plugin.chatWords, unless the player has the all-words permission or a
 * permission for that particular word.
 */
public class Chat implements EventExecutor {

    private final Blocker plugin;

    public Chat(Blocker b) {
        plugin = b;
    }

    @Override
    public void execute(Listener ll, Event event) throws EventException {
        PlayerChatEvent e = (PlayerChatEvent) event;
        if (e.getPlayer().hasPermission("lokiblocker.chat.allow.all")) {
            return;
        }
        String s = e.getMessage();
        for (String t : e.getMessage().split(" ")) {
            if (plugin.chatWords.contains(t.toLowerCase())) {
                // The permission suffix is the token as typed, so "Admin" checks
                // lokiblocker.chat.allow.Admin. String.replace swaps every occurrence of the
                // token, including ones inside longer words.
                if (!e.getPlayer().hasPermission("lokiblocker.chat.allow." + t)) {
                    s = s.replace(t, "***");
                }
            }
        }
        e.setMessage(s);
    }
}
