package app.ui2;

/**
 * Marks the terms screen, which LoginActivity looks up by its tag.
 */
public interface TermsView {
}
