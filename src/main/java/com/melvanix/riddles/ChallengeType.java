/*
 * Lists the challenge layouts; only the one-row and relation kinds count as rotated, and only in
 * landscape.
 */
package com.melvanix.riddles;

enum ChallengeType {

    USUAL,
    ONEROW,
    ONEROW_4,
    RELATION,
    SIX_IN_TWO_ROWS,    
    FOUR_IN_TWO_ROWS;

    public boolean isLandscapeLayoutRotated() {
        return  !CUiHelper.IsPortrait() &&
                (this == ONEROW || this == ONEROW_4 || this == RELATION );
    }

}
