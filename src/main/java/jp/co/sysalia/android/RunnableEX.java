package jp.co.sysalia.android;

/**
 * Base type for the library's runnables; subclasses implement run().
 */
public abstract class RunnableEX implements Runnable {
}
