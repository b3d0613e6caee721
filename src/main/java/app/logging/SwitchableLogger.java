/*
 * Wraps another logger and forwards each call to it only while enabled is true. Logging can then
 * be switched off, or sent to a new delegate, at runtime without replacing this instance.
 */
package app.logging;

import com.jeremyliao.liveeventbus.logger.Logger;
import java.util.logging.Level;

/**
 * 可切换的Logger
 */
public class SwitchableLogger implements Logger {

    public Logger delegate;
    /**
     * Starts as true, so a new wrapper forwards everything until setEnabled(false) is called.
     */
    public boolean enabled = true;

    public SwitchableLogger(Logger delegate) {
        this.delegate = delegate;
    }

    public Logger getDelegate() {
        return this.delegate;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDelegate(Logger delegate) {
        this.delegate = delegate;
    }

    @Override
    public void log(Level level, String msg) {
        if (enabled) {
            this.delegate.log(level, msg); 
        }
    }

    @Override
    public void log(Level level, String msg, Throwable th) {
        if (enabled) {
            this.delegate.log(level, msg, th); 
        }
    }
}
