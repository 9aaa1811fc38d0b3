/*
 * Empty JComponent with no behavior beyond JComponent's own.
 */
package app.ui2;

import javax.swing.JComponent;

public class PlaceholderComponent extends JComponent {}
