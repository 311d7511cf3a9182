package app.ondevice;

import java.util.List;

/**
 * Registry of handler classes and the handlers made from them.
 */
public interface HandlerRegistry {
    void register(Class<? extends Handler> handlerClass);

    List<Handler> getHandlers();
}
