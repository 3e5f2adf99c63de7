/*
 * Single-method callback; TaskClickAction implements execute to run a task click.
 */
package com.seltanix.hbhunter.listener;

public interface ActionListener
{
	public void execute();
}
