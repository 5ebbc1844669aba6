/*
 * Holds five resource IDs in mutable static int fields, two written as hex literals and three read
 * from the generated R class.
 */
package app.res;

public abstract class Animations {
	public static int anim_a = 0x7f0d0000;
	public static int anim_b = 0x7f0d0001;
	public static int defaultAvatar = com.bluetooth.assistant.R.drawable.default_avatar;
	public static int fadeIn = com.bluetooth.assistant.R.drawable.ph_image_grey;
	public static int notificationIcon = com.bluetooth.assistant.R.drawable.ph_icon_blue;
}
