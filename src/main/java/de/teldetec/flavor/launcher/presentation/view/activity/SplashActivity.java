/*
 * Flavor-specific splash screen that adds nothing to the inherited launcher behaviour.
 */
package de.teldetec.flavor.launcher.presentation.view.activity;

import launcher.AbstractSplashActivity;

public class SplashActivity extends AbstractSplashActivity
{
}
