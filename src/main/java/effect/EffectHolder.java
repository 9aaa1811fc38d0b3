/*
 * Interface for components that keep a list of effects; EffectRegistry reads this list and
 * installs a new one when it is null.
 */
package effect;

import callbacks.FloatConsumer;
import holder.ComponentHolder;
import app.animation.BoundsProvider;

import java.util.LinkedList;

public interface EffectHolder extends BoundsProvider, ComponentHolder, FloatConsumer {

    public void addEffect(Effect effect);

    public void setEffects(LinkedList<Effect> liste);

    public LinkedList<Effect> getEffects();
}
