/*
 * Wraps the flags-taking Html.fromHtml overload and completes a CompletableFuture exceptionally
 * with a FailureCause.
 */
package app.util;

import android.text.Html;
import android.text.Spanned;

import java.util.concurrent.CompletableFuture;

import app.error.FailureCause;

public final class HtmlUtils {
    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, 0);
    }

    /**
     * Any stages chained on the future receive the given FailureCause as their exception.
     */
    public static void failFuture(CompletableFuture future, FailureCause error) {
        future.completeExceptionally(error);
    }
}
