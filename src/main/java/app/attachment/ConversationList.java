/*
 * Mutable holder for a list of conversation models that starts as an empty ArrayList rather than
 * null.
 */
package app.attachment;

import de.teldetec.kleinanzeigen.inbox.presentation.model.ConversationModel;

import java.util.ArrayList;
import java.util.List;

public final class ConversationList {

    public List<ConversationModel> conversations = new ArrayList<ConversationModel>(0);

}
