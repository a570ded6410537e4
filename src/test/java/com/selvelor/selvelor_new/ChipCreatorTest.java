/*
 * Checks that ChipSpanChipCreator builds a ChipSpan that holds the given text and the very same
 * data object, and that configureChip copies a ChipConfiguration onto the chip. A value of -1, or
 * a null colour, leaves the chip's earlier setting as it was. Both tests share one creator and the
 * Robolectric application context.
 */
package com.selvelor.selvelor_new;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;

import com.torledex.nachos.ChipConfiguration;
import com.torledex.nachos.chip.ChipCreator;
import com.torledex.nachos.chip.ChipSpan;
import com.torledex.nachos.chip.ChipSpanChipCreator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** The chip creator com.torledex.nachos.chip.ChipSpanChipCreator. */
public class ChipCreatorTest extends AppTestBase {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ChipCreator creator = new ChipSpanChipCreator();

    @Test
    public void aChipIsMadeFromTextWithItsData() {
        Object person = new Object();
        ChipSpan chip = (ChipSpan) creator.createChip(context, "Urban Studies", person);
        assertEquals("Urban Studies", chip.getText().toString());
        // assertSame compares identity, so the chip must hand back the exact object passed to
        // createChip.
        assertSame(person, chip.getData());
    }

    @Test
    public void aConfigurationAppliesItsValuesAndLeavesMinusOnesUnchanged() {
        ChipSpan chip = (ChipSpan) creator.createChip(context, "Open data", null);
        ColorStateList grey = ColorStateList.valueOf(Color.GRAY);
        // The single spacing value of 10 is split evenly between the two sides, 10 / 2 = 5 for the
        // left margin and 5 for the right, as the next two asserts show.
        creator.configureChip(chip, new ChipConfiguration(10, grey, 24, 4, 8, 6, 2));
        assertEquals(5, chip.getLeftMargin());
        assertEquals(5, chip.getRightMargin());
        assertSame(grey, chip.getBackgroundColor());
        assertEquals(24, chip.getIconSize());
        assertEquals(4, chip.getIconPadding());
        assertEquals(8, chip.getStartPadding());
        assertEquals(6, chip.getEndPadding());
        assertEquals(2, chip.getTextPadding());

        // The second configuration passes -1 for spacing, icon padding, start padding and text
        // padding, and null for the colour. Only icon size (24 to 32) and end padding (6 to 12)
        // should change; every other value stays from the first call.
        creator.configureChip(chip, new ChipConfiguration(-1, null, 32, -1, -1, 12, -1));
        assertEquals(5, chip.getLeftMargin());
        assertEquals(5, chip.getRightMargin());
        assertSame(grey, chip.getBackgroundColor());
        assertEquals(32, chip.getIconSize());
        assertEquals(4, chip.getIconPadding());
        assertEquals(8, chip.getStartPadding());
        assertEquals(12, chip.getEndPadding());
        assertEquals(2, chip.getTextPadding());
    }
}
