/*
 * Collects the pasted mod list JSON, a game version and a loader name in three text boxes.
 * Download hands all three strings to SyncManager.start, which replaces this screen with a
 * ProgressScreen. Exit passes a new TitleScreen to m_91152_ instead.
 */
package com.test.automd.gui;

import com.test.automd.synch.SyncManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;

public class StartScreen extends Screen {

    private EditBox textBox;
    private EditBox mcVersionBox;
    private EditBox loaderBox;

    public StartScreen() {
        super(Component.m_237113_("Mod Sync"));
    }

    @Override
    protected void m_7856_() {

        // All three boxes start at x 20 and are f_96543_ minus 40 wide, leaving 20 on each side.
        // The JSON box is given 10000 through m_94199_.
        textBox = new EditBox(this.f_96547_, 20, 40, this.f_96543_ - 40, 20, Component.m_237113_("JSON"));
        textBox.m_94199_(10000);

        mcVersionBox = new EditBox(this.f_96547_, 20, 80, this.f_96543_ - 40, 20, Component.m_237113_("MC Version"));
        // Downloader compares the version and loader strings exactly against the game_versions and
        // loaders lists, case included, so "Forge" would not equal "forge".
        mcVersionBox.m_94144_("1.20.1");

        loaderBox = new EditBox(this.f_96547_, 20, 120, this.f_96543_ - 40, 20, Component.m_237113_("Loader"));
        loaderBox.m_94144_("forge");

        this.m_142416_(textBox);
        this.m_142416_(mcVersionBox);
        this.m_142416_(loaderBox);

        // Both buttons are 100 wide and start at half of f_96543_ minus 50, so they straddle that
        // midpoint, at y 160 and 190.
        this.m_142416_(
                Button.m_253074_(Component.m_237113_("Download"), b ->
                                SyncManager.start(
                                        textBox.m_94155_(),
                                        mcVersionBox.m_94155_(),
                                        loaderBox.m_94155_()
                                ))
                        .m_252987_(this.f_96543_ / 2 - 50, 160, 100, 20)
                        .m_253136_()
        );

        this.m_142416_(
                Button.m_253074_(Component.m_237113_("Exit"), b ->
                                Minecraft.m_91087_().m_91152_(new TitleScreen()))
                        .m_252987_(this.f_96543_ / 2 - 50, 190, 100, 20)
                        .m_253136_()
        );
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float pt) {

        this.m_280273_(g);

        // The labels sit at y 20, 65 and 105, each just before its box row at 40, 80 or 120.
        g.m_280488_(this.f_96547_, "Paste mod code:", 20, 20, 0xFFFFFF);
        g.m_280488_(this.f_96547_, "Minecraft Version:", 20, 65, 0xAAAAAA);
        g.m_280488_(this.f_96547_, "Loader (forge/fabric):", 20, 105, 0xAAAAAA);

        super.m_88315_(g, mouseX, mouseY, pt);
    }
}
