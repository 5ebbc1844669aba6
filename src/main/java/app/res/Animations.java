package app.res;

/**
 * Both values share the upper half 0x7f0d, with lower halves 0x0000 and 0x0001.
 */
public abstract class Animations {
	public static int anim_a = 0x7f0d0000;
	public static int anim_b = 0x7f0d0001;
}
