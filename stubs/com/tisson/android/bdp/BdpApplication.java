/*
 * Stand-in for the framework's base Application (no registry serves it): a plain Application.
 */
package com.tisson.android.bdp;

import android.app.Application;

public class BdpApplication extends Application {
}
