package com.draremex.yijian.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command's entry: Robolectric has no public API to boot its sandbox outside JUnit,
 * so this main hands LauncherRun to JUnitCore.
 */
public final class LaunchMain {
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(LauncherRun.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTestHeader() + ": " + f.getMessage());
            System.err.println(f.getTrace());
        }
        System.out.println("start: " + (r.wasSuccessful() ? "OK" : "FAILED") + " in " + r.getRunTime() + " ms");
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
