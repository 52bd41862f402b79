/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

public interface IScrollStateListener {
}
