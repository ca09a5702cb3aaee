package com.jalderex.jobs.components.compose.theme.legacy;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Colours for the older theme. Each is stored as the packed long that ColorKt.Color returns. All
 * are set once, in the static block, when the class first loads.
 */
public abstract class LegacyThemeColors {

	public static final long legacyPalette01;

	public static final long legacyPalette02;

	public static final long legacyPalette03;

	public static final long legacyPalette04;

	public static final long legacyPalette05;

	public static final long legacyPalette06;

	public static final long legacyPalette07;

	public static final long legacyPalette08;

	public static final long legacyPalette09;

	public static final long legacyPalette10;

	public static final long legacyPalette11;

	public static final long legacyPalette12;

	public static final long legacyPalette13;

	public static final long legacyPalette14;

	public static final long legacyPalette15;

	public static final long legacyPalette16;

	public static final long legacyPalette17;

	public static final long legacyPalette18;

	public static final long legacyPalette19;

	public static final long legacyPalette20;

	public static final long legacyPalette21;

	public static final long legacyPalette22;

	public static final long legacyPalette23;

	public static final long legacyPalette24;

	public static final long legacyPalette25;

	public static final long legacyPalette26;

	public static final long legacyPalette27;

	public static final long legacyPalette28;

	public static final long legacyPalette29;

	public static final long legacyPalette30;

	public static final long legacyPalette31;

	public static final long legacyPalette32;

	public static final long legacyPalette33;

	public static final long legacyPalette34;

	public static final long legacyPalette35;

	public static final long legacyPalette36;

	public static final long legacyPalette37;

	public static final long legacyPalette38;

	public static final long legacyPalette39;

	public static final long legacyPalette40;

	public static final long legacyPalette41;

	public static final long legacyPalette42;

	public static final long legacyPalette43;

	public static final long legacyPalette44;

	public static final long legacyPalette45;

	public static final long legacyPalette46;

	public static final long legacyPalette47;

	static {
		// Many values repeat ones in ThemeColors. For example, 09 through 17 equal palette24 down
		// to palette16, 27 through 30 equal palette13 down to palette10, and 31, 32 and 33 equal
		// palette07, palette06 and palette04. These are separate fields, so a change in one class
		// does not carry over to the other.
		legacyPalette01 = ColorKt.Color( 4293388526L );
		legacyPalette02 = ColorKt.Color( 4290099659L );
		legacyPalette03 = ColorKt.Color( 4286810279L );
		legacyPalette04 = ColorKt.Color( 4283652742L );
		legacyPalette05 = ColorKt.Color( 4280363875L );
		legacyPalette06 = ColorKt.Color( 4278719313L );
		legacyPalette07 = ColorKt.Color( 4294967295L );
		// This literal, and those of legacyPalette18 and legacyPalette34, fit in an int, so they
		// resolve to the int overload of Color. Larger values need the L suffix and the long
		// overload. Changing one of these to a value above 2147483647 therefore also needs the
		// suffix.
		legacyPalette08 = ColorKt.Color( 872415231 );
		legacyPalette09 = ColorKt.Color( 4294506744L );
		legacyPalette10 = ColorKt.Color( 4293190884L );
		legacyPalette11 = ColorKt.Color( 4291348680L );
		legacyPalette12 = ColorKt.Color( 4288716962L );
		legacyPalette13 = ColorKt.Color( 4285953914L );
		legacyPalette14 = ColorKt.Color( 4283256916L );
		legacyPalette15 = ColorKt.Color( 4281217591L );
		legacyPalette16 = ColorKt.Color( 4280362795L );
		legacyPalette17 = ColorKt.Color( 4279178522L );
		legacyPalette18 = ColorKt.Color( 856626458 );
		legacyPalette19 = ColorKt.Color( 4282348157L );
		legacyPalette20 = ColorKt.Color( 4285517793L );
		legacyPalette21 = ColorKt.Color( 4294048764L );
		legacyPalette22 = ColorKt.Color( 4294954229L );
		legacyPalette23 = ColorKt.Color( 4294947824L );
		legacyPalette24 = ColorKt.Color( 4294941163L );
		// legacyPalette38 and legacyPalette41 hold this same literal, and so does
		// ThemeColors.palette03. Each is its own field, so changing one changes none of the
		// others.
		legacyPalette25 = ColorKt.Color( 4294901965L );
		legacyPalette26 = ColorKt.Color( 4291757225L );
		legacyPalette27 = ColorKt.Color( 4294177790L );
		legacyPalette28 = ColorKt.Color( 4293519870L );
		legacyPalette29 = ColorKt.Color( 4292006652L );
		legacyPalette30 = ColorKt.Color( 4290559227L );
		legacyPalette31 = ColorKt.Color( 4280164080L );
		legacyPalette32 = ColorKt.Color( 4279966917L );
		legacyPalette33 = ColorKt.Color( 4279572848L );
		legacyPalette34 = ColorKt.Color( 859669561 );
		legacyPalette35 = ColorKt.Color( 4293851373L );
		legacyPalette36 = ColorKt.Color( 4293076004L );
		legacyPalette37 = ColorKt.Color( 4282221625L );
		legacyPalette38 = ColorKt.Color( 4294901965L );
		legacyPalette39 = ColorKt.Color( 4293480528L );
		legacyPalette40 = ColorKt.Color( 4285776747L );
		legacyPalette41 = ColorKt.Color( 4294901965L );
		legacyPalette42 = ColorKt.Color( 4294921692L );
		legacyPalette43 = ColorKt.Color( 4288612485L );
		legacyPalette44 = ColorKt.Color( 4289046009L );
		// This literal is above the int range, so it needs the L suffix even though it is smaller
		// than its neighbours.
		legacyPalette45 = ColorKt.Color( 3424724779L );
		// Repeats legacyPalette16.
		legacyPalette46 = ColorKt.Color( 4280362795L );
		legacyPalette47 = ColorKt.Color( 4294769916L );
	}

