// Stand-in for Minecraft 1.20.1's widget type (not the game itself).
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
}
