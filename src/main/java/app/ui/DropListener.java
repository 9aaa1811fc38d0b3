/*
 * Callback given to SwingUtils.installDropTarget for files dropped on a component.
 */
package app.ui;

import java.io.File;
import java.util.List;

public interface DropListener {
	public void drop(final List<File> pFiles);
}
