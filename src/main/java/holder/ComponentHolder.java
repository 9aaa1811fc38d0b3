package holder;

/**
 * Marks a Swing component that carries effects; EffectHolder extends it.
 */
public interface ComponentHolder {
}
