/*
 * Unchecked exception that carries only a message, with no cause.
 */
package app.error;

/**
 * 异常错误信息传递类
 */
public class MessageException extends RuntimeException {
    public MessageException(String message) {
        super(message);
    }
}
