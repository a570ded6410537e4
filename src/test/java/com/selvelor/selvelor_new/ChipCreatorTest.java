package com.selvelor.selvelor_new;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;

import com.torledex.nachos.a.b_2;
import com.torledex.nachos.a.d_2;
import com.torledex.nachos.a.e_2;
import com.torledex.nachos.a_2;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** The chip creator com.torledex.nachos.a.e_2 (issue 13). */
public class ChipCreatorTest extends AppTestBase {

    private final Context context = RuntimeEnvironment.getApplication();
    private final b_2 creator = new e_2();

    @Test
    public void aChipIsMadeFromTextWithItsData() {
        Object person = new Object();
        d_2 chip = (d_2) creator.a(context, "Urban Studies", person);
        assertEquals("Urban Studies", chip.getText().toString());
        assertSame(person, chip.getData());
    }

    @Test
    public void aConfigurationAppliesItsValuesAndLeavesMinusOnesUnchanged() {
        d_2 chip = (d_2) creator.a(context, "Open data", null);
        ColorStateList grey = ColorStateList.valueOf(Color.GRAY);
        creator.a(chip, new a_2(10, grey, 24, 4, 8, 6, 2));
        assertEquals(5, chip.getLeftMargin());
        assertEquals(5, chip.getRightMargin());
        assertSame(grey, chip.getBackgroundColor());
        assertEquals(24, chip.getIconSize());
        assertEquals(4, chip.getIconPadding());
        assertEquals(8, chip.getStartPadding());
        assertEquals(6, chip.getEndPadding());
        assertEquals(2, chip.getTextPadding());

        creator.a(chip, new a_2(-1, null, 32, -1, -1, 12, -1));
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
