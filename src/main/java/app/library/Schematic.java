/*
 * Stores one downloadable entry of a project: its display data, counters and a list of
 * StructureEntry strings. It is built either from a live ProjectEntry or from saved JSON, and
 * toMap writes the same keys back. download fetches the unit's remote file, unpacks it when
 * zipped, and converts each schematic to a .str file through SchematicConverter. It records that
 * path on the matching StructureEntry while ConversionProgress shows each step. loadStrings adds
 * entries from LangLoader data, skipping names already present.
 */
package app.library;

import app.gui.FilterConstants;
import app.gui.MainFrame;
import app.log.Log;
import app.pagelist.ProjectEntry;
import app.pagelist.TagPanel;
import app.selection.SchematicConverter;
import app.ui.Pair;
import app.ui2.NoteDialogs;
import de.dravonor.ism.LangLoader;
import app.base.ResourceConstants;
import app.base.UpdateChecker;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import lang.Lang;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import text.TextUtil;
import theme.ThemeManager;

public class Schematic implements Saveable, FilterConstants {
  private Project project;
  private List<StructureEntry> strings;
  private String[] contents;
  private String[] tags;
  private String url;
  private String thumbnail;
  private String title;
  private String posted;
  private String updated;
  private int unitId;
  private int downloads;
  private int views;
  private int diamonds;
  private int favourites;
  private int comments;
  private boolean proOnly;

  public Schematic(final ProjectEntry entry, final Project project) {
    strings = new LinkedList<>();
    this.project = project;
    // The entry's runtime type sets the pro flag, and getRef later rebuilds that same type from
    // it.
    proOnly = entry instanceof TagPanel;
    unitId = entry.getIndex();
    contents = entry.getImages();
    tags = entry.getTags();
    url = entry.getAuthor();
    title = entry.getDescription();
    posted = entry.getIdPrefix();
    updated = entry.getIdSuffix();
    downloads = entry.getWidth();
    views = entry.getHeight();
    comments = entry.getVolume();
    diamonds = entry.getDepth();
    favourites = entry.getMaterial();
  }

  public Schematic(final JSONObject data, final Project project) {
    this.project = project;
    JSONArray cData = (JSONArray) data.get("con");
    contents = new String[cData.size()];
    for (int i = 0; i < contents.length; i++) {
      contents[i] = (String) cData.get(i);
    }
    JSONArray tData = (JSONArray) data.get("tag");
    if (tData != null) {
      tags = new String[tData.size()];
      for (int i = 0; i < tags.length; i++) {
        tags[i] = (String) tData.get(i);
      }
    } else {
      tags = new String[0];
    }
    url = (String) data.get("url");
    // With a matching version every field comes from the JSON; otherwise the URL is looked up in
    // LangLoader, and contents, tags and counters are rebuilt from its tables, replacing the
    // contents and tags just read.
    if (StructureStore.getVersion() == LangLoader.getGroupCount()) {
      thumbnail = (String) data.get("thb");
      title = (String) data.get("tit");
      posted = (String) data.get("pst");
      updated = (String) data.get("upt");
      unitId = (int) ((Long) data.get("unt")).longValue();
      downloads = (int) ((Long) data.get("dls")).longValue();
      views = (int) ((Long) data.get("vws")).longValue();
      diamonds = (int) ((Long) data.get("dia")).longValue();
      favourites = (int) ((Long) data.get("fav")).longValue();
      comments = (int) ((Long) data.get("com")).longValue();
      proOnly = (Boolean) data.get("pro");
    } else {
      unitId = LangLoader.indexOfName(url);
      if (unitId == -1) {
        throw new IllegalArgumentException();
      }
      String[] uData = LangLoader.explorerNames.get(unitId).split("\uFFFC");
      contents = uData;
      tags = LangLoader.getSplitItem(unitId);
      title = LangLoader.toolTooltips.get(unitId);
      String dateStr = LangLoader.toolCosts.get(unitId);
      // The first six characters give posted and the rest give updated, so a 10-character string
      // splits into 6 and 4; six or fewer characters fill both fields with the whole string.
      if (dateStr.length() <= 6) {
        posted = dateStr;
        updated = dateStr;
      } else {
        posted = dateStr.substring(0, 6);
        updated = dateStr.substring(6);
      }
      downloads = LangLoader.sumValues(0, unitId);
      views = LangLoader.sumValues(1, unitId);
      diamonds = LangLoader.sumValues(3, unitId);
      favourites = LangLoader.sumValues(2, unitId);
      comments = LangLoader.sumValues(4, unitId);
      proOnly = LangLoader.getValue(6, unitId) == 1;
    }
    JSONArray sData = (JSONArray) data.get("str");
    strings = new ArrayList<>(sData.size());
    for (final Object o : sData) {
      try {
        strings.add(new StructureEntry((JSONObject) o, this));
      } catch (IllegalArgumentException e) {
        // just skip and move to the next one
      }
    }
    // With every string rejected the constructor throws, and Project's loop then logs and skips
    // this schematic.
    if (strings.size() == 0) {
      throw new IllegalArgumentException("init-failed");
    }
  }

