/*
 * Placeholder, not a stand-in: the first commit's LiveActivity still waits on the build's exclusion
 * list (issue 13). JHRoute starts it by class; this keeps that line compiling and opening a screen.
 * Delete this file when LiveActivity comes off the list (both would be copied to the same place
 * in target/src).
 */
package com.dorronor.waimai.activity;

public class LiveActivity extends PlainScreenActivity {
}
