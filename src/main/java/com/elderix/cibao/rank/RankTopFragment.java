package com.elderix.cibao.rank;

import com.elderix.libbase.base.BaseFragment;

/**
 * A room's ranking board: rankType 0 is the charm board (CharmFragment), 1 the treasure
 * (contribution) board (ContributionFragment); both ask for the server's default period.
 */
public abstract class RankTopFragment extends BaseFragment {

    public static RankTopFragment getInstance(String roomUserId, int rankType) {
        return rankType == 0 ? CharmFragment.getInstance(roomUserId, 1)
                : ContributionFragment.getInstance(roomUserId, 1);
    }
}
