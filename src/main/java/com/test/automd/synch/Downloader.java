/*
 * Downloads one mod jar into a folder. A Modrinth entry is resolved through the API to the first
 * version that lists both the requested game version and loader, and that version's first file URL
 * and optional sha512 are used. Any other entry gets a CurseForge URL built from the project id
 * and the version field, which serves as the file id. The body is hashed while it streams to disk,
 * and the file is removed if the copy fails or the hash differs. The automd.modrinth and
 * automd.curseforge system properties replace the base URLs when set.
 */
package com.test.automd.synch;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.net.URL;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;

public class Downloader {

    /**
     * mcVersion and loader matter only on the Modrinth branch; SyncManager leaves them null for
     * other entries.
     */
    public static void download(SyncManager.ModEntry mod, File modsDir, String mcVersion, String loader) throws Exception {

        if (!modsDir.exists()) modsDir.mkdirs();

        String urlString;
        String expectedSha512 = null;

        if (mod.isModrinth) {
            JsonObject version = getModrinthVersion(mod.projectId, mcVersion, loader);
            JsonArray files = version.getAsJsonArray("files");
            if (files.size() == 0) throw new RuntimeException("No files to download from Modrinth.");
            JsonObject fileObj = files.get(0).getAsJsonObject();
            urlString = fileObj.get("url").getAsString();
            JsonObject hashes = fileObj.getAsJsonObject("hashes");
            // Without a sha512 entry, expectedSha512 stays null and the check after the copy is
            // skipped.
            if (hashes != null && hashes.has("sha512")) {
                expectedSha512 = hashes.get("sha512").getAsString();
            }
        } else {
            // CurseForge: direct download URL built from project id and file id
            urlString = System.getProperty("automd.curseforge", "https://www.curseforge.com") + "/api/v1/mods/" + mod.projectId + "/files/" + mod.version + "/download";
        }

        URL url = new URL(urlString);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setInstanceFollowRedirects(true);
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(10000);
        conn.connect();

        int responseCode = conn.getResponseCode();
        // Any status other than 200 aborts before the target file is opened.
        if (responseCode != 200) {
            throw new RuntimeException("HTTP error: " + responseCode);
        }

        String fileName = getFileNameFromConnection(conn, mod);

        MessageDigest digest = MessageDigest.getInstance("SHA-512");
        File target = new File(modsDir, fileName);

        // DigestInputStream updates digest with every byte read, so after transferTo the digest
        // covers the whole file without a second pass.
        try (ReadableByteChannel rbc = Channels.newChannel(new DigestInputStream(conn.getInputStream(), digest));
             FileOutputStream fos = new FileOutputStream(target)) {
            Channels.newInputStream(rbc).transferTo(fos);
        } catch (Exception e) {
            // Deleting the file before rethrowing keeps a partial jar out of the folder.
            target.delete();
            throw e;
        }

        if (expectedSha512 != null) {
            // HexFormat.of() gives lowercase hex; equalsIgnoreCase and trim still accept an
            // uppercase or padded expected value.
            String actualSha512 = HexFormat.of().formatHex(digest.digest());
            if (!actualSha512.equalsIgnoreCase(expectedSha512.trim())) {
                target.delete();
                throw new RuntimeException("Checksum mismatch for file: " + fileName);
            }
        }
    }

    private static String getFileNameFromConnection(HttpURLConnection conn, SyncManager.ModEntry mod) {
        String disposition = conn.getHeaderField("Content-Disposition");
        // For example, attachment; filename="pack/mod.jar" splits to "pack/mod.jar", loses its
        // quotes and ends as mod.jar.
        if (disposition != null && disposition.contains("filename=")) {
            // keep only the last path segment so the file stays inside the mods folder
            return new File(disposition.split("filename=")[1].replace("\"", "")).getName();
        }
        // Without the header, projectId abc and version 123 give abc-123.jar.
        return new File(mod.projectId + "-" + mod.version + ".jar").getName();
    }

    /**
     * This is the same lookup as ModrinthAPI.getVersionForGame, except that failures are
     * RuntimeException rather than FileNotFoundException.
     */
    private static JsonObject getModrinthVersion(String projectId, String mcVersion, String loader) throws Exception {
        if(projectId == null || projectId.isEmpty()) {
            throw new IllegalArgumentException("Incorrect project_id: " + projectId);
        }

        String cleanId = projectId.trim().replace("\"", "");

        String urlStr = System.getProperty("automd.modrinth", "https://api.modrinth.com") + "/v2/project/" + cleanId + "/version";
        String jsonText = readUrl(urlStr);
        JsonArray versions = JsonParser.parseString(jsonText).getAsJsonArray();

        // Versions are tried in API order and the first one matching both lists is returned. The
        // inner loops keep scanning after a hit, which does not change the result.
        for (JsonElement el : versions) {
            JsonObject version = el.getAsJsonObject();
            JsonArray gameVersions = version.getAsJsonArray("game_versions");
            JsonArray loaders = version.getAsJsonArray("loaders");

            boolean gameMatch = false;
            boolean loaderMatch = false;

            for (JsonElement gv : gameVersions)
                if (gv.getAsString().equals(mcVersion)) gameMatch = true;

            for (JsonElement ld : loaders)
                if (ld.getAsString().equals(loader)) loaderMatch = true;

            if (gameMatch && loaderMatch) return version;
        }

        throw new RuntimeException("Not found compatible version with:" + mcVersion + " and loader: " + loader);
    }

    private static String readUrl(String urlStr) throws Exception {
        URL url = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(10000);

        int code = conn.getResponseCode();
        if (code != 200) {
            throw new RuntimeException("Modrinth API returned HTTP " + code + " for URL: " + urlStr);
        }

        try (InputStream in = conn.getInputStream()) {
            return new String(in.readAllBytes());
        }
    }
}
