/*
 * Thumbnail entry read from JSON as a text key, an image name and a numeric id; pickIcon passes
 * the image name to ProjectEntry.fetchThumbnail and keeps the id as its chosen unit.
 */
package app.strlist;

import app.gui.Validators;
import de.dravonor.ism.LangLoader;
import org.json.simple.JSONObject;

import java.util.Objects;

public class Thumbnail {

	private String str;
	private String image;
	private int id;

	public Thumbnail(JSONObject data) {
		str = (String) data.get("str");
		image = (String) data.get("img");
		id = Validators.toInt(data.get("sid"));
		String key = LangLoader.toolKeys.get(id);
		// As in StrEntry, a mismatch with LangLoader.toolKeys replaces the id with the index found
		// by name.
		if (!key.equals(str)) {
			id = LangLoader.indexOfName(str);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		Thumbnail img = (Thumbnail) o;
		return id == img.id
				&& Objects.equals(str, img.str) && Objects.equals(image, img.image);
	}

	@Override
	public int hashCode() {
		return Objects.hash(str, image, id);
	}

	public String getStr() {
		return str;
	}

	public String getImage() {
		return image;
	}

	public int getId() {
		return id;
	}
}
