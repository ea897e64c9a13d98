package unnamed;

/**
 * What the action button of a feed's title row does: nothing shown, comment, open the
 * recommended app, or download it.
 */
public enum TitleActionType {
    NONE,
    COMMENT,
    OPEN,
    DOWNLOAD
}
