package app.ui2;

import java.awt.Frame;

/**
 * Opens short messages in a note dialog with one button that closes it. The dialog is returned
 * already shown, so callers can still set its title.
 */
public final class NoteDialogs {
    private NoteDialogs() {}

    public static BaseDialog create(Frame frame, String text) {
        // Preset size index 2 is the default for short notes.
        return create(frame, 2, text);
    }

    /**
     * @param size index into LayoutConstants.PRESET_SIZES
     */
    public static BaseDialog create(Frame frame, int size, String text) {
        // open gives back the dialog it showed, which is what the caller receives.
        return new NoteDialog(frame, size, text).open();
    }
}
