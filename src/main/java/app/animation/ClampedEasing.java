/*
 * Scales another easing's output by a factor of at least 1 and caps the result at 1.0.
 */
package app.animation;

public class ClampedEasing implements Easing
{
    private Easing easing;
    private double scale;

    public ClampedEasing(Easing easing, double scale)
    {
        this.easing = easing;
        this.scale = scale;

        if (this.scale < 1.0f)
            throw new IllegalArgumentException();
    }


    public double ease(double progress)
    {
        double result = scale * easing.ease(progress);

        // With scale 2, an inner output of 0.3 gives 0.6, while 0.7 gives 1.4 and is capped to
        // 1.0.
        if (result > 1.0)
            return 1.0;
        else
            return result;
    }

}
