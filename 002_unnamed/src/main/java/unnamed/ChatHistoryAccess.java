package unnamed;

/**
 * Marks the constructors of ChatHistoryForC2C's helpers (LongClickMenuListener, MessageHolder)
 * that the chat history screen calls from outside this package; it carries nothing, callers pass
 * null.
 */
public final class ChatHistoryAccess {
    private ChatHistoryAccess() {
    }
}
