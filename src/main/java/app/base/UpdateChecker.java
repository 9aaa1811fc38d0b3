/*
 * Decides whether this build may show update prompts by combining a local registry file with two
 * remote text lists. checkForUpdates reads the registry and fetches the update flag. When this
 * version is not registered, it also checks the blacklist and the jar path: passing both saves the
 * registry, and failing opens the illegal-window notice. The instance carries the registry file,
 * the registered versions and the first "posts" line between these static steps, so one object
 * must be passed through the whole check. A static flag holds the result for later queries.
 */
package app.base;

import app.gui.IllegalWindow;
import app.gui.UpdateDialog;
import app.log.Log;

import de.dravonor.ism.ISMMain;

import io.FileUtils;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.ParseException;
import org.json.simple.parser.JSONParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;

import theme.ThemeManager;

public class UpdateChecker {

	private static boolean            available = true;
	
	private ArrayList<String>       registeredVersions;
	/**
	 * The registry file lives in the grandparent directory of the data directory.
	 */
	private File                    registryFile = new File(new File(ThemeManager.getDataDirectory()).getParentFile().getParentFile(), "ims.rg");
	private String                    postsInfo;
	private boolean                   updateAllowed;

	public static boolean checkForUpdates(UpdateChecker chk) {
		StringBuilder l = new StringBuilder();
		
		l.append( "2.5 MC-1.12.1");
		boolean message = false;  //put all registry and update messages in one

		//REGISTRY
		boolean rg = loadRegistry(chk);
		
		//UPDATE
		boolean od = fetchUpdateStatus(chk);
		
		l.append( "rg: " + rg + ", od: " + od);
		
		// A registered version is allowed straight away; the blacklist and path checks run only
		// when it is not registered.
		chk.updateAllowed = rg;
		// With rg true and od true the dialog opens and the log line is written; with rg true and
		// od false nothing is logged and true is returned.
		if (rg) {
			if (od) {
				message = true;
				openPostsPage(chk);
			}
		} else {
			try {
				message = true;
				boolean wl = isNotBlacklisted();
				boolean on = isModPathValid();
				
				l.append( ", wl: " + wl + ", on: " + on);
				
				chk.updateAllowed = wl && on;
				if (chk.updateAllowed) {
					// The registry is written only when od is false, so while an update is pending
					// the version stays unregistered and these checks repeat on the next run.
					if (!od) saveRegistry(chk);
				} else {
					resetUpdateState();
				}
			} catch (Exception ex) {
				Log.logThrowable(ex);
			} finally {
				// Runs even when a check threw; updateAllowed already holds rg, which is false
				// here, so an exception before wl && on is assigned keeps it false and no dialog
				// opens.
				if (od && chk.updateAllowed) {
					openPostsPage(chk);
				}
			}
		}
		
		if (message) {
			Log.logMessage(l.toString());
		}
		return chk.updateAllowed;
	}
	
	public static boolean fetchUpdateStatus(UpdateChecker chk) {
		try {
			// Any exception, including the IllegalArgumentException for a malformed flag, is
			// logged and counted as no update.
			return readUpdateFlag(chk, "2.5 MC-1.12.1", "1.12.1");
		} catch (Exception ex) {
			Log.logThrowable(ex);
		}
		return false;
	}

	/**
	 * read od = true
	 */
	public static boolean readUpdateFlag(UpdateChecker chk, String modVersion, String mcVersion) throws IOException {
		// For mcVersion "1.12.1" this requests "update1.12.1.txt".
		String query = "update" + mcVersion + ".txt";
		URL url = new URL("https://updates.example/" + query);

		HttpURLConnection conn = null;

		try {
			conn = (HttpURLConnection)url.openConnection();
			conn.addRequestProperty("User-Agent", "Mozilla/4.76");
			InputStream in = conn.getInputStream();
			BufferedReader r = new BufferedReader(new InputStreamReader(in));
			
			String line;
            while ((line = r.readLine()) != null) {
                // The first line that starts with the mod version decides the result from its last
                // character: a line ending in 't' returns true, one ending in 'f' returns false,
                // and anything else throws.
                if (line.startsWith( modVersion)) {
                	r.close();
                	in.close();
                	char c = line.charAt( line.length() - 1);
                	if (c == 't') {
                		return true;
                	} else if (c == 'f') {
                		return false;
                	} else {
                		throw new IllegalArgumentException("illegal format");
                	}
                }
                
                //remember the first posts line
                if (chk.postsInfo == null && line.startsWith( "posts")) {
                	chk.postsInfo = line;
                }
            }
            
            r.close();
            in.close();
		} catch (UnknownHostException ex) {
			Log.logMessageWithThrowable("no connection " + url.getPath(), ex);
		} catch (FileNotFoundException ex) {
			Log.logMessageWithThrowable("update file not found " + url.getPath(), ex);
		} finally {
			// Disconnects on every exit path, including the early returns inside the loop.
			if (conn != null) {
				conn.disconnect();
			}
		}
		return false;
	}
	
