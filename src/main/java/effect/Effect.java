package effect;

// all component effects must implement this interface
public interface Effect {
    /**
     * Lets a holder ask whether the effect is still in use; ripple animators always answer true.
     */
    public boolean isActive();
}
