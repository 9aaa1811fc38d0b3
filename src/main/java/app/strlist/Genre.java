/*
 * Holds one genre read from a JSON object: its display name, sort index and the set of string
 * lists it contains, each built as a StrList from the "lists" array. GenreCache creates these and
 * sorts them by index, and GenreBrowser reads their lists back in index order.
 */
package app.strlist;

import app.gui.Validators;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Objects;

public class Genre {

	private HashSet<StrList> strLists;
	private String name;
	private int index;

	public Genre(JSONObject data) {
		name = (String) data.get("nme");
		index = Validators.toInt(data.get("ind"));
		JSONArray array = (JSONArray) data.get("lists");
		// A set, so two lists equal in every compared field are kept only once.
		strLists = new HashSet<>(array.size());
		for (Object obj : array) {
			strLists.add(new StrList((JSONObject) obj));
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
		Genre genre = (Genre) o;
		return index == genre.index && Objects.equals(strLists, genre.strLists) && Objects.equals(name, genre.name);
	}

	@Override
	public int hashCode() {
		return Objects.hash(strLists, name, index);
	}

	@Override
	public String toString() {
		return "MGenre{" +
				"mStrLists=" + strLists +
				", mName='" + name + '\'' +
				", mIndex=" + index +
				'}';
	}

	public ArrayList<StrList> getStrLists() {
		// Sorts a fresh copy by index, so callers can reorder the result without touching the
		// stored set.
		ArrayList<StrList> lists = new ArrayList<>(strLists);
		lists.sort(Comparator.comparingInt(StrList::getIndex));
		return lists;
	}

	public String getName() {
		return name;
	}

	public int getIndex() {
		return index;
	}
}
