/*
 * One entry of a string list, read from JSON as a text key and a numeric unit. The number is
 * checked against LangLoader.toolKeys; when the key stored there differs from the text, the unit
 * is replaced by LangLoader.indexOfName of the text, so the text decides.
 */
package app.strlist;

import app.gui.Validators;
import de.dravonor.ism.LangLoader;
import org.json.simple.JSONObject;

import java.util.Objects;

public class StrEntry {

	private String url;
	private int unit;

	public StrEntry(JSONObject data) {
		url = (String) data.get("str");
		unit = Validators.toInt(data.get("id"));
		String key = LangLoader.toolKeys.get(unit);
		if (!key.equals(url)) {
			unit = LangLoader.indexOfName(url);
		}
	}

	@Override
	public String toString() {
		return "MStr{" +
				"mStrURL='" + url + '\'' +
				", mUnit=" + unit +
				'}';
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		StrEntry str = (StrEntry) o;
		return unit == str.unit && Objects.equals(url, str.url);
	}

	@Override
	public int hashCode() {
		return Objects.hash(url, unit);
	}

	public String getUrl() {
		return url;
	}

	public int getUnit() {
		return unit;
	}
}
