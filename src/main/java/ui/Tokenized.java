package ui;

/**
 * Pairs a code getter with release; this contract declares no setter.
 */
public interface Tokenized extends provider.ServiceProvider {
    void release();
    String getCode();
}
