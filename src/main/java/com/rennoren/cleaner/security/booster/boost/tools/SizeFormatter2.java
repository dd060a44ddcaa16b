package com.rennoren.cleaner.security.booster.boost.tools;

import com.rennoren.cleaner.security.booster.boost.config.ResultInfo;

/** Sizes for the result screen: the number as the value and the unit as the label. */
public class SizeFormatter2 {

    public static ResultInfo format(long bytes) {
        String[] parts = SizeFormatter.formatSizeParts(bytes);
        return new ResultInfo(parts[0], parts[1]);
    }
}
