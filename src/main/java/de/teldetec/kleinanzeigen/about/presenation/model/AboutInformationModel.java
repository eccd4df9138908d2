/*
 * Plain holder of three HTML strings, all null until whoever builds it fills them in.
 */
package de.teldetec.kleinanzeigen.about.presenation.model;

/**
 * The app's information pages as HTML: imprint, privacy policy and terms of service.
 */
public final class AboutInformationModel {
    public String imprint;
    public String security;
    public String termsOfService;
}
