// Stand-in for Minecraft 1.20.1's confirmation (not the game itself): shown as the alert is, with Yes and No.
package net.minecraft.client.gui.screens;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class ConfirmScreen extends AlertScreen {
    private final BooleanConsumer callback;

    public ConfirmScreen(BooleanConsumer callback, Component title, Component message) {
        super(null, title, message);
        this.callback = callback;
    }

    @Override
    protected void m_7856_() {
        m_142416_(Button.m_253074_(Component.m_237113_("Yes"), b -> callback.accept(true)).m_252987_(f_96543_ / 2 - 155, 140, 150, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("No"), b -> callback.accept(false)).m_252987_(f_96543_ / 2 + 5, 140, 150, 20).m_253136_());
    }
}
