// Stand-in for Minecraft 1.20.1's widget (not the game itself): a widget renders as one line of text.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements GuiEventListener {
    protected final int x, y;
    public final Component message;

    protected AbstractWidget(int x, int y, Component message) {
        this.x = x;
        this.y = y;
        this.message = message;
    }

    public abstract void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick);
}
