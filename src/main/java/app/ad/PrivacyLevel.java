package app.ad;

/**
 * The screen that hosts the category row; category clicks reach it through this type.
 */
public interface PrivacyLevel
{
}
