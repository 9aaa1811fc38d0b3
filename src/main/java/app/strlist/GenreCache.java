/*
 * Gets the string-list catalogue as JSON, preferring a local cache file and otherwise downloading
 * it and rewriting the cache, then turns its "genres" array into Genre objects sorted by index.
 * The cache counts as fresh only when a separately downloaded update index gives, under the key
 * passed in, a time no later than the cache's own "updt" stamp. Until loadGenres succeeds, the
 * genre list stays null and hasGenres reports false.
 */
package app.strlist;

import io.FileUtils;
import app.log.Log;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import theme.ThemeManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;

public class GenreCache {

	/**
	 * The kk hour field runs 1 to 24; both timestamps compared in readFreshCache are parsed with
	 * this shared instance.
	 */
	public static final DateFormat timestampFormat = new SimpleDateFormat("yyyy.MM.dd kk:mm:ss");
	public static final String cacheKey = "1";
	private static ArrayList<Genre> sGenres;

	public static void loadGenres() {
		JSONObject json = getStrListData();
		if (json == null) {
			return;
		}
		JSONArray genres = (JSONArray) json.get("genres");
		sGenres = new ArrayList<>(genres.size());
		for (Object genre : genres) {
			sGenres.add(new Genre((JSONObject) genre));
		}
		sGenres.sort(Comparator.comparingInt(Genre::getIndex));
	}

	public static JSONObject getStrListData() {
		// Any failure to confirm freshness yields null here, which leads to the download path.
		JSONObject data = GenreCache.readFreshCache(cacheKey);
		if (data == null) {
			try {
				data = downloadJson("str_lists");
				if (data != null) {
					// Only a successful download is written back, so a failed fetch leaves the old
					// cache file as it was.
					FileUtils.writeText(cacheFile(), data.toJSONString());
				}
			}
			catch (IOException e) {
				Log.logThrowable(e);
			}
		}
		return data;
	}

	public static JSONObject readFreshCache(String list) {
		if (!cacheFile().exists()) {
			return null;
		}
		JSONObject cache;
		JSONObject update;
		try {
			cache = readCachedJson();
			// The update index is downloaded on every call, even when the cache file exists.
			update = downloadJson("list_update");
		}
		catch (org.json.simple.parser.ParseException | IOException e) {
			Log.logThrowable(e);
			return null;
		}
		if (cache == null || update == null) {
			return null;
		}
		Date updTime, cacheTime;
		try {
			String updateTimestamp = (String) update.get(list);
			String cacheTimestamp = (String) cache.get("updt");
			updTime = timestampFormat.parse(updateTimestamp);
			cacheTime = timestampFormat.parse(cacheTimestamp);
		}
		catch (ParseException e) {
			Log.logThrowable(e);
			return null;
		}
		// Equal times keep the cache; only a strictly later update time discards it.
		if (updTime.after(cacheTime)) {
			return null;
		}
		return cache;
	}

	public static File cacheFile() {
		// Plain string concatenation, so the data directory value must already end in a separator
		// for the file to sit inside it.
		return new File(ThemeManager.getDataDirectory() + "str_lists.json");
	}

	public static JSONObject readCachedJson() throws org.json.simple.parser.ParseException {
		return (JSONObject) new JSONParser().parse(FileUtils.readText(cacheFile()));
	}

	public static JSONObject downloadJson(String name) throws IOException {
		URL url = new URL("https://" + "lists.example" + "/" + name + ".json");
		JSONObject json = null;
		HttpURLConnection con = null;
		try {
			// An unknown host, a missing file and bad JSON are logged and give null; other I/O
			// errors propagate to the caller.
			con = (HttpURLConnection) url.openConnection();
			con.addRequestProperty("User-Agent", "Mozilla/4.76");
			InputStream is = con.getInputStream();
			json = (JSONObject) new JSONParser().parse(new InputStreamReader(is));
			is.close();
		}
		catch (UnknownHostException e) {
			Log.logMessageWithThrowable("no connection " + url.getPath(), e);
		}
		catch (FileNotFoundException e) {
			Log.logMessageWithThrowable("FILE not found " + url.getPath(), e);
		}
		catch (org.json.simple.parser.ParseException e) {
			Log.logThrowable(e);
		}
		finally {
			if (con != null) {
				con.disconnect();
			}
		}
		return json;
	}

	public static boolean hasGenres() {
		return sGenres != null && sGenres.size() > 0;
	}

	public static ArrayList<Genre> getGenres() {
		return sGenres;
	}
}
