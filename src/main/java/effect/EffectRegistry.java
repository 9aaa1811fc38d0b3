package effect;

import app.animation.Layout;
import theme.ThemeManager;
import app.widget.ShapedButton;
import app.widget.ShapedToggleButton;

import java.awt.Component;
import java.util.LinkedList;

/**
 * Keeps a holder's effect list with at most one Layout, always at index 0.
 */
public class EffectRegistry {

    public static void addEffect(Effect effect, EffectHolder holder) {
        // The list is changed in place when present; a new list is handed over only when it was
        // null.
        LinkedList<Effect> effects = holder.getEffects();
        boolean nullEffect = false;
        if (effects == null) {
            nullEffect = true;
            effects = new LinkedList<>();
        }
        // A new Layout replaces an existing one at the head; into an empty list it is
        // simply appended, which is also index 0.
        if (effect instanceof Layout && effects.size() > 0) {
            if (effects.get(0) instanceof Layout) {
                effects.remove(0);
            }
            effects.add(0, effect);
        } else {
            // Other effects are appended and never dedupe.
            effects.add(effect);
        }
        if (nullEffect) {
            holder.setEffects(effects);
        }
    }

    /**
     * Returns null for a null or empty list or when the head is not a Layout.
     */
    public static Layout findLayout(LinkedList<Effect> effects) {
        Layout layout = null;
        if (effects != null && !effects.isEmpty()) {
            if (effects.get(0) instanceof Layout) {
                layout = (Layout) effects.get(0);
            }
        }

        return layout;
    }

    /**
     * Same check as findLayout; otherwise creates one for the component and registers it at the
     * head.
     */
    public static Layout getOrCreateLayout(EffectHolder holder, Component component) {
        Layout layout = null;
        LinkedList<Effect> effects = holder.getEffects();
        if (effects != null && !effects.isEmpty() && effects.get(0) instanceof Layout) {
            layout = (Layout) effects.get(0);
        } else {
            layout = new Layout(component);
            EffectRegistry.addEffect(layout, holder);
        }
        return layout;
    }

    public static RippleEffect addRipple(ShapedButton holder) {
        // Uses the theme's frame rate as the fps and 14 pixels per frame as the growth step.
        return EffectRegistry.addRipple(holder, ThemeManager.getFrameRate(), 14);
    }

    public static RippleEffect addRipple(ShapedButton holder, int fps, int stepRate) {
        // The fps must be nonzero.
        RippleEffect ripple = new RippleEffect(fps, stepRate, holder, ThemeManager.getButtonColor(), ThemeManager.getButtonHoverColor());
        holder.addEffect(ripple);

        return ripple;
    }

    public static ToggleButtonRipple addToggleRipple(ShapedToggleButton holder) {
        return EffectRegistry.addToggleRipple(holder, ThemeManager.getFrameRate(), 14);
    }

    public static ToggleButtonRipple addToggleRipple(ShapedToggleButton holder, int fps, int stepRate) {
        // The look-and-feel color is the ripple color and selected color.
        ToggleButtonRipple ripple = new ToggleButtonRipple(fps, stepRate, holder, ThemeManager.getButtonColor(), ThemeManager.getButtonHoverColor(), ThemeManager.getLookAndFeelColor());
        holder.addEffect(ripple);
        return ripple;
    }

    public static SwitchRipple addSwitchRipple(ShapedButton holder) {
        return EffectRegistry.addSwitchRipple(holder, ThemeManager.getFrameRate(), 14);
    }

    public static SwitchRipple addSwitchRipple(ShapedButton holder, int fps, int stepRate) {
        // The button color becomes color1, the starting base color and hover restore color.
        SwitchRipple ripple = new SwitchRipple(fps, stepRate, holder, ThemeManager.getButtonColor(), ThemeManager.getButtonHoverColor(), ThemeManager.getLookAndFeelColor());
        holder.addEffect(ripple);
        return ripple;
    }

}
