package com.elderix.tutuyue.utils.messagejob;

/**
 * Priorities of the message jobs: message jobs run at a middle priority.
 */
public class Priority {
    public static final int MID = 500;
}
