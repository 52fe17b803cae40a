/*
 * Declares two no-argument callbacks, onStart and onStop, for implementers to receive.
 */
package app.support;

public interface ActionListener {

    void onStart();
    void onStop();
}
