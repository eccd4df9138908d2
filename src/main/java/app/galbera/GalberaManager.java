/*
 * Process-wide manager whose start2 lazily starts one background HandlerThread, binds a class-wide
 * GalberaDispatcher to its looper, and builds a new handler and event controller from the given
 * config on every call. The session controller is created and initialized only once, with the
 * first call's event controller and handler. Later calls replace those two fields, but the session
 * controller keeps the objects it was first given.
 */
package app.galbera;

import android.os.HandlerThread;
import android.os.Looper;

import app.galbera.internal.EventController;
import app.galbera.internal.GalberaDispatcher;
import app.galbera.internal.GalberaHandler;

public final class GalberaManager {


	public static GalberaManager instance;
	public GalberaHandler galberaHandler;
	public EventController eventController;
	public SessionController sessionController;
	public GalberaDispatcher galberaDispatcher;
	public HandlerThread handlerThread;

	public final GalberaSingleton singleton;


	/**
	 * All managers share one GalberaSingleton, created lazily under the class lock.
	 */
	public GalberaManager() {
		GalberaSingleton shared;
		synchronized (GalberaSingleton.class) {
			if (GalberaSingleton.instance == null) {
				GalberaSingleton.instance = new GalberaSingleton();
			}
			shared = GalberaSingleton.instance;
		}
		singleton = shared;
	}

	/**
	 * Synchronized on the class, so concurrent first calls still create just one manager.
	 */
	public static synchronized GalberaManager getInstance() {
			if (instance == null) {
				instance = new GalberaManager();
			}
			return instance;
	}

	public final void start2(GalberaConfig config) {
		if (handlerThread == null) {
			handlerThread = new HandlerThread("GalberaHandlerThread");
			handlerThread.start();
			// getLooper waits until the started thread has prepared its looper, so start() must
			// come before it.
			Looper looper = handlerThread.getLooper();
			GalberaDispatcher dispatcher;
			// If another manager already created the dispatcher, it is reused and this thread's
			// looper is not passed to it.
			synchronized (GalberaDispatcher.class) {
				if (GalberaDispatcher.instance == null) {
					GalberaDispatcher.instance = new GalberaDispatcher(looper, this);
				}
				dispatcher = GalberaDispatcher.instance;
			}
			galberaDispatcher = dispatcher;
		}
		galberaHandler = new GalberaHandler(config, galberaDispatcher);
		eventController = new EventController(config, galberaDispatcher);

		if (sessionController == null) {
			sessionController = new SessionController();
			sessionController.initialize(config, eventController, galberaHandler);
		}
	}

}
