// Stand-in for Minecraft 1.20.1's screen (not the game itself): a screen renders as lines of text.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    public final Component title;
    public final List<GuiEventListener> widgets = new ArrayList<>();
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;

    protected Screen(Component title) {
        this.title = title;
    }

    /**
     * Takes only a size and makes its own Font, where the game's init takes the client and uses
     * its font.
     */
    public void init(int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
        f_96547_ = new Font();
        widgets.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        for (GuiEventListener widget : widgets)
            if (widget instanceof AbstractWidget w) w.m_88315_(g, mouseX, mouseY, partialTick);
    }

    public void m_280273_(GuiGraphics g) {
    }

    protected <T extends GuiEventListener> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }
}
