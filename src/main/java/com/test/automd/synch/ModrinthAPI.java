/*
 * Finds the first version of a Modrinth project, in the order the API lists them, whose
 * game_versions contain the exact game version and whose loaders contain the exact loader, and
 * returns that version's JSON object. readUrl fetches the list with a GET, using a 5 second
 * connect timeout and a 10 second read timeout. A non-200 status and a missing match both end in
 * FileNotFoundException, so callers can catch either as an IOException.
 */
package com.test.automd.synch;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ModrinthAPI {

    public static JsonObject getVersionForGame(String projectId, String mcVersion, String loader) throws Exception {

        // A blank id such as three spaces passes this check and becomes empty after the trim
        // below.
        if (projectId == null || projectId.isEmpty()) {
            throw new IllegalArgumentException("Incorrect project_id: " + projectId);
        }


        // Quotes are removed after trimming, so an id pasted with spaces and quotes around it
        // reduces to the bare id.
        String cleanId = projectId.trim().replace("\"", "");

        String urlStr = System.getProperty("automd.modrinth", "https://api.modrinth.com") + "/v2/project/" + cleanId + "/version";
        String jsonText = readUrl(urlStr);
        JsonArray versions = JsonParser.parseString(jsonText).getAsJsonArray();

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

        throw new FileNotFoundException("Not found compatible version with " + mcVersion + " and loader " + loader);
    }

    private static String readUrl(String urlStr) throws Exception {
        URL url = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(10000);

        int code = conn.getResponseCode();
        if (code != 200) {
            throw new FileNotFoundException("Modrinth API returned HTTP " + code + " dla URL: " + urlStr);
        }

        try (InputStream in = conn.getInputStream()) {
            return new String(in.readAllBytes());
        }
    }
}
