/*
 * Looks up error text by key in one resource bundle, loaded once when the class initializes.
 */
package oracle.pgx.common.util;

import java.util.ResourceBundle;

/**
 * Gives the text of an error message by its key, from the bundle error_messages.properties.
 */
public final class ErrorMessages {

  private static final ResourceBundle MESSAGES = ResourceBundle.getBundle("oracle.pgx.common.util.error_messages");

  private ErrorMessages() {
  }

  public static String getMessage(String key) {
    // ResourceBundle.getString throws MissingResourceException for an unknown key rather than
    // returning null.
    return MESSAGES.getString(key);
  }
}
