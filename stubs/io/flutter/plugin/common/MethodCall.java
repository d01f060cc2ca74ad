// Stand-in for Flutter's embedding (io.flutter.*), which no registry serves.
package io.flutter.plugin.common;

import java.util.Map;

/** A method name with its arguments, as Flutter's standard codec delivers them. */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        return arguments == null ? null : (T) ((Map<?, ?>) arguments).get(key);
    }
}
