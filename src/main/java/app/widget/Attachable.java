/*
 * Lets a widget add itself and its parts to a container.
 */
package app.widget;

import java.awt.Container;

public interface Attachable {

   Attachable attachTo(Container container);

}
