// Stand-in for Minecraft 1.20.1's font (not the game itself): text is printed, not drawn.
package net.minecraft.client.gui;

public class Font {
}
