package app.widget;

import java.io.File;

import javax.swing.JFileChooser;

import app.ui.SwingUtils;

/**
 * File chooser drawn in the system look and feel.
 */
public class FileChooser extends JFileChooser {

   public FileChooser(File directory) {
      super(directory);
      // Runs after super has built the chooser, so the already created UI is redone in the current
      // look and feel.
      SwingUtils.refreshLookAndFeel(this);
   }

   public FileChooser setComponentName(String name) {
      this.setName(name);
      return this;
   }
}
