/*
 * Both fields stay null until Launcher.onCreate sets them, and each later Launcher overwrites
 * them.
 */
package com.welrovan.Limelight.common;

import android.content.Context;
import android.view.ViewGroup;

/**
 * State the Launcher shares with the other screens: its context and its workspace, whose children
 * are the pages.
 */
public final class GlobalState {
    public static Context context;
    public static ViewGroup workspace;
}
