/*
 * Runs a mod download session. start shows a ProgressScreen, then a new thread parses the pasted
 * JSON into ModEntry objects and downloads them one by one through Downloader into the mods folder
 * under the working directory, updating the screen before each one. The first failure at any stage
 * stops the run through showError, and success shows an alert asking for a restart. Screen changes
 * made from the thread are handed to execute on the object m_91087_ returns rather than made
 * directly.
 */
package com.test.automd.synch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.test.automd.gui.ProgressScreen;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.AlertScreen;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;

public class SyncManager {

    /**
     * One entry of the pasted list. For CurseForge entries version is the file id, and mcVersion
     * and loader are set only when isModrinth is true.
     */
    static class ModEntry {
        String projectId;
        String version;
        boolean isModrinth;
        String mcVersion;
        String loader;
    }

    public static void start(String jsonText, String mcVersion, String loader) {

        ProgressScreen screen = new ProgressScreen();

        Minecraft.m_91087_().m_91152_(screen);

        new Thread(() -> {
            try {

                JsonObject json;

                try {
                    // The input must be a JSON object such as
                    // {"mods":[{"project_id":"abc","version":"123","isModrinth":true}]}; anything
                    // else shows Incorrect Code!
                    json = JsonParser.parseString(jsonText).getAsJsonObject();

                } catch (Exception e) {
                    showError("Incorrect Code!");
                    return;
                }

                List<ModEntry> mods = new ArrayList<>();

                try {
                    // A missing mods key or entry field makes a call fail inside this loop, so one
                    // bad entry rejects the whole list with Error in Code!
                    for (JsonElement el : json.getAsJsonArray("mods")) {

                        JsonObject obj = el.getAsJsonObject();

                        ModEntry entry = new ModEntry();
                        entry.projectId = obj.get("project_id").getAsString().trim();
                        entry.version = obj.get("version").getAsString().trim();
                        entry.isModrinth = obj.get("isModrinth").getAsBoolean();

                        if (entry.isModrinth) {
                            entry.mcVersion = mcVersion;
                            entry.loader = loader;
                        }

                        // Entries whose project_id is blank after trimming are skipped without
                        // notice.
                        if (!entry.projectId.isEmpty())
                            mods.add(entry);
                    }
                } catch (Exception e) {
                    showError("Error in Code!");
                    return;
                }

                if (mods.isEmpty()) {
                    showError("No mods to download!");
                    return;
                }

                int total = mods.size();
                int currentIndex = 0;

                for (ModEntry mod : mods) {

                    currentIndex++;

                    // The percentage counts the mod about to be fetched: with 3 mods the screen
                    // shows 33, 66 and then 100 while the last one is still downloading.
                    int progress = (int) ((currentIndex / (double) total) * 100);

                    screen.update(progress, mod.projectId);

                    try {
                        Downloader.download(
                                mod,
                                new File("mods"),
                                mod.mcVersion,
                                mod.loader
                        );

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Returning here skips the remaining mods, and files already written stay
                        // in the folder.
                        showError("Error while downloading mod: " + mod.projectId);
                        return;
                    }
                }

                Minecraft.m_91087_().execute(() ->
                        Minecraft.m_91087_().m_91152_(
                                new AlertScreen(
                                        () -> Minecraft.m_91087_().m_91152_(new TitleScreen()),
                                        Component.m_237113_("Ready"),
                                        Component.m_237113_("Restart minecraft to make changes.")
                                )
                        )
                );

            } catch (Exception e) {
                e.printStackTrace();
                showError("Error!");
            }

        }).start();
    }

    private static void showError(String message) {

        Minecraft.m_91087_().execute(() ->
                Minecraft.m_91087_().m_91152_(
                        new ConfirmScreen(
                                    result -> Minecraft.m_91087_().m_91152_(new TitleScreen()),
                                    Component.m_237113_("Error"),
                                    Component.m_237113_(message)
                        )
                )
        );
    }
}
