/*
 * Checked exception that carries an integer severity code next to its message and cause; setCode
 * returns the same instance, so a code can be attached inside the throw expression.
 */
package app.library;

public class CodedException extends Exception {
  public static int CODE_UNSET = -1;
  public static int CODE_NONE = 0;
  public static int CODE_WARN = 1;
  public static int CODE_ERROR = 2;
  /**
   * Stays CODE_UNSET unless setCode is called, because no constructor assigns it.
   */
  private int code = CodedException.CODE_UNSET;

  public CodedException() {
    super();
  }

  public CodedException(final String message_) {
    super(message_);
  }

  public CodedException(final String message_, final Throwable cause_) {
    super(message_, cause_);
  }

  public CodedException(final Throwable cause_) {
    super(cause_);
  }

  public CodedException setCode(final int code_) {
    code = code_;
    return this;
  }

  public int getCode() {
    return code;
  }
}
