package com.elderix.project.model;

/**
 * 蒙面直播
 */
public class MaskedLiveModel {
}
