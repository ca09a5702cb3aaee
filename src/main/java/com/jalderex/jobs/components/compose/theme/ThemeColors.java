package com.jalderex.jobs.components.compose.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Colours for the current theme. Each is held as the packed long that ColorKt.Color returns, not
 * as a Color object. All are set once, in the static block, when the class first loads.
 */
public abstract class ThemeColors {

	public static final long palette01;

	public static final long palette02;

	public static final long palette03;

	public static final long palette04;

	public static final long palette05;

	public static final long palette06;

	public static final long palette07;

	public static final long palette08;

	public static final long palette09;

	public static final long palette10;

	public static final long palette11;

	public static final long palette12;

	public static final long palette13;

	public static final long palette14;

	public static final long palette15;

	public static final long palette16;

	public static final long palette17;

	public static final long palette18;

	public static final long palette19;

	public static final long palette20;

	public static final long palette21;

	public static final long palette22;

	public static final long palette23;

	public static final long palette24;

	public static final long palette25;

	public static final long palette26;

	public static final long palette27;

	static {
		// Every literal here is above the int range, so each needs the L suffix and uses the long
		// overload of Color. Many values also appear in LegacyThemeColors: palette16 through
		// palette24 equal legacyPalette17 down to legacyPalette09. The classes hold separate
		// constants, so editing one leaves the other unchanged.
		palette01 = ColorKt.Color( 4288612485L );
		palette02 = ColorKt.Color( 4291757225L );
		palette03 = ColorKt.Color( 4294901965L );
		palette04 = ColorKt.Color( 4279572848L );
		palette05 = ColorKt.Color( 4279769754L );
		palette06 = ColorKt.Color( 4279966917L );
		palette07 = ColorKt.Color( 4280164080L );
		palette08 = ColorKt.Color( 4284637941L );
		palette09 = ColorKt.Color( 4289046009L );
		palette10 = ColorKt.Color( 4290559227L );
		palette11 = ColorKt.Color( 4292006652L );
		palette12 = ColorKt.Color( 4293519870L );
		palette13 = ColorKt.Color( 4294177790L );
		palette14 = ColorKt.Color( 4282221625L );
		palette15 = ColorKt.Color( 4283479110L );
		palette16 = ColorKt.Color( 4279178522L );
		palette17 = ColorKt.Color( 4280362795L );
		palette18 = ColorKt.Color( 4281217591L );
		palette19 = ColorKt.Color( 4283256916L );
		palette20 = ColorKt.Color( 4285953914L );
		palette21 = ColorKt.Color( 4288716962L );
		palette22 = ColorKt.Color( 4291348680L );
		palette23 = ColorKt.Color( 4293190884L );
		palette24 = ColorKt.Color( 4294506744L );
		// Same literal as legacyPalette07.
		palette25 = ColorKt.Color( 4294967295L );
		palette26 = ColorKt.Color( 4293076004L );
		palette27 = ColorKt.Color( 4293480528L );
	}

	/**
	 * Getters return the public fields unchanged, and the getters are not in numeric order.
	 */
	public static final long getPalette03() {
		return palette03;
	}
	public static final long getPalette02() {
		return palette02;
	}
	public static final long getPalette01() {
		return palette01;
	}
	public static final long getPalette27() {
		return palette27;
	}
	public static final long getPalette26() {
		return palette26;
	}
	public static final long getPalette15() {
		return palette15;
	}
	public static final long getPalette14() {
		return palette14;
	}
	public static final long getPalette19() {
		return palette19;
	}
	public static final long getPalette17() {
		return palette17;
	}
	public static final long getPalette16() {
		return palette16;
	}
	public static final long getPalette25() {
		return palette25;
	}
	public static final long getPalette24() {
		return palette24;
	}
	public static final long getPalette23() {
		return palette23;
	}
	public static final long getPalette22() {
		return palette22;
	}
	public static final long getPalette21() {
		return palette21;
	}
	public static final long getPalette20() {
		return palette20;
	}
	public static final long getPalette07() {
		return palette07;
	}
	public static final long getPalette05() {
		return palette05;
	}
	public static final long getPalette04() {
		return palette04;
	}
	public static final long getPalette11() {
		return palette11;
	}
	public static final long getPalette09() {
		return palette09;
	}
}
