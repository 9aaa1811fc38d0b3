/*
 * Drives an Animator from its own thread: it repeatedly maps progress through the curve and
 * publishes it until the running flag clears.
 */
package app.animation;

class AnimationLoop implements Runnable
{
    final Animator animator;

    AnimationLoop(Animator animator)
    {
        this.animator = animator;
    }

    public void run()
    {
        long time = 0L;
        time = System.currentTimeMillis();

        while (animator.running)
        {
            animator.progress = animator.easing.ease(animator.progress);

            // Past 1.0 the value is clamped and running is cleared, but setProgress below still
            // delivers that final 1.0 before the loop exits.
            if (animator.progress > 1.0)
            {
                animator.progress = 1.0;
                animator.stop();
            }

            animator.setProgress(animator.progress);
        }
        System.out.println("time: " + (System.currentTimeMillis() - time));
        System.out.println("ended: " + animator.name);
    }

}
