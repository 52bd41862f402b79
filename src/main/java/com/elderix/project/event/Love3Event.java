/*
 * Empty marker event; it carries no data beyond its type.
 */
package com.elderix.project.event;

/**
 * 报名爱情3天
 *
 */

public class Love3Event {

    public Love3Event() {
    }
}
