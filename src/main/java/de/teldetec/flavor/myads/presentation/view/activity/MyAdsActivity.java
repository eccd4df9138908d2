/*
 * Flavor-specific list of the user's own ads, inheriting all behaviour unchanged.
 */
package de.teldetec.flavor.myads.presentation.view.activity;

import de.teldetec.kleinanzeigen.myads.presentation.view.activity.AbstractMyAdsActivity;

public class MyAdsActivity extends AbstractMyAdsActivity
{
}