	/**
	 * Each getter returns its field unchanged. The getters are not in numeric order.
	 */
	public static final long getLegacyPalette17() {
		return legacyPalette17;
	}
	public static final long getLegacyPalette18() {
		return legacyPalette18;
	}
	public static final long getLegacyPalette07() {
		return legacyPalette07;
	}
	public static final long getLegacyPalette08() {
		return legacyPalette08;
	}
	public static final long getLegacyPalette09() {
		return legacyPalette09;
	}
	public static final long getLegacyPalette10() {
		return legacyPalette10;
	}
	public static final long getLegacyPalette11() {
		return legacyPalette11;
	}
	public static final long getLegacyPalette12() {
		return legacyPalette12;
	}
	public static final long getLegacyPalette13() {
		return legacyPalette13;
	}
	public static final long getLegacyPalette36() {
		return legacyPalette36;
	}
	public static final long getLegacyPalette39() {
		return legacyPalette39;
	}
	public static final long getLegacyPalette37() {
		return legacyPalette37;
	}
	public static final long getLegacyPalette40() {
		return legacyPalette40;
	}
	public static final long getLegacyPalette38() {
		return legacyPalette38;
	}
	public static final long getLegacyPalette41() {
		return legacyPalette41;
	}
	public static final long getLegacyPalette46() {
		return legacyPalette46;
	}
	public static final long getLegacyPalette47() {
		return legacyPalette47;
	}
	public static final long getLegacyPalette06() {
		return legacyPalette06;
	}
	public static final long getLegacyPalette01() {
		return legacyPalette01;
	}
	public static final long getLegacyPalette02() {
		return legacyPalette02;
	}
	public static final long getLegacyPalette03() {
		return legacyPalette03;
	}
	public static final long getLegacyPalette04() {
		return legacyPalette04;
	}
	public static final long getLegacyPalette05() {
		return legacyPalette05;
	}
	public static final long getLegacyPalette25() {
		return legacyPalette25;
	}
	public static final long getLegacyPalette26() {
		return legacyPalette26;
	}
	public static final long getLegacyPalette43() {
		return legacyPalette43;
	}
	public static final long getLegacyPalette23() {
		return legacyPalette23;
	}
	public static final long getLegacyPalette24() {
		return legacyPalette24;
	}
	public static final long getLegacyPalette42() {
		return legacyPalette42;
	}
	public static final long getLegacyPalette31() {
		return legacyPalette31;
	}
	public static final long getLegacyPalette32() {
		return legacyPalette32;
	}
	public static final long getLegacyPalette33() {
		return legacyPalette33;
	}
	public static final long getLegacyPalette27() {
		return legacyPalette27;
	}
	public static final long getLegacyPalette28() {
		return legacyPalette28;
	}
	public static final long getLegacyPalette29() {
		return legacyPalette29;
	}
	public static final long getLegacyPalette30() {
		return legacyPalette30;
	}
	public static final long getLegacyPalette44() {
		return legacyPalette44;
	}
	public static final long getLegacyPalette34() {
		return legacyPalette34;
	}
	public static final long getLegacyPalette35() {
		return legacyPalette35;
	}
	public static final long getLegacyPalette45() {
		return legacyPalette45;
	}
	public static final long getLegacyPalette14() {
		return legacyPalette14;
	}
	public static final long getLegacyPalette15() {
		return legacyPalette15;
	}
	public static final long getLegacyPalette16() {
		return legacyPalette16;
	}
}
