/*
 * Models one string list read from JSON: dates, title, description, sort index, a set of
 * thumbnails and a set of entries. pickIcon chooses a random thumbnail, or a random entry when
 * there are none, fetches its image, decorates it with a new or updated tag, and stores both the
 * icon and the chosen unit, which StrListPage later reads for its icon and creator links. The
 * counting methods feed the statistics line on that page.
 */
package app.strlist;

import app.gui.Validators;
import app.log.Log;
import app.pagelist.ProjectEntry;
import app.ui.ResourceLoader;
import de.dravonor.ism.LangLoader;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import theme.ThemeManager;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Objects;
import java.util.Random;

import javax.swing.ImageIcon;

public class StrList {

	private static final DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
	private HashSet<Thumbnail> thumbnails;
	private HashSet<StrEntry> strs;
	/**
	 * Ten days in milliseconds: 10 × 24 × 60 × 60 × 1000 = 864,000,000, which still fits in an
	 * int.
	 */
	private static final int RECENT_MILLIS = 10 * 24 * 60 * 60 * 1000;
	public static final BufferedImage NEW_TAG = ResourceLoader.loadImage("tag_new");
	public static final BufferedImage UPDATED_TAG = ResourceLoader.loadImage("tag_updated");
	private ImageIcon icon;
	private Date created;
	private Date updated;
	private String title;
	private String description;
	private int index;
	/**
	 * Unit of the item pickIcon last chose; it stays 0 until pickIcon has run.
	 */
	private int chosenUnit;

	public StrList(JSONObject data) {
		try {
			String updt = (String) data.get("upt");
			updated = dateFormat.parse(updt);
		}
		catch (ParseException e) {
			// A missing or malformed date is logged and leaves the field null, which isNew and
			// isUpdated treat as not recent.
			Log.logThrowable(e);
		}
		try {
			String created = (String) data.get("crt");
			this.created = dateFormat.parse(created);
		}
		catch (ParseException e) {
			Log.logThrowable(e);
		}
		title = (String) data.get("tit");
		description = (String) data.get("dsc");
		index = Validators.toInt(data.get("ind"));

		JSONArray array = (JSONArray) data.get("tmbs");
		thumbnails = new HashSet<>(array.size());
		for (Object obj : array) {
			thumbnails.add(new Thumbnail((JSONObject) obj));
		}

		array = (JSONArray) data.get("strs");
		strs = new HashSet<>(array.size());
		for (Object obj : array) {
			strs.add(new StrEntry((JSONObject) obj));
		}
	}

	public ImageIcon pickIcon() {
		String img = null;
		int index = 0;
		if (thumbnails.isEmpty()) {
			// Sets give no index access, so the random position is reached by counting during
			// iteration; target 2 stops on the third element in iteration order.
			int target = new Random().nextInt(strs.size());
			for (StrEntry e : strs) {
				if (index == target) {
					// Only the first segment of the split name is used as the image key.
					img = LangLoader.explorerNames.get(e.getUnit()).split("\ufffc")[0];
					chosenUnit = e.getUnit();
					break;
				}
				index++;
			}
		}
		else {
			int target = new Random().nextInt(thumbnails.size());
			for (Thumbnail e : thumbnails) {
				if (index == target) {
					img = e.getImage();
					chosenUnit = e.getId();
					break;
				}
				index++;
			}
		}

		// Without an image the stored icon stays as it was, possibly null, and that value is
		// returned.
		if (img == null) {
			Log.logMessage("no img: " + title + " and index: " + index);
		}
		else {
			icon = decorate(ProjectEntry.fetchThumbnail(img));
		}
		return icon;
	}

	private ImageIcon decorate(BufferedImage icon) {
		boolean upd = isNew();
		// The 260 by 150 canvas matches the size given to the list buttons in GenreBrowser.
		BufferedImage res = new BufferedImage(260, 150, BufferedImage.TYPE_INT_RGB);
		Graphics g = res.getGraphics();
		g.setColor(ThemeManager.getColorB().darker());
		g.drawRect(0, 0, res.getWidth(), res.getHeight());
		icon = ResourceLoader.scale(icon, res.getWidth(), res.getHeight());
		g.drawImage(icon, (res.getWidth() - icon.getWidth()) / 2, (res.getHeight() - icon.getHeight()) / 2, null);
		// isUpdated already excludes new lists, so the new tag takes precedence and at most one
		// tag is drawn.
		if (upd || isUpdated()) {
			if (upd) {
				g.drawImage(NEW_TAG, 0, 0, null);
			}
			else {
				g.drawImage(UPDATED_TAG, 0, 0, null);
			}
		}
		return ResourceLoader.toIcon(res);
	}

	/**
	 * True when created lies within the last 10 days; a list without a creation date is not new.
	 */
	public boolean isNew() {
		Date old = new Date(new Date().getTime() - RECENT_MILLIS);
		return created != null && old.before(created);
	}

	public boolean isUpdated() {
		return updated != null && !isNew() && new Date(new Date().getTime() - RECENT_MILLIS).before(updated);
	}

	public int getStrCount() {
		return strs.size();
	}

	public int countUniqueUnits() {
		HashSet<Integer> units = new HashSet<>();
		for (StrEntry e : strs) {
			// Counts distinct results of LangLoader.getValue(5, unit), not distinct entry units;
			// StrListPage uses the same lookup for the creator.
			units.add(LangLoader.getValue(5, e.getUnit()));
		}
		return units.size();
	}

	public int sumThumbCounts() {
		int sum = 0;
		for (StrEntry e : strs) {
			String descs = LangLoader.toolDescriptions.get(e.getUnit());
			// Each segment contributes the integer before its first separator; a segment without a
			// leading number throws NumberFormatException.
			for (String d : descs.split("\ufffc")) {
				sum += Integer.parseInt(d.split("\ufffb")[0]);
			}
		}
		return sum;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		StrList strList = (StrList) o;
		// The icon and chosen unit are left out, so pickIcon never changes the equality or hash of
		// a list already held in a Genre's set.
		return index == strList.index
				&& Objects.equals(thumbnails, strList.thumbnails)
				&& Objects.equals(strs, strList.strs)
				&& Objects.equals(created, strList.created)
				&& Objects.equals(updated, strList.updated)
				&& Objects.equals(title, strList.title)
				&& Objects.equals(description, strList.description);
	}

	@Override
	public int hashCode() {
		return Objects.hash(thumbnails, strs, created, updated, title, description, index);
	}

	@Override
	public String toString() {
		return "MStrList{" +
				"mThumbs=" + thumbnails +
				", mStrs=" + strs +
				", mCreated=" + created +
				", mUpdated=" + updated +
				", mTitle='" + title + '\'' +
				", mDesc='" + description + '\'' +
				", mIndex=" + index +
				'}';
	}

	public HashSet<StrEntry> getStrs() {
		return strs;
	}

	public ArrayList<Integer> getUnitIds() {
		// Order follows the set's iteration order, not the JSON order.
		ArrayList<Integer> ids = new ArrayList<>(strs.size());
		for (StrEntry str : strs) {
			ids.add(str.getUnit());
		}
		return ids;
	}

	public ImageIcon getIcon() {
		return icon;
	}

	public Date getCreated() {
		return created;
	}

	public Date getUpdated() {
		return updated;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public int getIndex() {
		return index;
	}

	public int getChosenUnit() {
		return chosenUnit;
	}
}
