package app.ui;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.util.List;

import app.log.Log;

/**
 * Accepts a drop of files and hands the list to the DropListener.
 */
class FileDropTarget extends DropTarget {
	final DropListener listener;
	
	FileDropTarget(DropListener pListener){
		listener = pListener;
	}
	
	@Override
	public synchronized void drop(DropTargetDropEvent pEvent) {
		try {
			// The drop is accepted as a copy before its data is read; dropComplete reports the
			// outcome either way.
			pEvent.acceptDrop(DnDConstants.ACTION_COPY);
			// Anything but a file list fails the cast or the transfer and is logged.
			listener.drop((List<File>) pEvent.getTransferable().getTransferData(DataFlavor.javaFileListFlavor));
			pEvent.dropComplete(true);
		} catch (Exception e) {
			Log.logThrowable(e);
			// Any error, including one thrown by the listener, marks the drop as failed.
			pEvent.dropComplete(false);
		}
	}
}
