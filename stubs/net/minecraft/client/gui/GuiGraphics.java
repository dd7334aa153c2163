// Stand-in for Minecraft 1.20.1's GuiGraphics (not a renderer): prints what is drawn as lines of text.
package net.minecraft.client.gui;

public class GuiGraphics {
    public int m_280488_(Font font, String text, int x, int y, int color) {
        System.out.println(x + "," + y + ": " + text);
        return x + text.length();
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        System.out.printf("%d,%d-%d,%d: fill #%08X%n", x1, y1, x2, y2, color);
    }
}
