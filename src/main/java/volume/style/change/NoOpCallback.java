/*
 * An empty ForegroundCallback with no members of its own; AppOpenFullScreenCallback accepts it as
 * its callback argument.
 */
package volume.style.change;

public final class NoOpCallback implements MyApplication.ForegroundCallback {
}
