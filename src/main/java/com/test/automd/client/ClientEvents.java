/*
 * Adds a "Download Mods" button to the title screen after it has been built. Clicking it passes a
 * fresh StartScreen to m_91152_, and from there the pasted mod list goes to SyncManager.
 */
package com.test.automd.client;

import com.test.automd.AutoMd;
import com.test.automd.gui.StartScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = AutoMd.MODID, value = Dist.CLIENT)
public class ClientEvents {

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {

        if (event.getScreen() instanceof TitleScreen screen) {

            // The position is half of f_96543_ plus 105 and a quarter of f_96544_ plus 72. For
            // example, 854 and 480 give x 532 and y 192.
            int x = screen.f_96543_ / 2 + 105;
            int y = screen.f_96544_ / 4 + 72;

            Button button = Button.m_253074_(
                    Component.m_237113_("Download Mods"),
                    b -> Minecraft.m_91087_().m_91152_(new StartScreen())
            ).m_252987_(x, y, 80, 20).m_253136_();

            event.addListener(button);
        }
    }
}
