package de.teldetec.flavor.addetail.presentation.view.activity;

import de.teldetec.kleinanzeigen.addetail.presentation.view.activity.AbstractAdDetailActivity;

/**
 * Flavor entry point; all behaviour comes from AbstractAdDetailActivity.
 */
public class AdDetailActivity extends AbstractAdDetailActivity
{
}
