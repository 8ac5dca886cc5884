package com.google.android.play.core.install.model;

/** Stand-in for Play's AppUpdateType: how an update is offered. */
public final class AppUpdateType {
    public static final int IMMEDIATE = 1;
}
