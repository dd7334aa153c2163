/*
 * Runs the mod's download flow against a local server and checks what lands in the mods folder and
 * on screen. serve() fills a shared temporary folder with jars whose contents are their own
 * relative paths. It serves that folder with ModRepository on a free loopback port and points
 * automd.modrinth and automd.curseforge at it. download() empties mods, restarts the client
 * through Main, fills the Download Mods form and presses Download; once the progress screen shows,
 * it runs one queued game task and returns the screen left.
 */
package com.test.automd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.test.automd.gui.ProgressScreen;
import com.test.automd.synch.ModrinthAPI;
import java.io.File;
import java.io.FileNotFoundException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.AlertScreen;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import repository.ModRepository;

class DownloadTest {
    @TempDir
    static Path repo;

    @BeforeAll
    static void serve() throws Exception {
        // Layout is modrinth/PROJECT/GAME_VERSION/LOADER and curseforge/PROJECT/FILE; alpha also
        // has other builds, so a wrong pick shows in the file's content.
        for (String jar : new String[] {"modrinth/alpha/1.19.2/forge/old.jar", "modrinth/alpha/1.20.1/fabric/fabric.jar",
                "modrinth/alpha/1.20.1/forge/alpha.jar", "modrinth/beta/1.20.1/forge/beta.jar",
                "curseforge/238222/4712864/gamma-2.0.jar"}) {
            Files.createDirectories(repo.resolve(jar).getParent());
            Files.writeString(repo.resolve(jar), jar);
        }
        String address = "http://localhost:" + ModRepository.start(repo, 0).getAddress().getPort();
        System.setProperty("automd.modrinth", address);
        System.setProperty("automd.curseforge", address);
        // download() lists this folder before any mod is written, and listFiles gives null for a
        // missing folder.
        Files.createDirectories(Path.of("mods"));
    }

    static Screen download(String code, String loader) throws Exception {
        for (File mod : new File("mods").listFiles(File::isFile)) mod.delete();
        Main.start();
        Main.command("click Download Mods");
        // Boxes count from 1, so box 1 takes the code and box 3 the loader, while box 2 keeps its
        // 1.20.1.
        Main.command("type 1 " + code);
        Main.command("type 3 " + loader);
        Main.command("click Download");
        assertInstanceOf(ProgressScreen.class, Minecraft.m_91087_().screen);
        // Waits up to 5 seconds for one queued task, so the returned screen is whatever that task
        // set.
        Main.command("wait");
        return Minecraft.m_91087_().screen;
    }

    static String mod(String id, String version, boolean modrinth) {
        return "{\"project_id\":\"" + id + "\",\"version\":\"" + version + "\",\"isModrinth\":" + modrinth + "}";
    }

    @Test
    void downloadsEachModIntoMods() throws Exception {
        // Modrinth jars are expected as PROJECT-VERSION.jar, and the CurseForge one under the name
        // the server sends in Content-Disposition.
        String code = "{\"mods\":[" + mod("alpha", "1", true) + "," + mod("beta", "2", true) + "," + mod("238222", "4712864", false) + "]}";
        assertEquals("Ready", assertInstanceOf(AlertScreen.class, download(code, "forge")).title.toString());
        assertEquals("modrinth/alpha/1.20.1/forge/alpha.jar", Files.readString(Path.of("mods/alpha-1.jar")));
        assertEquals("modrinth/beta/1.20.1/forge/beta.jar", Files.readString(Path.of("mods/beta-2.jar")));
        assertEquals("curseforge/238222/4712864/gamma-2.0.jar", Files.readString(Path.of("mods/gamma-2.0.jar")));
        // A version holding path steps must still leave the jar directly in mods, here as
        // beta.jar.
        download("{\"mods\":[" + mod("beta", "x/../../beta", true) + "]}", "forge");
        assertEquals("modrinth/beta/1.20.1/forge/beta.jar", Files.readString(Path.of("mods/beta.jar")));
    }

    static void assertError(String message, String code, String loader) throws Exception {
        assertEquals(message, assertInstanceOf(ConfirmScreen.class, download(code, loader)).message.toString());
    }

    @Test
    void wrongCodesAndFailedDownloadsEndOnTheErrorScreen() throws Exception {
        // Not JSON, an entry lacking version and isModrinth, an empty list, and beta asked for
        // fabric though it has only a forge build.
        assertError("Incorrect Code!", "mods", "forge");
        assertError("Error in Code!", "{\"mods\":[{\"project_id\":\"alpha\"}]}", "forge");
        assertError("No mods to download!", "{\"mods\":[]}", "forge");
        assertError("Error while downloading mod: beta", "{\"mods\":[" + mod("beta", "2", true) + "]}", "fabric");

        HttpServer tampered = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String modrinth = System.getProperty("automd.modrinth");
        // Points at the real beta.jar but lists 00 as its sha512, so the bytes arrive yet cannot
        // match; no jar may stay behind.
        byte[] body = ("[{\"game_versions\":[\"1.20.1\"],\"loaders\":[\"forge\"],\"files\":[{\"url\":\"" + modrinth
                + "/files/modrinth/beta/1.20.1/forge/beta.jar\",\"hashes\":{\"sha512\":\"00\"}}]}]").getBytes();
        tampered.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        tampered.start();
        System.setProperty("automd.modrinth", "http://localhost:" + tampered.getAddress().getPort());
        try {
            assertError("Error while downloading mod: bad", "{\"mods\":[" + mod("bad", "1", true) + "]}", "forge");
            assertFalse(new File("mods/bad-1.jar").exists());
        } finally {
            // Restored in finally so later tests reach the good server even when an assertion
            // above fails.
            System.setProperty("automd.modrinth", modrinth);
            tampered.stop(0);
        }
    }

    @Test
    void getVersionForGameFindsTheMatchingVersion() throws Exception {
        JsonObject version = ModrinthAPI.getVersionForGame("alpha", "1.20.1", "fabric");
        assertEquals("[\"1.20.1\"] [\"fabric\"]", version.get("game_versions") + " " + version.get("loaders"));
        assertThrows(FileNotFoundException.class, () -> ModrinthAPI.getVersionForGame("alpha", "1.18.2", "forge"));
    }
}
