/*
 * Keeps an undo/redo history of a StateHolder as a list of JSON strings plus a cursor. commit
 * captures the source's state, tags it with the source's hash, and appends it after dropping
 * entries beyond the cursor. undo, redo and goTo move the cursor, parse the entry and pass it to
 * restoreState, then enable or disable the two bound buttons and return StateConstants flag bits.
 * save and load store the list in a .state file, and load keeps a stored list only when its hash
 * matches the source.
 */
package app.history;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JFrame;

import org.json.simple.parser.ParseException;
import org.json.simple.parser.JSONParser;
import layout.LayoutConstraint;
import app.log.Log;
import org.json.simple.JSONObject;
import io.FileUtils;
import theme.ThemeManager;
import app.ui.ViewItem;
import validation.Numbers;
import app.widget.ShapedButton;

public class UndoHistory implements StateConstants {
	private static final JSONParser codec = new JSONParser();
	/**
	 * Each entry is one captured state as a JSON object string carrying a "hash" key;
	 * SAVE_ALL_STATES and SAVE_UP_TO_CURRENT write them one per line.
	 */
	private ArrayList<String> states = new ArrayList<String>();
	private File file;
	private StateHolder source;
	private JButton undoButton, redoButton;
	/**
	 * index runs from 0 to states.size(): after a commit it equals the size, past every entry, and
	 * after undo, redo, goTo or load it names the entry last restored.
	 */
	private int index = 0,
			saveMode;
	private boolean autoCommit;

	public UndoHistory(StateHolder pSource, boolean pAutoSave){
		source = pSource;
		autoCommit = pAutoSave;
	}
	
	public UndoHistory(StateHolder pSource, boolean pAutoSave, String pStore, int pSaveMode) {
		source = pSource;
		autoCommit = pAutoSave;
		// The file path is the data directory string, the store name and ".state" joined with no
		// separator added.
		attach(new File(ThemeManager.getDataDirectory() + pStore + STATE_EXTENSION), pSaveMode);
	}
	
	private UndoHistory attach(File pTarget, int pSaveMode){
		file = pTarget;
		saveMode = pSaveMode;
		if (source instanceof JFrame){
			((JFrame)source).addWindowListener(new WindowCloseListener(this));
		}
		return this;
	}
	
	/**
	 * A commit drops every redo state first, so the new state always becomes the last one, and the
	 * index is left past it, where undo commits the live state. The buttons must be bound before
	 * calling this, or it throws.
	 */
	public void commit(){
		// Bumping index first keeps the entry at the old index; with [A,B,C] and index 1 after an
		// undo, index becomes 2, C is dropped, D is appended and index ends at 3.
		index++;
		discardRedoStates();
		JSONObject newState = source.captureState();
		newState.put("hash", source.getStateHash());
		states.add(newState.toJSONString());
		index = states.size();
		undoButton.setEnabled(canUndo());
		redoButton.setEnabled(canRedo());
	}
	
	public void discardRedoStates(){
		// Removes states.size() - index entries, each at position index, so everything from index
		// on goes; with index at or past the size nothing is removed.
		int i = states.size() - 1;
		while (i >= index){
			states.remove(index);
			i--;
		}
	}

	
	public boolean canRedo() {
		// True only while an entry lies beyond the one at index; right after a commit, when index
		// equals the size, it is false.
		return index < states.size() - 1;
	}

	public boolean canUndo() {
		return index > 0;
	}
	
	public boolean atNewest() {
		return index == states.size();
	}

	/**
	 * Does nothing while the list is empty. SAVE_UP_TO_CURRENT writes entries 0 through index
	 * inclusive; right after a commit, with index past the last entry, the last entry is the current
	 * one.
	 */
	public void save(){
		// Math.min maps the post-commit index, equal to the size, onto the last entry for
		// SAVE_CURRENT_STATE; any other saveMode value writes nothing.
		if (states.size() > 0)
			if (saveMode == SAVE_LAST_STATE)
				FileUtils.writeText(file, states.get(states.size() - 1), false);
			else if (saveMode == SAVE_CURRENT_STATE)
				FileUtils.writeText(file, states.get(Math.min(index, states.size() - 1)), false);
			else if (saveMode == SAVE_UP_TO_CURRENT) {
				ArrayList<String> rSaveItem = new ArrayList<String>(index);
				for (int i = 0; i <= index && i < states.size(); i ++){
					rSaveItem.add(states.get(i));
				}
				FileUtils.writeLines(file, rSaveItem, false);
			} else if (saveMode == SAVE_ALL_STATES)
				FileUtils.writeLines(file, states, false);
	}

	
	public void load(){
		if (file != null && file.exists())
			try{
				ArrayList<String> rInitState = FileUtils.readLines(file);
				// only take over the stored history if its hash matches the current source
				if ((int) (long) ((JSONObject)codec.parse(rInitState.get(index))).get("hash") == source.getStateHash()){
					states = rInitState;
					source.restoreState((JSONObject)codec.parse(states.get(index)));
					// Leaves index on the last entry rather than past it, so atNewest is false and
					// the next undo does not auto-commit.
					goToNewest();
				}
			} catch (Exception e){
				Log.logThrowable(e);
				states = new ArrayList<String>();
			}
	}

	public int goToNewest(){
		return goTo(states.size() - 1);
	}
	
