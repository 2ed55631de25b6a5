package com.zaldavan.volunteer.manager;

/**
 * Automatically generated file. DO NOT EDIT.
 */
public final class BuildConfig {
    /**
     * Whether we are in debug mode.
     */
    public static final boolean DEBUG = false;
}
