/*
 * Single-method callback: animEnd carries no data, so implementers learn only that playback ended.
 */
package com.elderix.project.listen;

/**
 * 动画播放结束接口
 */
public interface AnimEndListener {
    void animEnd();
}
