// Stand-in for the chips library's ChipCreator interface (com.torledex.nachos.chip), which ChipSpanChipCreator
// implements: copy a chip, make a chip from text, apply a configuration.
package com.torledex.nachos.chip;

import android.content.Context;
import android.support.annotation.NonNull;

import com.torledex.nachos.ChipConfiguration;

public interface ChipCreator {
    Chip createChip(@NonNull Context context, @NonNull Chip existingChip);

    Chip createChip(@NonNull Context context, @NonNull CharSequence text, Object data);

    void configureChip(@NonNull Chip chip, @NonNull ChipConfiguration chipConfiguration);
}
