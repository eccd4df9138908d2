/*
 * Validates the report message, then sends the report through ReportRepository on an IO thread and
 * hands the result to ReportResultSubscriber on the main thread. Each failed check sets an error
 * on the message layout and returns before anything else changes. ReportTextWatcher clears that
 * error on the next edit.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import rx.Observable;
import android.view.View;
import android.widget.RadioButton;

import at.laendleanzeiger.kleinanzeigen.R;

import common.HashUtil;

import java.util.regex.Pattern;

import app.network.AppPreferences;


import reporting.ReportAdAction;

import requests.ReportRequest;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;

import listeners.ReportResultSubscriber;

public final class ReportSendClickListener implements View.OnClickListener {

    public final ReportActivity report;

    public ReportSendClickListener(final ReportActivity report) {
        this.report = report;
    }

    @Override
    public final void onClick(final View button) {

        // Taps are ignored while the field is disabled, which is the state after a send has
        // started below.
        if (!report.textEditMessage.isEnabled()) {
            return;
        }

        // Trims both ends and collapses runs of spaces, so " a   b " becomes "a b"; the checks
        // below and the request all use this cleaned text.
        final String messageText = report.textEditMessage.getText()
                .toString()
                .trim()
                .replaceAll(" +", " ");

        final int length = messageText.length();
        if (length == 0) {
            report.textInputMessage.setErrorEnabled(true);
            report.textInputMessage.setError(report.getString(R.string.report_error_absent_text));
            return;
        }
        // Length counts UTF-16 chars of the cleaned text: 19 is rejected, 20 passes.
        if (length < 20) {
            report.textInputMessage.setErrorEnabled(true);
            report.textInputMessage.setError(report.getString(R.string.report_error_short_text));
            return;
        }
        // count code points that are neither digits, letters nor spaces
        int symbolCount = 0;
        int codePoint;
        for (int i = 0, charCount; i < length; i += charCount) {
            codePoint = messageText.codePointAt(i);
            charCount = Character.charCount(codePoint);
            if (!Character.isDigit(codePoint) && !Character.isLetter(codePoint) && !Character.isSpaceChar(codePoint)) {
                symbolCount++;
            }
        }
        // Symbols may make up at most 20% of the length: with 40 chars, 8 symbols pass and 9 fail.
        if (symbolCount > 0.2f * length) {
            report.textInputMessage.setErrorEnabled(true);
            report.textInputMessage.setError(report.getString(R.string.report_error_wrong_text));
            return;
        }
        // rejects any character repeated four or more times in a row
        if (report.repeatPattern == null) {
            report.repeatPattern = Pattern.compile("(.)\\1{3,}");
        }
        // find searches anywhere in the text, so "okaaaay" fails while "okaaay" (three a's)
        // passes.
        if (report.repeatPattern.matcher(messageText).find()) {
            report.textInputMessage.setErrorEnabled(true);
            report.textInputMessage.setError(report.getString(R.string.report_error_wrong_text));
            return;
        }

        report.setFormEnabled(false);
        report.setLoading(true);

        // The reason sent is the checked button's label text, not its id.
        final int checkedButtonId = report.reasonRadioGroup.getCheckedRadioButtonId();
        final RadioButton checkedButton = (RadioButton) report.reasonRadioGroup.findViewById(checkedButtonId);

        final AppPreferences sessionManager = report.sessionManager;
        final String reason = checkedButton.getText().toString();
        final String userEmail = sessionManager.getUserEmail();
        // request signature: hash over the shared secret followed by the ad number
        final String securityHash = HashUtil.hash(("<report-secret>" + report.adNumber).getBytes()).toString();
        final ReportRequest reportRequest = new ReportRequest(securityHash, report.adNumber, userEmail, messageText, reason);
        final Observable reportSingle = Observable.defer(new ReportAdAction(report.reportRepository, reportRequest));

        // subscribeOn runs the deferred repository call on the IO scheduler, observeOn delivers
        // results on the main thread, and the stored subscription lets onDestroy release it.
        report.subscription = reportSingle
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new ReportResultSubscriber(report));
    }

}
