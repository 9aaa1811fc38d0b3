package app.library;

import app.ui.Pair;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.LinkedList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.net.ssl.SSLException;

/**
 * Fetches a schematic download over HTTP and unpacks zipped ones. Failures carry the code that
 * StructureStore.reportError turns into a message: no connection, certificate, or no access.
 */
public class Downloader {

  /**
   * Writes the body of url to file. An unknown host gives CODE_NONE, an SSL failure CODE_ERROR
   * and any answer other than 200 CODE_WARN; other IO errors keep the unset code.
   */
  public static void download(final File file, final URL url) throws CodedException {
    HttpURLConnection con = null;
    try {
      con = (HttpURLConnection) url.openConnection();
      con.addRequestProperty("User-Agent", "Mozilla/4.76");
      // The code is checked before reading, so a body with any other answer is never written to
      // the file.
      if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
        throw new CodedException("HTTP " + con.getResponseCode() + " " + url)
            .setCode(CodedException.CODE_WARN);
      }
      try (InputStream in = con.getInputStream()) {
        // An existing file of the same name is replaced.
        Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
      }
    } catch (final UnknownHostException e) {
      throw new CodedException(e).setCode(CodedException.CODE_NONE);
    } catch (final SSLException e) {
      throw new CodedException(e).setCode(CodedException.CODE_ERROR);
    } catch (final IOException e) {
      // The code stays unset here; the cause travels in the exception.
      throw new CodedException(e);
    } finally {
      // con stays null when the cast or openConnection throws, so there is nothing to disconnect.
      if (con != null) {
        con.disconnect();
      }
    }
  }

  /**
   * Extracts every ".schematic" entry of zip into folder, flattened to its file name. Each pair
   * holds that name without ".schematic" and the extracted path without ".schematic"; other
   * entries are skipped.
   */
  public static LinkedList<Pair<String, String>> unzip(final String folder, final File zip)
      throws IOException {
    final LinkedList<Pair<String, String>> files = new LinkedList<>();
    // The result is not checked; a folder that already exists is fine.
    new File(folder).mkdirs();
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip.toPath()))) {
      ZipEntry entry;
      while ((entry = in.getNextEntry()) != null) {
        // Backslashes count as separators, so either style of entry name flattens the same way.
        String name = entry.getName().replace('\\', '/');
        // Only the last path part is kept, so two entries with the same file name write the same
        // file and the later one wins.
        name = name.substring(name.lastIndexOf('/') + 1);
        if (entry.isDirectory() || !name.endsWith(".schematic")) {
          continue;
        }
        name = name.substring(0, name.length() - ".schematic".length());
        // folder is joined without a separator, so it must end with one.
        final String path = folder + name;
        Files.copy(in, new File(path + ".schematic").toPath(), StandardCopyOption.REPLACE_EXISTING);
        files.add(new Pair<>(name, path));
      }
    }
    return files;
  }
}
