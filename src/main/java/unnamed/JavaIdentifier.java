package unnamed;

/**
 * One identifier-start character followed by any identifier-part characters. Empty strings never
 * match.
 */
@RegexPattern("\\p{javaJavaIdentifierStart}\\p{javaJavaIdentifierPart}*")
public @interface JavaIdentifier {
}
