// Stand-in for the chips library's Chip interface (com.torledex.nachos.chip); ChipSpanChipCreator calls no member
// on it.
package com.torledex.nachos.chip;

public interface Chip {
}
