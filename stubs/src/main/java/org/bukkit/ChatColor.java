// Stand-in for Bukkit's ChatColor: the colours Karma uses, printed as Minecraft's section-sign codes.
package org.bukkit;

public enum ChatColor {
    BLUE('9'), GREEN('a'), RED('c'), RESET('r');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
