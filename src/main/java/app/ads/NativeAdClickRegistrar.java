/*
 * Once a JavaScript engine is ready, registers the native-ad click handler so
 * "/nativeAdCustomClick" messages reach it.
 */
package app.ads;

public final class NativeAdClickRegistrar extends JavascriptEnginePool.EngineCallback {
    public final MessageHandler clickHandler;

    public NativeAdClickRegistrar(NativeAdClickHandler clickHandler) {
        super();
        this.clickHandler = clickHandler;
    }

    @Override
    public final void onEngineReady(JavascriptEngine nativeWebView) {
        nativeWebView.registerHandler("/nativeAdCustomClick", this.clickHandler);
    }
}
