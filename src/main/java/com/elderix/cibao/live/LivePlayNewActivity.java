package com.elderix.cibao.live;

/**
 * The voice room that the room lists, search, profiles and quick entry open through
 * AppUtils.startPlayActivity. All of the room lives in BaseLiveNewActivity; this is the class the
 * callers start, find in the stack and finish.
 */
public class LivePlayNewActivity extends BaseLiveNewActivity {
}
