package app.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import app.base.TestStart;
import app.widget.CheckBox;
import app.widget.ComponentHolder;
import app.widget.ShapedButton;

/**
 * The two prompts the place button opens before placing (jobs 14 and 17): shown modal on the
 * event thread as the place button's listener does, answered by a driver thread.
 */
class ConfirmDialogsTest {

	@BeforeAll
	static void start() throws Exception {
		TestStart.init();
	}

	@Test
	void belowTheWorldPromptAnswersOneWhenKeepBedrockIsClearedAndConfirmed() throws Exception {
		AtomicReference<String> text = new AtomicReference<>();
		// The driver has to start before the modal call, because that call blocks the event thread
		// until a button answers it.
		drive(IntChoiceDialog.class, dialog -> {
			text.set(find(dialog, ComponentHolder.class, "posBelow").getText());
			find(dialog, CheckBox.class, "keepBedrock").setSelected(false);
			find(dialog, ShapedButton.class, "con").doClick();
		});

		assertEquals(1, (int) onEventThread(PlacementDialog::askChoice));
		assertEquals("The structure reaches below the world. Place it anyway?", text.get());
	}

	@Test
	void aboveTheLimitPromptAnswersTrueOnlyForConfirm() throws Exception {
		AtomicReference<String> title = new AtomicReference<>();
		drive(BooleanConfirmDialog.class, dialog -> {
			title.set(dialog.getTitle());
			find(dialog, ShapedButton.class, "con").doClick();
		});
		assertTrue(onEventThread(PlacementDialog::askConfirm));
		assertEquals("Note", title.get());

		drive(BooleanConfirmDialog.class, dialog -> find(dialog, ShapedButton.class, "cnl").doClick());
		assertEquals(false, onEventThread(PlacementDialog::askConfirm));
	}

	/**
	 * Runs the modal call on the event thread, where the place button runs it, and fails instead
	 * of hanging when no one answers.
	 */
	private static <T> T onEventThread(java.util.function.Supplier<T> call) {
		// The 30 s limit is longer than the driver's 20 s search, so a driver that gave up ends in
		// a timeout failure instead of a hang.
		return assertTimeoutPreemptively(Duration.ofSeconds(30), () -> {
			AtomicReference<T> answer = new AtomicReference<>();
			SwingUtilities.invokeAndWait(() -> answer.set(call.get()));
			return answer.get();
		});
	}

	/**
	 * Waits on its own thread until a dialog of the type is showing, then acts on it on the event
	 * thread, which the modal dialog keeps pumping.
	 */
	private static <D extends Window> void drive(Class<D> type, Consumer<D> action) {
		Thread driver = new Thread(() -> {
			long end = System.currentTimeMillis() + 20000;
			while (System.currentTimeMillis() < end) {
				for (Window window : Window.getWindows()) {
					// A dialog can be listed before it shows, and acting on it then would not
					// close the modal call.
					if (type.isInstance(window) && window.isShowing()) {
						try {
							// Runs on the event thread, where the modal dialog's own loop picks
							// the action up.
							SwingUtilities.invokeAndWait(() -> action.accept(type.cast(window)));
						} catch (Exception e) {
							// The dialog stays open and the modal call times out.
							e.printStackTrace();
						}
						// Acts once, then the thread ends.
						return;
					}
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		// A driver still polling must not keep the JVM alive after the tests.
		driver.setDaemon(true);
		driver.start();
	}

	private static <C extends Component> C find(Container parent, Class<C> type, String name) {
		for (Component child : parent.getComponents()) {
			if (type.isInstance(child) && name.equals(child.getName())) return type.cast(child);
			if (child instanceof Container) {
				C found = find((Container) child, type, name);
				if (found != null) return found;
			}
		}
		// Returns null when nothing matches, so the caller's next call on it fails.
		return null;
	}
}