  @Override
  public JSONObject toMap() {
    JSONObject data = new JSONObject();
    JSONArray strs = new JSONArray();
    for (final StructureEntry s : strings) {
      strs.add(s.toTag());
    }
    data.put("str", strs);
    JSONArray conts = new JSONArray();
    conts.addAll(Arrays.asList(contents));
    data.put("con", conts);
    JSONArray tags_ = new JSONArray();
    tags_.addAll(Arrays.asList(tags));
    data.put("tag", tags_);
    data.put("unt", unitId);
    data.put("url", url);
    data.put("thb", thumbnail);
    data.put("tit", title);
    data.put("pst", posted);
    data.put("upt", updated);
    data.put("dls", downloads);
    data.put("vws", views);
    data.put("dia", diamonds);
    data.put("fav", favourites);
    data.put("com", comments);
    data.put("pro", proOnly);
    return data;
  }

  /**
   * Always returns true; failures surface as exceptions, after the progress dialog is closed.
   */
  public boolean download() throws CodedException, IOException {
    // When UpdateChecker.isAvailable() is false, download throws before any dialog opens or file
    // is fetched.
    if (!UpdateChecker.isAvailable()) {
      throw new IllegalArgumentException();
    }
    fetch();
    return true;
  }

  private void fetch() throws CodedException, IOException {
    // The pro flag sets the dialog's collection mode and the string count sets its target; the
    // finally block closes the dialog on success and on any exception.
    ConversionProgress.start(proOnly, strings.size());
    try {
      final String directory = ThemeManager.getDataDirectory() + ResourceConstants.structuresDir;
      // The remote path comes from LangLoader by unit index, and its last segment, made safe for
      // file names, names the local files.
      final String url_ = LangLoader.toolNames.get(unitId);
      final String file = TextUtil.cleanFileName(
          url_.substring(url_.lastIndexOf('/') + 1));
      // zipped downloads end in ".z"
      if (url_.endsWith(".z")) {
        downloadZip(directory, url_, file);
      } else {
        downloadSchematic(directory, url_, file);
      }
    } finally {
      ConversionProgress.close();
    }
  }

  private void downloadZip(final String directory, final String url_,
      final String file) throws CodedException, IOException {
    // Drops the two-character ".z" ending; for example "a/b.z" becomes "a/b", fetched as "a/b.zip"
    // and saved under the cleaned name plus ".zip".
    final String path = url_.substring(0, url_.length() - 2);
    final File tempDownload =
        new File(directory + TextUtil.cleanFileName(path) + ".zip");
    Downloader.download(tempDownload, new URL(
        "https://s3.amazonaws.com/static.planetminecraft.com/files/resource_media/schematic/"
            + path + ".zip"));
    ConversionProgress.showDownloaded();
    // The archive unpacks into a folder named after the file without any ".z" ending, plus a
    // slash.
    final String folder = directory + (file.endsWith(".z") ? file.substring(0,
        file.length() - 2) : file) + '/';
    final LinkedList<Pair<String, String>> fileNames = Downloader.unzip(folder, tempDownload);
    tempDownload.delete();
    ConversionProgress.showAnalysing();

    // Counts converted files from 1, so the progress text shows 1 after the first conversion.
    int i = 1;
    for (final Pair<String, String> filename : fileNames) {
      StructureEntry setStr = null;
      for (final StructureEntry s : strings) {
        // A structure without a display name matches the first file it is compared with; when the
        // archive held more than one file, reportError runs first and the match is still taken.
        if (s.getDisplayName() == null && fileNames.size() > 1) {
          reportError();
        }
        if (s.getDisplayName() == null || s.getDisplayName()
            .equals(filename.getFirst())) {
          setStr = s;
          break;
        }
      }
      // A file with no matching structure shows the error note and stays unconverted.
      if (setStr == null) {
        reportError();
      } else {
        final File schematic = new File(filename.getSecond() + ".schematic");
        SchematicConverter.convertSchematicWithInfo(setStr, schematic,
            new File(filename.getSecond() + ".str"), this);
        // Conversion runs before setPath, so a failed conversion leaves the structure's file
        // unset.
        ConversionProgress.updateConversion(i++);
        setStr.setPath(filename.getSecond() + ".str");
        // Only the source schematic is deleted; the .str file stays as the structure's path.
        schematic.delete();
      }
    }
  }

