/*
 * Flavor-specific picture viewer, inheriting all behaviour unchanged.
 */
package de.teldetec.flavor.ui;

import de.teldetec.kleinanzeigen.ui.activity.AbstractPictureViewerActivity;

public class PictureViewerActivity extends AbstractPictureViewerActivity
{
}