	public int goTo(int pIndex){
		boolean oldCanRedo = canRedo(),
				oldCanUndo = canUndo();
		if (pIndex < 0 || pIndex >= states.size())
			throw new IllegalArgumentException("no " + pIndex + " state");
		index = pIndex;
		try {
			source.restoreState((JSONObject)codec.parse(states.get(index)));
		} catch (ParseException exception) {
			Log.logThrowable(exception);
		}
		return updateButtons(oldCanRedo, oldCanUndo);
	}
	
	public int redo(){
		if (!canRedo())
			throw new IllegalArgumentException("no next state"); 
		boolean oldCanUndo = canUndo();
		index++;
		try {
			source.restoreState((JSONObject)codec.parse(states.get(index)));
		} catch (ParseException exception) {
			Log.logThrowable(exception);
		}
		return updateButtons(true, oldCanUndo);
	}

	public int undo(){
		if (!canUndo())
			throw new IllegalArgumentException("no last state");
		boolean oldCanRedo = canRedo();
		// With autoCommit and index past the last entry, the live state is committed first so redo
		// can return to it, and the extra decrement skips that new entry: [A,B] at 2 becomes
		// [A,B,C] at 3, then 2, then 1, restoring B.
		if (atNewest() && autoCommit){
			commit();
			index--;
		}
		index--;
		try {
			source.restoreState((JSONObject)codec.parse(states.get(index)));
		} catch (ParseException exception) {
			Log.logThrowable(exception);
		}
		return updateButtons(oldCanRedo, true);
	}

	/**
	 * FLAG_NEXT and FLAG_PREV report availability before the move, and the _CHANGED bits report a
	 * flip; only flipped buttons get setEnabled, so the buttons must be bound. Undo from index 1
	 * in [A,B] gives 2|8|4 = 14.
	 */
	private int updateButtons(boolean pOldCanRedo, boolean pOldCanUndo){
		int f = 0;
		if (pOldCanRedo){
			f |= FLAG_NEXT;
		}
		if (pOldCanRedo != canRedo()){
			f |= FLAG_NEXT_CHANGED;
			redoButton.setEnabled(canRedo());
		}
		if (pOldCanUndo){
			f |= FLAG_PREV;
		}
		if (pOldCanUndo != canUndo()){
			f |= FLAG_PREV_CHANGED;
			undoButton.setEnabled(canUndo());
		}
		return f;
	}
	
	public static void applyToViews(final JSONObject pState, final List<? extends ViewItem> pViews){
		Set<String> rKeys;
		try {
			rKeys = pState.keySet();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		for (String e : rKeys){
			applyEntry(e, pState.get(e), pViews);
		}
	}
	
	public static boolean applyEntry(final String pKey, final Object pValue, final List<? extends ViewItem> pViews){
		// Applies only a JSON object value under a key that passes Numbers.INTEGER, and only to
		// the first view whose getKey equals that key; it returns false when no view matches.
		if (pValue instanceof JSONObject && Numbers.INTEGER.isValid(pKey)){
			int _key = Integer.parseInt(pKey);
			for (ViewItem e : pViews){
				if (e.getKey() == _key){
					e.restoreState((JSONObject)pValue);
					return true;
				}
			}
		}
		
		return false;
		
	}

	
	public UndoHistory bindButtons(JButton pUndo, JButton pRedo){
		undoButton = pUndo;
		redoButton = pRedo;
		undoButton.setEnabled(canUndo());
		redoButton.setEnabled(canRedo());
		return this;
	}

	public ShapedButton[] createButtons(LayoutConstraint pRelativeTo, String pPlacement){
		ToolbarIcons.loadIcons();
		// Element 0 is the undo button placed by pRelativeTo; element 1 is the redo button, placed
		// by parsing pPlacement relative to the undo button.
		ShapedButton[] rButtons = new ShapedButton[2];
		rButtons[0] = new ShapedButton(pRelativeTo, ToolbarIcons.undoIcon, ToolbarIcons.undoRolloverIcon, ToolbarIcons.undoPressedIcon, new UndoAction(this));
		
		rButtons[0].setDisabledIcon(ToolbarIcons.undoDisabledIcon);
		rButtons[1] = new ShapedButton(LayoutConstraint.parse(pPlacement, rButtons[0]), ToolbarIcons.redoIcon, ToolbarIcons.redoRolloverIcon, ToolbarIcons.redoPressedIcon, new RedoAction(this));
		rButtons[1].setDisabledIcon(ToolbarIcons.redoDisabledIcon);
		bindButtons(rButtons[0], rButtons[1]);
		return rButtons;
	}
	
	public static boolean hasNextFlag(final int pFlags){
		// Tests FLAG_NEXT_CHANGED, not FLAG_NEXT: true when redo availability flipped during the
		// move.
		return (pFlags & StateConstants.FLAG_NEXT_CHANGED) != 0;
	}
	
	public static boolean hasPrevFlag(final int pFlags){
		return (pFlags & StateConstants.FLAG_PREV_CHANGED) != 0;
	}
	
	public String currentState(){
		// Throws IndexOutOfBoundsException right after a commit, while index equals the size.
		return states.get(index);
	}

	public String stateAt(int pIndex){
		return states.get(pIndex);
	}
	
	public int stateCount(){
		return states.size();
	}
}
