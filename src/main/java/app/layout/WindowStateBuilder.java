/*
 * Collects a JFrame's location, size, minimum and maximum size and flag bits in a short array.
 * apply() then lets a state string stored in Settings under a key override them, configures the
 * frame and drops every slot but the flags. save() writes the frame's current bounds, or the
 * fullscreen token when maximized, back under the same key. Both work on the frame given to
 * withFrame. After apply, setters that write other slots throw ArrayIndexOutOfBoundsException.
 */
package app.layout;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JFrame;

import settings.Setting;
import settings.Settings;

public class WindowStateBuilder implements LayoutConstants {

    // Static =================================================================

    private static final String SEPARATOR = ",";

    // Fields =================================================================

    private JFrame frame;
    private String stateKey;
    /**
     * Every value is cast to short, so numbers outside -32768..32767 wrap: a width of 40000 is
     * stored as -25536.
     */
    private short[] slots = new short[SLOT_COUNT];

    // Constructors ===========================================================

    public WindowStateBuilder() {}

    /**
     * Besides the given flags, this always sets preset 1 (176x99) as the minimum size; the
     * no-argument constructor leaves every slot zero.
     */
    public WindowStateBuilder(int initialFlags) {

        slots[INDEX_FLAGS] = (short) initialFlags;

        withMinPresetSize(PRESET_INDEX_1);
    }

    public WindowStateBuilder withLocation(int x, int y) {

        slots[INDEX_X] = (short) x;
        slots[INDEX_Y] = (short) y;

        // Clearing FLAG_LOCATION means apply no longer centers the frame but places it at these
        // coordinates.
        return removeFlags(FLAG_LOCATION);
    }

    public WindowStateBuilder withPresetSize(int presetIndex) {

        slots[INDEX_WIDTH] = (short) PRESET_SIZES[presetIndex].width;
        slots[INDEX_HEIGHT] = (short) PRESET_SIZES[presetIndex].height;

        // Clearing FLAG_SIZE keeps apply from maximizing the frame; a presetIndex outside 0..7
        // throws ArrayIndexOutOfBoundsException.
        return removeFlags(FLAG_SIZE);
    }

    public WindowStateBuilder withSize(int width, int height) {

        slots[INDEX_WIDTH] = (short) width;
        slots[INDEX_HEIGHT] = (short) height;

        return removeFlags(FLAG_SIZE);
    }

    public WindowStateBuilder withMinPresetSize(int presetIndex) {

        slots[INDEX_MIN_WIDTH] = (short) PRESET_SIZES[presetIndex].width;
        slots[INDEX_MIN_HEIGHT] = (short) PRESET_SIZES[presetIndex].height;

        return addFlags(FLAG_MIN_SIZE);
    }

    public WindowStateBuilder withMinSize(int width, int height) {

        slots[INDEX_MIN_WIDTH] = (short) width;
        slots[INDEX_MIN_HEIGHT] = (short) height;

        return addFlags(FLAG_MIN_SIZE);
    }

    public WindowStateBuilder withMaxPresetSize(int presetIndex) {

        slots[INDEX_MAX_WIDTH] = (short) PRESET_SIZES[presetIndex].width;
        slots[INDEX_MAX_HEIGHT] = (short) PRESET_SIZES[presetIndex].height;

        return addFlags(FLAG_MAX_SIZE);
    }

    public WindowStateBuilder withMaxSize(int width, int height) {

        slots[INDEX_MAX_WIDTH] = (short) width;
        slots[INDEX_MAX_HEIGHT] = (short) height;

        return addFlags(FLAG_MAX_SIZE);
    }

    public WindowStateBuilder withStateKey(String key) {

        stateKey = key;

        return addFlags(FLAG_STATE_STRING);
    }

    public WindowStateBuilder withFrame(JFrame frame) {
        this.frame = frame;
        return this;
    }