  private void downloadSchematic(final String directory, final String url_,
      final String file) throws CodedException, MalformedURLException {
    final File tempDownload = new File(directory + file + ".schematic");
    Downloader.download(tempDownload, new URL(
        "https://s3.amazonaws.com/static.planetminecraft.com/files/resource_media/schematic/"
            + url_ + ".schematic"));
    // With no unpack step, the downloaded and analysing states are shown back to back.
    ConversionProgress.showDownloaded();
    ConversionProgress.showAnalysing();
    final String name = directory + file + ".str";
    // Only strings.get(0) is converted and given the path.
    SchematicConverter.convertSchematicWithInfo(strings.get(0), tempDownload,
        new File(directory + file + ".str"), this);
    ConversionProgress.updateConversion(1);
    strings.get(0).setPath(name);
    tempDownload.delete();
  }

  /**
   * Shows a localized error note naming the log file's absolute path, then logs a marker message.
   */
  private static void reportError() {
    NoteDialogs
        .create(MainFrame.getInstance(), Lang.get("errConv")
            + Lang.format("sendLog", new Object[] {Log.getLogFile()
                .getAbsolutePath()}))
        .setLocalizedTitle("error");
    Log.logMessage("setStr == null");
  }

  public StructureEntry findStr(final String choice) {
    for (final StructureEntry s : strings) {
      // A structure without a reference never matches, and neither does choice null.
      if (s.getDisplayName() != null && s.getDisplayName().equals(choice)) {
        return s;
      }
    }
    return null;
  }

  private void addStrings(final String[] str) {
    // A three-part entry is looked up by its third part; shorter entries pass null, which findStr
    // never matches, so they are always added.
    final StructureEntry old = findStr(str.length == 3 ? str[2] : null);
    if (old == null) {
      strings.add(new StructureEntry(str, this));
    }
  }

  public void loadStrings() {
    // Each piece of the unit's description is split again and passed to addStrings, so repeated
    // calls add only names not yet present.
    final String[] stringImages = LangLoader.toolDescriptions.get(unitId)
        .split("\uFFFC");
    for (final String s : stringImages) {
      addStrings(s.split("\uFFFB"));
    }
  }

  /**
   * Removes only the first structure whose display name equals str; unnamed structures are never
   * removed here.
   */
  public boolean removeStr(final String str) {
    for (int i = 0; i < strings.size(); i++) {
      final StructureEntry s = strings.get(i);
      if (s.getDisplayName() != null && s.getDisplayName().equals(str)) {
        strings.remove(i);
        return true;
      }
    }
    return false;
  }

  /**
   * Each call builds a new entry for unitId; proOnly chooses TagPanel over ProjectEntry.
   */
  public ProjectEntry getRef() {
    return proOnly ? new TagPanel(unitId
        , false)
        : new ProjectEntry(unitId
            , false);
  }

  public Project getProject() {
    return project;
  }

  public List<StructureEntry> getStrings() {
    return strings;
  }

  public String[] getContents() {
    return contents;
  }

  public String[] getTags() {
    return tags;
  }

  public String getUrl() {
    return url;
  }

  public String getTitle() {
    return title;
  }

  public int getUnitId() {
    return unitId;
  }

  public boolean isPro() {
    return proOnly;
  }
}
