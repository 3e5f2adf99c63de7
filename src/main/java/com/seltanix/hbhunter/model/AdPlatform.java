/*
 * Marks a task's ad source; showTaskDialog checks for DL to pick the title.
 */
package com.seltanix.hbhunter.model;

public enum AdPlatform {
	DL, YM
}
