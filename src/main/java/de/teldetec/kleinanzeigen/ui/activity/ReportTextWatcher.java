/*
 * Clears the message error on every text change, so an error from ReportSendClickListener stays
 * visible only until the next edit.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import app.util.TextWatcherAdapter;

public final class ReportTextWatcher extends TextWatcherAdapter {

    public final ReportActivity report;

    public ReportTextWatcher(final ReportActivity report) {
        this.report = report;
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        report.textInputMessage.setErrorEnabled(false);
        report.textInputMessage.setError("");
    }
}
