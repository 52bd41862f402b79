package com.elderix.tutuyue.utils.messagejob;

/**
 * Priorities of the message jobs: a job with a higher number runs before the ones below it.
 */
public class Priority {
    public static final int LOW = 0;
    public static final int MID = 500;
    public static final int HIGH = 1000;
}
