// Stand-in for me.yokeyword.fragmentation.anim.DefaultVerticalAnimator (Fragmentation 1.x, not served). The
// library slides fragments up with its own animation resources; the stand-in ships none, so the fragment
// switches at once.
package me.yokeyword.fragmentation.anim;

public class DefaultVerticalAnimator extends FragmentAnimator {
    public DefaultVerticalAnimator() {
        super(0, 0, 0, 0);
    }
}
