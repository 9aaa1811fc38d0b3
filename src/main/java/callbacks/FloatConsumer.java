/*
 * Callback that receives one float value through accept.
 */
package callbacks;

public interface FloatConsumer {
	void accept(float f);
}
