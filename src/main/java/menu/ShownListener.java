/*
 * Callback that ContextMenu.show invokes after the popup is displayed.
 */
package menu;

public interface ShownListener
{
	void shown();
}
