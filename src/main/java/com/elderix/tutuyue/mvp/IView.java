package com.elderix.tutuyue.mvp;

/**
 * The view side of a tutuyue presenter: the screen a BasePresenter is attached to.
 */
public interface IView {
}
