/*
 * Shows the progress of the download run started by SyncManager, which calls update from its
 * worker thread while m_88315_ draws whatever values were last stored.
 */
package com.test.automd.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ProgressScreen extends Screen {

    /**
     * These fields are volatile so values written by the download thread are seen by the drawing
     * code. SyncManager keeps progress between 0 and 100.
     */
    private volatile int progress = 0;
    private volatile String current = "";

    public ProgressScreen() {
        super(Component.m_237113_("Downloading"));
    }

    public void update(int progress, String current) {
        this.progress = progress;
        this.current = current;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float pt) {

        this.m_280273_(g);

        g.m_280488_(this.f_96547_, "Downloading: " + current, 20, 40, 0xFFFFFF);

        int barWidth = 200;
        // For example, progress 33 gives 66 of the 200 pixels; the second call below reuses the
        // same bounds but stops at filled.
        int filled = (int) (barWidth * (progress / 100.0));

        g.m_280509_(20, 70, 20 + barWidth, 90, 0xFF555555);
        g.m_280509_(20, 70, 20 + filled, 90, 0xFF00FF00);

        g.m_280488_(this.f_96547_, progress + "%", 20, 100, 0xFFFFFF);

        super.m_88315_(g, mouseX, mouseY, pt);
    }
}
