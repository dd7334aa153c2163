/*
 * Opens the mod's Download Mods screen from the title screen and checks that its edit boxes, in
 * the order added, start as empty, 1.20.1 and forge, and that its Exit button leads back to a
 * title screen.
 */
package com.test.automd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.test.automd.gui.StartScreen;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

class TitleScreenTest {
    @Test
    void downloadModsOpensModSyncAndExitGoesBack() throws Exception {
        Main.start();
        Main.command("click Download Mods");
        StartScreen screen = assertInstanceOf(StartScreen.class, Minecraft.m_91087_().screen);
        assertEquals(List.of("", "1.20.1", "forge"), screen.widgets.stream()
                .filter(EditBox.class::isInstance).map(w -> ((EditBox) w).m_94155_()).toList());
        Main.command("click Exit");
        assertInstanceOf(TitleScreen.class, Minecraft.m_91087_().screen);
    }
}