	public static boolean loadRegistry(UpdateChecker chk) {
		// A missing file counts as not registered.
		if (!chk.registryFile.exists()) return false;
		
		String s = FileUtils.readTextStream( chk.registryFile);
		JSONObject m;
		try {
			m = (JSONObject) new JSONParser().parse(s);
		} catch (ParseException ex) {
			// An unparsable registry counts as registered, so a corrupt file skips the network
			// checks.
			Log.logThrowable( ex);
			return true;
		}
		JSONArray rg = (JSONArray)m.get("reg");
		if (rg == null) return false;
		// When this method returns false, the whole array has been copied, which lets saveRegistry
		// keep the older entries.
		chk.registeredVersions = new ArrayList<String>(rg.size());
		for(Object v: rg) {
			String ver = (String)v;
			chk.registeredVersions.add( ver);
			if (ver.equals( "2.5 MC-1.12.1")) return true;
		}
		return false;
	}
	
	public static boolean isNotBlacklisted() {
		try {
			// Failures other than the offline and missing-file cases handled inside are logged and
			// counted as not blacklisted.
			return checkBlacklist("2.5", "1.12.1");
		} catch (Exception ex) {
			Log.logThrowable(ex);
		}
		return true;
	}
	
	/**
	 * return wl = true
	 */
	public static boolean checkBlacklist(String modVersion, String mcVersion) throws IOException {
		String query = "blacklist.txt";
		URL url = new URL("https://updates.example/" + query);

		HttpURLConnection conn = null;

		try {
			conn = (HttpURLConnection)url.openConnection();
			conn.addRequestProperty("User-Agent", "Mozilla/4.76");
			InputStream in = conn.getInputStream();
			BufferedReader r = new BufferedReader(new InputStreamReader(in));
			
			String line;
            while ((line = r.readLine()) != null) {
                // A line blocks either the bare version, as in "2.5", or the full form "2.5
                // MC-1.12.1"; a match returns false.
                if (line.equals( modVersion) || line.equals( modVersion + " MC-" + mcVersion)) {
                	r.close();
                	in.close();
                	return false;
                }
            }
            
            r.close();
            in.close();
		} catch (UnknownHostException ex) {
			Log.logMessageWithThrowable("no connection " + url.getPath(), ex);
			return true;
		} catch (FileNotFoundException ex) {
			Log.logMessageWithThrowable("blacklist not found " + url.getPath(), ex);
			return true;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return true;
	}
	
	/**
	 * release: on = true
	 */
	public static boolean isModPathValid() {
		boolean debug = false;
		
		// The location of the jar or folder from which the main mod class was loaded.
		String path = ISMMain.class.getProtectionDomain().getCodeSource().getLocation().getPath();
		// All three substrings must appear in that path, so a path containing "ism-2.5-1.12.1"
		// passes; the local debug flag is false.
		return debug || (path.contains( "ism") && path.contains( "2.5") && path.contains( "1.12.1"));
	}

	public static boolean isAvailable() {
		// Each query made while unavailable opens the illegal-window notice again, not only the
		// first one.
		if (!available) resetUpdateState();
		return available;
	}

	//--- UPDATE RESULT
	
	private static void openPostsPage(UpdateChecker chk) {
		// postsInfo can still be null here, because reading stops at the version line and any
		// "posts" line after it is never read.
		UpdateDialog.setPatreonUser( chk.postsInfo);

		new UpdateDialog();
	}
	
	private static void resetUpdateState() {
		IllegalWindow.open();
	}

	//--- REGISTRY
	
	public static void saveRegistry(UpdateChecker chk) {
		JSONObject m = new JSONObject();
		m.put("vers", "1");
		JSONArray rg = new JSONArray();
		// Existing entries are kept and this version is added only if absent, so repeated saves do
		// not duplicate it.
		if (chk.registeredVersions != null) rg.addAll(chk.registeredVersions);
		if (!rg.contains( "2.5 MC-1.12.1")) {
			rg.add( "2.5 MC-1.12.1");
		}
		m.put("reg", rg);
		FileUtils.writeText(chk.registryFile, m.toJSONString(), true);
	}

	//--- GETTER
	
	public File getRegistryFile() {
		return registryFile;
	}
	
	public String getPostsInfo() {
		return postsInfo;
	}
	
	//--- SETTER
	
	public static void setAvailable(boolean av) {
		available = av;
	}
	
}
