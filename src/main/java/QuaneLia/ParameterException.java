/*
 * Checked exception with a numeric error code and message text.
 */
package QuaneLia;

public class ParameterException extends Exception {
    public int errCode = 0;
    public String message = "";
}
