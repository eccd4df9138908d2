/*
 * MainPresenter subclass with no behaviour of its own: the constructor copies ten collaborators
 * into inherited fields for the parent's code to use.
 */
package app.category2;

import android.content.Context;

import app.account.CustCenterAuthService;
import dao.AdDao;
import app.message.AppMessageContext;
import app.navigation2.MainPresenter;
import app.network.AppPreferences;
import app.search.CategoryRepository;
import app.search.SavedSearchService;
import app.tracking2.AnalyticsTracker;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import inbox2.ConversationSource;

public final class CategoryComponent extends MainPresenter {

    /**
     * Arguments are stored as passed, with no null checks. appPreferences goes to session,
     * quokajsonapi to api, appmessagecontext to messageContext and savedsearchhelper to
     * savedSearchService; the rest keep their names.
     */
    public CategoryComponent(final Context context, final AppPreferences appPreferences, final AnalyticsTracker analyticsTracker, final TeldetecJsonApi quokajsonapi, final AppMessageContext appmessagecontext, final CategoryRepository categoryRepository, final SavedSearchService savedsearchhelper, final ConversationSource conversationSource, final CustCenterAuthService authService, final AdDao adDao) {
        this.context = context;
        session = appPreferences;
        this.tracker = analyticsTracker;
        api = quokajsonapi;
        messageContext = appmessagecontext;
        this.categoryRepository = categoryRepository;
        savedSearchService = savedsearchhelper;
        this.conversationSource = conversationSource;
        this.authService = authService;
        this.adDao = adDao;
    }
}
