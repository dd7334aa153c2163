// Stand-in for Minecraft 1.20.1's title screen (not the game itself): empty but for what mods add.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
    public TitleScreen() {
        super(Component.m_237113_("Minecraft"));
    }
}
