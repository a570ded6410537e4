// Stand-in for the chips library behind com.torledex.nachos (shrunk names kept, as e_2 calls them): b_2 is the
// ChipCreator interface that e_2 implements (copy a chip, make a chip from text, apply a configuration).
package com.torledex.nachos.a;

import android.content.Context;
import android.support.annotation.NonNull;

public interface b_2 {
    a_2 a(@NonNull Context context, @NonNull a_2 existingChip);

    a_2 a(@NonNull Context context, @NonNull CharSequence text, Object data);

    void a(@NonNull a_2 chip, @NonNull com.torledex.nachos.a_2 chipConfiguration);
}