    public void apply() {

        boolean readStateParams = false;

        // If provided key, read from settings
        if (hasFlag(FLAG_STATE_STRING)) {

            Setting setting = Settings.getSetting(stateKey);

            if (setting.hasValue()) {

                // The first character picks the case: docked rewrites the stored value to the
                // closed token, fullscreen sets FLAG_SIZE so the frame is maximized, closed reads
                // nothing, and anything else is parsed as x,y,width,height.
                char head = setting.getValue().charAt(0);

                if (head == CODE_DOCKED) Settings.setText(setting, TOKEN_CLOSED);
                else if (head == CODE_FULLSCREEN) addFlags(FLAG_SIZE);
                else if (head != CODE_CLOSED) {
                    // Example: "100,50,800,600" gives x 100, y 50, width 800 and height 600. Fewer
                    // than four parts throws ArrayIndexOutOfBoundsException, and a part that is
                    // not a number throws NumberFormatException.
                    String[] params = setting.getValue().split(SEPARATOR);

                    slots[INDEX_X] = Short.parseShort(params[0]);
                    slots[INDEX_Y] = Short.parseShort(params[1]);
                    slots[INDEX_WIDTH] = Short.parseShort(params[2]);
                    slots[INDEX_HEIGHT] = Short.parseShort(params[3]);

                    // Stored bounds beat both centering and maximizing, since both branches below
                    // require this to be false.
                    readStateParams = true;
                }
            }
        }

        // Apply minimum size
        if (hasFlag(FLAG_MIN_SIZE)) {
            frame.setMinimumSize(new Dimension(slots[INDEX_MIN_WIDTH], slots[INDEX_MIN_HEIGHT]));
        }

        // Apply maximum size
        if (hasFlag(FLAG_MAX_SIZE)) {
            frame.setMaximumSize(new Dimension(slots[INDEX_MAX_WIDTH], slots[INDEX_MAX_HEIGHT]));
        }

        // Apply location && size
        if (hasFlag(FLAG_LOCATION) &&
                (!hasFlag(FLAG_STATE_STRING) || !hasFlag(FLAG_ALT_STATE)) &&
                !hasFlag(FLAG_SIZE) &&
                !readStateParams
        ) {
            // Centers the frame on screen at the slot size. This is taken only when no location
            // was given, no maximize is pending, nothing was read, and FLAG_STATE_STRING and
            // FLAG_ALT_STATE are not both set.
            frame.setSize(slots[INDEX_WIDTH], slots[INDEX_HEIGHT]);
            frame.setLocationRelativeTo(null);
        }
        else if (hasFlag(FLAG_SIZE) && !readStateParams) {
            frame.setExtendedState(JFrame.MAXIMIZED_BOTH);
        }
        else {
            frame.setBounds(
                    slots[INDEX_X], slots[INDEX_Y],
                    slots[INDEX_WIDTH], slots[INDEX_HEIGHT]
            );
        }

        // Content pane without layout manager, covering the whole frame
        Container contentPane = frame.getContentPane();
        // With no layout manager, children keep the bounds they are given; the content pane is
        // sized to the frame's outer width and height.
        contentPane.setLayout(null);
        contentPane.setBounds(0, 0, frame.getWidth(), frame.getHeight());

        // Decorations
        if (hasFlag(FLAG_UNDECORATED)) frame.setUndecorated(true);

        clearSlots();
    }

    public void save() {

        if (hasFlag(FLAG_STATE_STRING)) {

            Setting setting = Settings.getSetting(stateKey);

            // A docked entry is left as it is; otherwise a maximized frame is saved as the
            // fullscreen token.
            if (!setting.hasValue() || setting.getValue().charAt(0) != CODE_DOCKED) {

                if (frame.getExtendedState() == JFrame.MAXIMIZED_BOTH) {
                    Settings.setText(setting, TOKEN_FULLSCREEN);
                }
                else {
                    Point p = frame.getLocation();
                    // Example: a frame at (100, 50) sized 800x600 is stored as "100,50,800,600",
                    // the form apply parses back.
                    Settings.updateText(stateKey, p.x + SEPARATOR + p.y + SEPARATOR + frame.getWidth() + SEPARATOR + frame.getHeight());
                }

            }
        }
    }

    // Keeps only the flags
    private void clearSlots() {
        slots = new short[] { slots[INDEX_FLAGS] };
    }

    public WindowStateBuilder addFlags(int flags) {
        slots[INDEX_FLAGS] |= flags;
        return this;
    }

    public WindowStateBuilder removeFlags(int flags) {
        // Example: flags 12 followed by removeFlags(4) leave 8.
        slots[INDEX_FLAGS] &= ~flags;
        return this;
    }

    public boolean hasFlag(int flag) {
        // True when any bit of the argument is set, so a combined mask asks "any of", not "all
        // of".
        return (slots[INDEX_FLAGS] & flag) != 0;
    }
}
