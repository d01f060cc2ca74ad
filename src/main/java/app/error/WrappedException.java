/*
 * Unchecked exception that carries a message together with the underlying cause.
 */
package app.error;

/**
 * 异常错误信息传递类
 */
public class WrappedException extends RuntimeException {
    public WrappedException(String message, Throwable cause) {
        super(message, cause);
    }
}
