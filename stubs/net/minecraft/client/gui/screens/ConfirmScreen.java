// Stand-in for Minecraft 1.20.1's confirmation (not the game itself): its title, its message, Yes and No.
package net.minecraft.client.gui.screens;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class ConfirmScreen extends Screen {
    private final BooleanConsumer callback;
    public final Component message;

    public ConfirmScreen(BooleanConsumer callback, Component title, Component message) {
        super(title);
        this.callback = callback;
        this.message = message;
    }

    @Override
    protected void m_7856_() {
        m_142416_(Button.m_253074_(Component.m_237113_("Yes"), b -> callback.accept(true)).m_252987_(f_96543_ / 2 - 155, 140, 150, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("No"), b -> callback.accept(false)).m_252987_(f_96543_ / 2 + 5, 140, 150, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.m_280488_(f_96547_, title.toString(), f_96543_ / 2, 70, 0xFFFFFF);
        g.m_280488_(f_96547_, message.toString(), f_96543_ / 2, 90, 0xFFFFFF);
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }
}
